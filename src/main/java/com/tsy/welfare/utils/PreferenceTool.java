/*
 * Reads and writes the default SharedPreferences on each call; writes use apply, so they are
 * stored on disk in the background while reads in the same process see them at once.
 */
package com.tsy.welfare.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes the app's default preferences (the store TSYWelfareApplication.defaultPreferences
 * opens). A missing string reads as "", a missing boolean as false.
 */
public class PreferenceTool {

    private static SharedPreferences preferences(Context context) {
        // The application context is used so that an Activity passed in is not kept by the
        // preferences.
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static String getString(Context context, String key) {
        return preferences(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public static void removeString(Context context, String key) {
        preferences(context).edit().remove(key).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return preferences(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }
}
