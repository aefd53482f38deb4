/*
 * Builds and at once shows the dialogs used in the order flow. Each BaseDialog helper reads a
 * title, content and button label from string resources and picks an icon. It passes these, with
 * the caller's click listener and, in some helpers, a dismiss listener, to BaseDialog. The
 * payment-choice helper uses Style2Dialog with texts the caller supplies. No dialog reference is
 * returned, so the caller hears back only through the listeners.
 */
package com.tsy.welfare.utils;

import android.content.Context;

import com.tsy.welfare.R;
import com.tsy.welfare.widget.dialog.bottomdialog.BaseDialog;
import com.tsy.welfare.widget.dialog.bottomdialog.Style2Dialog;

/**
 * Dialog工具类
 */

public class DialogUtil {

    /**
     * Same icon and texts as the next overload, but it passes a null dismiss listener and the two
     * trailing flags as true, false instead of false, true.
     */
    public static void showShareDialog(Context context, BaseDialog.DialogClickListener listener) {
        BaseDialog dialog = new BaseDialog(context,R.drawable.icon_order_wait, context.getResources().getString(R.string.str_dialog_share_title),
                context.getResources().getString(R.string.str_dialog_share_content)
                , context.getResources().getString(R.string.str_dialog_btn_share), 1, listener,null,true,false);
        dialog.show();
    }

    public static void showShareDialog(Context context, BaseDialog.DialogClickListener listener,BaseDialog.DialogDisMissListener dismissListener) {
        BaseDialog dialog = new BaseDialog(context,R.drawable.icon_order_wait, context.getResources().getString(R.string.str_dialog_share_title),
                context.getResources().getString(R.string.str_dialog_share_content)
                , context.getResources().getString(R.string.str_dialog_btn_share), 1, listener,dismissListener,false,true);
        dialog.show();
    }

    /*
        下单后等待结果
     */
    public static void showWaitDialog(Context context, BaseDialog.DialogClickListener listener) {
        // Like the success and fail helpers, this uses the shorter BaseDialog constructor, which
        // has no trailing boolean flags.
        BaseDialog dialog = new BaseDialog(context,R.drawable.icon_order_wait, context.getResources().getString(R.string.str_dialog_wait_title),
                context.getResources().getString(R.string.str_dialog_wait_content)
                , context.getResources().getString(R.string.str_dialog_btn_sure), 1, listener,null);
        dialog.show();
    }

    /*
        询价后提交购买结果成功
     */
    public static void showSuccessDialog(final Context context, BaseDialog.DialogClickListener listener, BaseDialog.DialogDisMissListener dismissLister) {
        BaseDialog dialog = new BaseDialog(context,R.drawable.icon_order_success, context.getResources().getString(R.string.str_dialog_success_title),
                context.getResources().getString(R.string.str_dialog_success_content)
                , context.getResources().getString(R.string.str_dialog_btn_sure), 1, listener,dismissLister);
        dialog.show();
    }

    /**
     * 提交失败
     */
    public static void showFailDialog(Context context, BaseDialog.DialogClickListener listener) {
        // Both fail helpers pass 2 where the other helpers pass 1 for the integer argument, and
        // they share one title; showFail2Dialog differs only in its content string.
        BaseDialog dialog = new BaseDialog(context,R.drawable.icon_order_fail, context.getResources().getString(R.string.str_dialog_fail_title),
                context.getResources().getString(R.string.str_dialog_fail_content)
                , context.getResources().getString(R.string.str_dialog_btn_sure), 2, listener,null);
        dialog.show();
    }

    /**
     * 询价失败后再次提交购买
     */
    public static void showFail2Dialog(Context context, BaseDialog.DialogClickListener listener) {
        BaseDialog dialog = new BaseDialog(context,R.drawable.icon_order_fail, context.getResources().getString(R.string.str_dialog_fail_title),
                context.getResources().getString(R.string.str_dialog_fail2_content)
                , context.getResources().getString(R.string.str_dialog_btn_sure), 2, listener,null);
        dialog.show();
    }

    /**
     * 下单支付方式弹窗
     */
    public static void showStyle2Dialog(Context context, String title, String clientText, String areaText, String desText, BaseDialog.DialogClickListener listener){
        // Unlike the other helpers, every text here comes straight from the caller and none from
        // resources.
        Style2Dialog payDialog = new Style2Dialog(context,title,clientText,areaText,desText,listener);
        payDialog.show();
    }
}
