/*
 * Lists installed packages through the package manager, optionally skipping those with the system
 * flag set. Results come either as one map per package (icon, label, package name, version name
 * and code) or as labels joined with ";". getAPPInstalled reads the injected CoreConstants.CONTEXT
 * and returns null when it is unset; getAPPInstalledApp uses only the context passed in.
 */
package com.zallazo.core.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:通用工具集合类 <br>
 */
public class Utils {
  /**
   * Each call builds a new list. A map holds the label as the CharSequence from loadLabel, the
   * icon as loaded, and the version code as a boxed int.
   */
  public static List<Map<String, Object>> getAPPInstalled(boolean registerSystemAPP) {
    if (CoreConstants.CONTEXT == null) {
      return null;
    }
    List<Map<String, Object>> listItems;
    listItems = new ArrayList<Map<String, Object>>();
    List<PackageInfo> packages = CoreConstants.CONTEXT.getPackageManager()
        .getInstalledPackages(0);
    int count = packages.size();
    for (int i = 0; i < count; i++) {
      PackageInfo packageInfo = packages.get(i);
      /**判断该包名是系统级别应用程序还是用户级别*/
      if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0 &&
          !registerSystemAPP) {
        // A package is dropped only when its FLAG_SYSTEM bit is set and system apps were not
        // requested; with the flag true, every package is kept.
        continue;
      } else {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appLogo", packageInfo.applicationInfo.loadIcon(CoreConstants.CONTEXT
            .getPackageManager()));// 应用程序logo
        map.put("appName", packageInfo.applicationInfo.loadLabel(CoreConstants.CONTEXT
            .getPackageManager()));// 获取应用程序的label
        map.put("packageName", packageInfo.applicationInfo.packageName);
        map.put("appVersionName", packageInfo.versionName);
        map.put("appVersionCode", packageInfo.versionCode);
        listItems.add(map);
      }
    }
    return listItems;
  }

  //获取已安装应用名称，以";"分隔
  public static String getAppsInstalledString(Context context, boolean includeSystemApp) {
    // A null context gives the same empty string as finding no matching apps.
    if (context == null) {
      return "";
    }
    StringBuilder allApps = new StringBuilder();
    Context applicationContext;
    applicationContext = context.getApplicationContext();

    List<PackageInfo> packageInfos =
        applicationContext.getPackageManager().getInstalledPackages(0);
    int size = packageInfos.size();
    for (int i = 0; i < size; i++) {
      PackageInfo packageInfo = packageInfos.get(i);
      if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0 &&
          !includeSystemApp) {
        continue;
      } else {
        // Labels are loaded through CoreConstants.CONTEXT, not the passed context, so
        // CoreLibrary.InJect must have run first. ";" goes between the included labels.
        if (allApps.length() > 0) {
          allApps.append(";");
        }
        allApps.append(packageInfo.applicationInfo.loadLabel(CoreConstants.CONTEXT.getPackageManager()));
      }
    }
    return allApps.toString();
  }

  public static String getAPPInstalledApp(Context context, boolean registerSystemAPP) {
    if (context == null) {
      return "";
    }

    Context applicationContext;
    applicationContext = context.getApplicationContext();

    List<PackageInfo> packageInfos =
        applicationContext.getPackageManager()
            .getInstalledPackages(0);
    int size = packageInfos.size();

    // Ten characters per package is only a starting capacity; the builder grows as needed.
    StringBuilder allAppNames = new StringBuilder(size * 10);
    for (int i = 0; i < size; i++) {
      ApplicationInfo applicationInfo = packageInfos.get(i).applicationInfo;
      /**判断该包名是系统级别应用程序还是用户级别*/
      if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0 &&
          !registerSystemAPP) {
        continue;
      }
      // Each included label is followed by its own ";", so two apps give "Maps;Mail;" and the last
      // separator is cut below.
      allAppNames.append(applicationInfo.loadLabel(applicationContext
          .getPackageManager()) + ";");
    }
    allAppNames.deleteCharAt(allAppNames.length() - 1);
    return allAppNames.toString();
  }
}
