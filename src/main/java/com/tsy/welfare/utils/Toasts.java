/*
 * Shows Toasts in two groups. The first group builds a new Toast on each call from the application
 * stored by install. The Context-taking group reuses one shared mToast, which cancelToast can
 * dismiss. install must run before any method of the first group is used. Because the shared-toast
 * methods all change the same object, each one sets duration, text and gravity on every call.
 */
package com.tsy.welfare.utils;

import android.content.Context;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.widget.Toast;

import com.tsy.welfare.R;
import com.tsy.welfare.app.TSYWelfareApplication;

/**
 * Toast工具类
 * show***长短提示
 * cancelToast取消提示
 * install使用应用上下文初始化
 */
public final class Toasts {

    /**
     * Set only by install and null until then.
     */
    private static TSYWelfareApplication application;

    private Toasts() {
        // Throws, so even a reflective call cannot create an instance.
        throw new IllegalArgumentException("该类不能实例化");
    }

    /**
     * 初始化
     *
     * @param application 应用上下文
     */
    public static void install(TSYWelfareApplication application) {
        Toasts.application = application;
    }

    public static void showShort(String text) {
        Toast.makeText(application, text, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(@StringRes int resId) {
        showShort(application.getString(resId));
    }

    public static void showLong(String text) {
        Toast.makeText(application, text, Toast.LENGTH_LONG).show();
    }

    public static void showLong(@StringRes int resId) {
        showLong(application.getString(resId));
    }

    public static void showCenterShort(String text) {
        // Builds a fresh Toast on each call, so it is not held in mToast and cancelToast does not
        // affect it.
        Toast toast = Toast.makeText(application, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER,0,0);
        toast.show();
    }
        /**
         * Created by the first Context-taking call, using that call's Context, and kept for later
         * calls, which only change its text and duration.
         */
        private static Toast mToast = null;
        public static void cancelToast(){
            if (mToast != null) {
                mToast.cancel();
            }
        }

        public static void showShort(Context context, CharSequence message) {
            if (mToast == null) {
                mToast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            } else {
                mToast.setDuration(Toast.LENGTH_SHORT);
                mToast.setText(message);
            }
            // Gravity is reset on each call because showCenter leaves the shared toast centred.
            // The y offset is the toast_y_offset dimension, truncated to an int.
            mToast.setGravity(Gravity.BOTTOM, 0, ResourceUtil.getDimension( R.dimen.toast_y_offset));
            mToast.show();
        }

        public static void showLong(Context context, CharSequence message) {
            if (mToast == null) {
                mToast = Toast.makeText(context, message, Toast.LENGTH_LONG);
            } else {
                mToast.setDuration(Toast.LENGTH_LONG);
                mToast.setText(message);
            }
            mToast.setGravity(Gravity.BOTTOM, 0, ResourceUtil.getDimension( R.dimen.toast_y_offset));
            mToast.show();
        }

        public static void showResShort(Context context, int res) {
            // ResourceUtil.getString reads from the application instance, so the Context here is
            // used only if this call is the one that creates mToast.
            showShort(context, ResourceUtil.getString(res));
        }

        public static void showResLong(Context context, int res) {
            showLong(context, ResourceUtil.getString(res));
        }

        public static void show(Context context, CharSequence message, int duration) {
            if (mToast == null) {
                mToast = Toast.makeText(context, message, duration);
            } else {
                mToast.setDuration(duration);
                mToast.setText(message);
            }
            mToast.setGravity(Gravity.BOTTOM, 0, ResourceUtil.getDimension( R.dimen.toast_y_offset));
            mToast.show();
        }


        public static void showCenter(Context context, CharSequence message, int duration) {
            if (mToast == null) {
                mToast = Toast.makeText(context, message, duration);
            } else {
                mToast.setDuration(duration);
                mToast.setText(message);
            }
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.show();
        }

}
