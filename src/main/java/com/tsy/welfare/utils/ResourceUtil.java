/*
 * Thin wrappers that read colors, strings, string arrays, drawables and dimensions from Resources.
 * Every method except the Context-taking getColor goes through
 * TSYWelfareApplication.getInstance(), so that instance must exist before they are used.
 */
package com.tsy.welfare.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ArrayRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.tsy.welfare.app.TSYWelfareApplication;

public class ResourceUtil {


    /**
     * Reads through the application context of the given Context rather than the Context itself.
     */
    public static int getColor(Context context, @ColorRes int resId) {
        return context.getApplicationContext().getResources().getColor(resId);
    }

    public static int getColor(@ColorRes int resId) {
        return TSYWelfareApplication.getInstance().getResources().getColor(resId);
    }

    public static String getString(@StringRes int resId) {
        return TSYWelfareApplication.getInstance().getResources().getString(resId);
    }

    public static String getString(@StringRes int resId, String value) {
        return TSYWelfareApplication.getInstance().getResources().getString(resId, value);
    }


    public static String getString(@StringRes int resId, int value) {
        return TSYWelfareApplication.getInstance().getResources().getString(resId, value);
    }

    /**
     * The arguments go to Resources.getString as format arguments. For a single String or int
     * argument, Java picks the non-varargs overloads above instead.
     */
    public static String getString(@StringRes int resId, Object... obj) {
        return TSYWelfareApplication.getInstance().getResources().getString(resId, obj);
    }

    public static String getString(@StringRes int resId, String value1, String value2, String value3) {
        return TSYWelfareApplication.getInstance().getResources().getString(resId, value1, value2, value3);
    }

    public static String[] getStringArray(@ArrayRes int resId) {
        return TSYWelfareApplication.getInstance().getResources().getStringArray(resId);
    }

    public static Drawable getDrawable(@DrawableRes int resId) {
        return TSYWelfareApplication.getInstance().getResources().getDrawable(resId);
    }

    public static int getDimension(@DimenRes int resId) {
        // Resources.getDimension returns pixels as a float, and the cast truncates, so 12.7
        // becomes 12.
        return (int) TSYWelfareApplication.getInstance().getResources().getDimension(resId);
    }
}
