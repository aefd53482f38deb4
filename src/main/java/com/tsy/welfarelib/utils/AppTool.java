/*
 * Reads the running app's own version code and name from its PackageInfo and checks whether
 * another package is installed. Each method handles a failed lookup differently: it returns 0, an
 * empty string or false, or throws an unchecked exception.
 */
package com.tsy.welfarelib.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * description: app info
 */

public class AppTool {
    /**
     * get the version code
     *
     * @return current version code
     */
    public static int getVersionCode(Context context) {
        // Stays 0 when the app's own package cannot be found.
        int verCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            verCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return verCode;
    }

    /**
     * get app version
     *
     * @return current version name, or "unknown" if not set
     */
    public static String appVersion(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            // GET_ACTIVITIES also requests the activity list, which this method does not read.
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            String version = packageInfo.versionName;
            if (version == null) {
                version = "unknown";
            }
            return version;
        } catch (PackageManager.NameNotFoundException e) {
            // Unlike the other lookups, a missing package here is rethrown as an unchecked
            // exception instead of falling back to a default.
            throw new RuntimeException(e);
        }
    }

    /**
     * get version name
     *
     * @return current version name
     */
    public static String getVersionName(Context context) {
        String verName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

            // A null versionName is returned as null here, not replaced as appVersion does.
            verName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return verName;
    }

    /**
     * check the app is exist or not
     *
     * @return true if the package is installed
     */
    public static boolean isSpecialAppInstalled(Context context, String packageName) {
        boolean result = false;
        // A null or empty package name returns false without querying the package manager. A name
        // that is not installed lands in the catch and also returns false.
        if (!TextUtils.isEmpty(packageName)) {
            PackageManager packageManager = context.getPackageManager();
            try {
                packageManager.getPackageInfo(packageName, 0);
                result = true;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        return result;
    }
}
