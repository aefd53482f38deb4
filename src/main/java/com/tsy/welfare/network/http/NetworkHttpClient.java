/*
 * Builds OkHttp clients: defaultConfig applies fixed timeouts and three interceptors, while
 * builder simply builds whatever builder it is given.
 */
package com.tsy.welfare.network.http;

import com.tsy.welfare.network.interceptor.AddCookiesInterceptor;
import com.tsy.welfare.network.interceptor.CommonQueryParamsInterceptor;
import com.tsy.welfare.network.interceptor.ReceivedCookiesInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class NetworkHttpClient {

  private static final String TAG = NetworkHttpClient.class.getSimpleName();

  /**
   * 默认的HttpClient初始配置
   */
  public static OkHttpClient defaultConfig() {
    // Each call makes a new builder and so a separate client; reads and writes may each idle for
    // 25 seconds, and connecting may take 15.
    OkHttpClient.Builder builder = new OkHttpClient.Builder()
            .readTimeout(25, TimeUnit.SECONDS)
            .writeTimeout(25, TimeUnit.SECONDS)
            .connectTimeout(15, TimeUnit.SECONDS);

    // Application interceptors run in the order added, so CommonQueryParamsInterceptor sees each
    // outgoing request first and AddCookiesInterceptor sees it last.
    builder.addInterceptor(new CommonQueryParamsInterceptor())
            .addInterceptor(new ReceivedCookiesInterceptor())
            .addInterceptor(new AddCookiesInterceptor());
    return builder.build();
  }

  /**
   * 创建httpclient
   */
  public static OkHttpClient builder(OkHttpClient.Builder builder) {
    return builder.build();
  }
}
