/*
 * Reads every Set-Cookie header of each response and saves the TSYUUID and PHPSESSID cookies to
 * shared preferences, returning the response unchanged. Saving either one drops the cached
 * "cookies" request parameter, so AddCookiesInterceptor rebuilds its Cookie header from
 * preferences on the next request.
 */
package com.tsy.welfare.network.interceptor;

import com.tsy.welfare.app.TSYWelfareApplication;
import com.tsy.welfare.utils.RequestParamTool;
import com.tsy.welfare.utils.sharedpreference.PreferenceImpl;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ReceivedCookiesInterceptor implements Interceptor {

    private static final String SET_COOKIES = "Set-Cookie";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());
        List<String> cookies = originalResponse.headers(SET_COOKIES);
        //Set-Cookie : TSYUUID=...; expires=...; path=/
        if (!cookies.isEmpty()) {
            Iterator<String> itr = cookies.iterator();
            while (itr.hasNext()) {
                String cookie = itr.next();
                getCookiesValue(cookie);
            }
        }
        return originalResponse;
    }

    /**
     * Matching is by substring, and only the part before the first ";" is kept: "TSYUUID=abc;
     * expires=...; path=/" is stored as "TSYUUID=abc", the form AddCookiesInterceptor joins back
     * into its Cookie header.
     */
    private void getCookiesValue(String cookie) {
        if (cookie.contains("TSYUUID")) {
            String[] tsyuuidArray = cookie.split(";");
            PreferenceImpl.getPreference(TSYWelfareApplication.getInstance()).put("TSYUUID", tsyuuidArray[0]);
            RequestParamTool.removeParam("cookies");
        }
        if (cookie.contains("PHPSESSID")) {
            String[] phpsessidArray = cookie.split(";");
            PreferenceImpl.getPreference(TSYWelfareApplication.getInstance()).put("PHPSESSID", phpsessidArray[0]);
            RequestParamTool.removeParam("cookies");
        }
    }
}
