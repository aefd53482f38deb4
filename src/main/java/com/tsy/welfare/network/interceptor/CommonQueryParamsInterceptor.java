/*
 * Rewrites every request URL to append the common query parameters mt, versionCode, mk, channel
 * and AppToken, with the values taken from FinalRequest. It then proceeds with the rewritten
 * request, leaving the method, headers and body as they were.
 */
package com.tsy.welfare.network.interceptor;

import com.zallazo.core.network.FinalRequest;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CommonQueryParamsInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request request;
        HttpUrl modifiedUrl;
        HttpUrl.Builder builder = originalRequest.url().newBuilder();
        builder.addQueryParameter("mt", "Android")
                .addQueryParameter("versionCode", FinalRequest.getParamsValueByKey("versionCode"))
                .addQueryParameter("mk", FinalRequest.getParamsValueByKey("mk"))
                .addQueryParameter("channel", FinalRequest.getParamsValueByKey("channel"));

        // For GET the token value is passed in as already encoded instead of being percent-encoded
        // by OkHttp; other methods let OkHttp encode it.
        if ("GET".equals(originalRequest.method()))
            builder.addEncodedQueryParameter("AppToken", FinalRequest.getParamsValueByKey("AppToken"));
        else
            builder.addQueryParameter("AppToken", FinalRequest.getParamsValueByKey("AppToken"));

        modifiedUrl = builder.build();

        request = originalRequest.newBuilder().url(modifiedUrl).build();
        return chain.proceed(request);

    }
}
