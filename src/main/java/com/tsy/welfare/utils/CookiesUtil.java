/*
 * Manages cookies in the shared xUtils database-backed store, DbCookieStore.INSTANCE. addCookie
 * inserts a cookie only when no stored cookie already has its name. saveTSYUUIDCookie clears the
 * store but keeps the TSYUUID cookie, and copies its value into shared preferences. Because both
 * work on the same store, a call to saveTSYUUIDCookie removes every cookie that addCookie added
 * earlier except TSYUUID.
 */
package com.tsy.welfare.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.net.HttpCookie;
import java.net.URI;
import java.util.List;

import org.xutils.http.cookie.DbCookieStore;

/**
 * Cookies管理
 */

public class CookiesUtil {

    public static void saveTSYUUIDTOokHttp(){
    }

    public static void addCookie(URI url, HttpCookie httpCookie) {
        boolean exists = false;
        List<HttpCookie> list = DbCookieStore.INSTANCE.getCookies();
        if(null!=list) {
            for (int i = 0; i < list.size(); i++) {
                HttpCookie tmp = list.get(i);
                // Match is on name only, across every domain and path, so an existing cookie with
                // the same name blocks the new one instead of being replaced.
                if (httpCookie.getName().equals(tmp.getName())) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                DbCookieStore.INSTANCE.add(url, httpCookie);
            }
        }else {
            DbCookieStore.INSTANCE.add(url, httpCookie);
        }
    }

    public static void saveTSYUUIDCookie(Context context) {
        List<HttpCookie> list = DbCookieStore.INSTANCE.getCookies();
        HttpCookie httpCookie = null;
        for (int i = 0; i < list.size(); i++) {
            HttpCookie tmp = list.get(i);
            if ("TSYUUID".equals(tmp.getName())) {
                // A fresh cookie holding only name and value is built before the store is wiped;
                // the stored cookie's domain, path and expiry are not carried over.
                httpCookie = new HttpCookie(tmp.getName(), tmp.getValue());
                break;
            }
        }
        // Must run after the copy above, otherwise the TSYUUID cookie would be lost along with the
        // rest.
        DbCookieStore.INSTANCE.removeAll();
        if(httpCookie!=null) {
            DbCookieStore.INSTANCE.add(null, httpCookie);
            SharedPreferences sharedPreferences = context.getSharedPreferences("TSYUUIDCOOKIE", Context.MODE_PRIVATE);
            String tsyuuid = sharedPreferences.getString("TSYUUID", "");
            // Only the first TSYUUID value is persisted; later calls leave an existing preference
            // untouched even if the cookie value changed.
            if (TextUtils.isEmpty(tsyuuid)) {
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putString("TSYUUID", httpCookie.getValue());
                edit.apply();
            }
        }
    }
}
