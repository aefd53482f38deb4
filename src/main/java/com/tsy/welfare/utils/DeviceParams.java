package com.tsy.welfare.utils;

import android.content.Context;

import com.tsy.welfarelib.utils.AppTool;

/**
 * Screen size, density and app version of this device.
 */
public class DeviceParams {

    public static int screenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int screenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * dp to px, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The version name, "" when the package is not found.
     */
    public static String appVersion(Context context) {
        return AppTool.getVersionName(context);
    }
}
