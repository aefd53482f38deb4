/*
 * Adds a JSON content type, a Cookie header and a user-agent header to each outgoing OkHttp
 * request, then passes it down the chain. The cookie and user-agent strings are cached in
 * RequestParamTool under "cookies" and "version_name", so preferences and the app version are read
 * only when that cache is empty. ReceivedCookiesInterceptor clears "cookies" whenever a session
 * cookie arrives, so the next request rebuilds it.
 */
package com.tsy.welfare.network.interceptor;

import android.text.TextUtils;

import com.tsy.welfare.app.TSYWelfareApplication;
import com.tsy.welfare.utils.DeviceParams;
import com.tsy.welfare.utils.RequestParamTool;
import com.tsy.welfare.utils.sharedpreference.IPreference;
import com.tsy.welfare.utils.sharedpreference.PreferenceImpl;
import com.tsy.welfarelib.utils.StringTool;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AddCookiesInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        builder.addHeader("Content-Type", "application/json;charset=UTF-8");
        setSharedPreferencesCookie(builder);
        addUserAgent(builder);
        return chain.proceed(builder.build());
    }

    /**
     * When stored preferences give no cookie either, no Cookie header is added and nothing is
     * cached, so the next request tries again.
     */
    public static void setSharedPreferencesCookie(Request.Builder builder) {
        String cookie = RequestParamTool.getParam("cookies");
        if (StringTool.isEmpty(cookie)) {
            cookie = cookieString();
            if (StringTool.isEmpty(cookie)) {
                //cookie为空则不添加此header
                return;
            } else
                RequestParamTool.putParam("cookies", cookie);
        }
        builder.addHeader("Cookie", cookie);
    }

    public static void addUserAgent(Request.Builder builder) {
        String versionName = RequestParamTool.getParam("version_name");
        if (StringTool.isEmpty(versionName)) {
            // Built once and then reused; for example, an app version of "2.1" gives
            // "FulibaoApp/android_2.1".
            versionName = "FulibaoApp/android_" + DeviceParams.appVersion(TSYWelfareApplication.getInstance());
            RequestParamTool.putParam("version_name", versionName);
        }

        builder.addHeader("user-agent", versionName);
    }


    public static String cookieString() {
        IPreference preference = PreferenceImpl.getPreference(TSYWelfareApplication.getInstance());
        StringBuilder stringBuilder = new StringBuilder();
        //sharedPreferences
        String tsyuuidStr = preference.getString("TSYUUID");
        if (!TextUtils.isEmpty(tsyuuidStr)) {
            stringBuilder.append(tsyuuidStr + ";");
        }

        String phpsessidStr = preference.getString("PHPSESSID");
        if (!TextUtils.isEmpty(phpsessidStr)) {
            stringBuilder.append(phpsessidStr + ";");
        }

        // Each stored value is "name=value" with a ";" appended, so the last ";" is dropped:
        // "TSYUUID=a" and "PHPSESSID=b" give "TSYUUID=a;PHPSESSID=b". With neither value stored,
        // the result is empty.
        if (stringBuilder.length() != 0) {
            stringBuilder = stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            return stringBuilder.toString();
        }

        return "";
    }
}
