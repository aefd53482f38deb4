/*
 * Gives order screens one static entry point for the style-2 dialog, passing title, client, area,
 * description and click listener unchanged to DialogUtil.
 */
package com.tsy.welfare.ui.order.dialog;

import android.content.Context;

import com.tsy.welfare.utils.DialogUtil;
import com.tsy.welfare.widget.dialog.bottomdialog.BaseDialog;

public class OrderDialog {


    public static void showStyle2Dialog(final Context context, String title, String client, String area, String des, BaseDialog.DialogClickListener clickListener) {
        DialogUtil.showStyle2Dialog(context, title, client, area, des, clickListener);
    }
}
