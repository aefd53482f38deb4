package com.zallazo.core.util;

import android.util.Log;

/**
 * Debug log of the core library.
 */
public class CoreLog {

  public static boolean DEBUG = true;

  public static void d(String tag, String msg) {
    if (DEBUG && msg != null) {
      Log.d(tag, msg);
    }
  }
}
