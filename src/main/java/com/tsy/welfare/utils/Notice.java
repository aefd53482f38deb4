package com.tsy.welfare.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Plain system dialogs for short notices.
 */
public class Notice {

    /**
     * Shows msg with one "确定" button.
     */
    public static void alert(Context context, String msg) {
        new AlertDialog.Builder(context).setTitle("温馨提示").setMessage(msg)
                .setPositiveButton("确定", null).show();
    }

    /**
     * Shows msg with "确定" and "取消"; a null listener just closes the dialog.
     */
    public static void confirm(Context context, String msg, DialogInterface.OnClickListener okListener,
                               DialogInterface.OnClickListener cancelListener) {
        new AlertDialog.Builder(context).setTitle("温馨提示").setMessage(msg)
                .setPositiveButton("确定", okListener)
                .setNegativeButton("取消", cancelListener).show();
    }

    /**
     * Builds, without showing, a notice with one "确定" button; cancelable tells whether back or
     * a touch outside closes it.
     */
    public static AlertDialog confirmDialog(Activity activity, String msg, boolean cancelable) {
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("温馨提示").setMessage(msg)
                .setPositiveButton("确定", null).create();
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return dialog;
    }
}
