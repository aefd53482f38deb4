/*
 * Wraps a MaterialDialog whose custom view is the loading animation layout and keeps that layout's
 * tip text view for later updates. The tip is set at construction and is empty by default; it can
 * be changed later from a string or a string resource id.
 */
package com.tsy.welfarelib.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.tsy.welfare.R;

public class LoadingDialog extends MaterialDialog {

    private AppCompatTextView mContentView;

    public LoadingDialog(Context context) {
        this(context, "");
    }

    public LoadingDialog(Context context, String content) {
        super(new MaterialDialog.Builder(context).customView(R.layout.dialog_loading_anim_new, true));
        initView(context, content);
    }

    private void initView(Context context, String content) {
        View customView = getCustomView();
        // the layout's second child is the tip text view
        LinearLayout layout = (LinearLayout) customView;
        // This relies on the root being a LinearLayout with the text view at index 1. A different
        // layout structure fails here or at setText with a ClassCastException or
        // NullPointerException.
        mContentView = (AppCompatTextView) layout.getChildAt(1);
        mContentView.setText(content);
    }

    public void setLoadingTip(String content) {
        if (mContentView != null) {
            mContentView.setText(content);
        }
    }

    /**
     * The int is a string resource id that setText resolves, not a number to display.
     */
    public void setLoadingTip(int content) {
        if (mContentView != null) {
            mContentView.setText(content);
        }
    }
}
