package com.tsy.welfarelib.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Status bar helper.
 */
public class QMUIStatusBarHelper {

    /**
     * Dark status bar icons and text on a light background. Returns false below API 23, where the
     * system has no light mode.
     */
    public static boolean setStatusBarLightMode(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return true;
    }
}
