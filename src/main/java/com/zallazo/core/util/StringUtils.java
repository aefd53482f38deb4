package com.zallazo.core.util;

/**
 * String checks.
 */
public class StringUtils {

  /** True for null, empty or whitespace only. */
  public static boolean isBlank(String str) {
    return str == null || str.trim().length() == 0;
  }

  public static boolean isNotBlank(String str) {
    return !isBlank(str);
  }
}
