package com.zallazo.core.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * File helpers.
 */
public class FileTools {

  /**
   * The app's cache folder uniqueName, on external storage when it is mounted, else internal. The
   * folder is created.
   */
  public static File getDiskCacheDir(Context context, String uniqueName) {
    File cacheDir = null;
    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
      cacheDir = context.getExternalCacheDir();
    }
    if (cacheDir == null) {
      cacheDir = context.getCacheDir();
    }
    File dir = new File(cacheDir, uniqueName);
    if (!dir.exists()) {
      dir.mkdirs();
    }
    return dir;
  }

  public static boolean isFileExist(String path) {
    return !StringUtils.isBlank(path) && new File(path).exists();
  }
}
