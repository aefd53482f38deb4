/*
 * Writes to the platform log at error, debug and info levels, prefixing each message with the
 * current thread's name, as in "main | loaded". The one-argument forms use the class's simple name
 * as the tag.
 */
package com.tsy.welfare.utils;

import android.util.Log;

public class TLog {
    public static final String TAG = TLog.class.getSimpleName();

    public static boolean DEBUG = true;

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void e(String TAG, String msg) {
        Log.e(TAG, Thread.currentThread().getName() + " | " + msg);
    }

    public static void d(String TAG, String msg) {
        Log.d(TAG, Thread.currentThread().getName() + " | " + msg);
    }

    public static void i(String TAG, String msg) {
        Log.i(TAG, Thread.currentThread().getName() + " | " + msg);
    }

}
