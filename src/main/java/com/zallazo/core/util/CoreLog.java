package com.zallazo.core.util;

import android.util.Log;

/**
 * Debug log of the core library.
 */
public class CoreLog {

  public static void d(String tag, String msg) {
    if (msg != null) {
      Log.d(tag, msg);
    }
  }
}
