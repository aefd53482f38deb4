/*
 * Decodes percent-encoded URL text with a named charset. Blank input and any decoding exception
 * both give an empty string.
 */
package com.zallazo.core.util;

import android.util.Log;

import java.net.URLDecoder;

public class URLUtil {
  public static final String TAG = "URLUtil";

  public static String decodeUrlInUTF8(final String src) {
    return decodeUrl(src, "utf-8");
  }

  public static String decodeUrl(final String src, final String charset) {
    String dst = "";

    if (StringUtils.isNotBlank(src)) {
      try {
        dst = URLDecoder.decode(src, charset);
      } catch (Exception e) {
        Log.e(URLUtil.TAG, "Fail to decode [" + src + "] with [" + charset + "]");
      }
    }

    return dst;
  }
}
