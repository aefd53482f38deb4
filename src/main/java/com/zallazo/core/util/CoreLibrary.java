package com.zallazo.core.util;

import android.content.Context;

public class CoreLibrary {

  /**
   * CoreLibrary injection method
   *
   * @param appCtx application context
   */
  public static void InJect(Context appCtx) {
    // Call this once, before the helpers that read CoreConstants.CONTEXT. Several of them return 0
    // or null until it is set.
    CoreConstants.CONTEXT = appCtx;
  }
}
