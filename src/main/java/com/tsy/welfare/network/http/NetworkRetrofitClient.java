/*
 * Declares three string keys and a static String-to-Retrofit HashMap, created empty with an
 * initial capacity of 5.
 */
package com.tsy.welfare.network.http;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;

public class NetworkRetrofitClient {

  public static final String CLIENT_PASSPORT = "passport";
  public static final String CLIENT_OPEN_API = "open_api";
  public static final String CLIENT_FILE_UPLOAD = "file_upload";

  private static Map<String, Retrofit> map = new HashMap<>(5);

}
