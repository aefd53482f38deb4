package com.zallazo.core.util;

import android.content.Context;

/**
 * Values shared by the core library. CONTEXT is set by CoreLibrary.InJect.
 */
public class CoreConstants {

  /** Application context; null until CoreLibrary.InJect runs. */
  public static Context CONTEXT;

  /** Database name CoreDB falls back to when no init call named one. */
  public static final String DEFAULT_DB_NAME = "core.db";
}
