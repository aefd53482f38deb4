/*
 * Shows a two-button confirm dialog built on MaterialDialog. A ConfigBuilder collects the title,
 * content, button texts and click listeners. The constructor hands a custom layout to the
 * MaterialDialog builder, and initView then reads the inflated view and copies the builder's
 * values onto it. The builder is read only during construction, so later changes to it do not
 * reach an existing dialog. The positive button gets the caller's listener as is, while the
 * negative one is wrapped so the dialog closes first.
 */
package com.tsy.welfarelib.ui.widget.dialog;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tsy.welfare.R;
import com.tsy.welfare.utils.ResourceUtil;
import com.tsy.welfare.utils.ViewUtil;

/**
 * Confirm dialog whose title, content and button texts come from a ConfigBuilder. The negative
 * button always dismisses it.
 */
public class SystemConfirmDialog extends MaterialDialog {
    private AppCompatTextView mTitle;
    private AppCompatTextView mContent;
    private AppCompatTextView mNegativeButton;
    private AppCompatTextView mPositiveButton;

    /**
     * The custom view is passed with scroll wrapping enabled. initView can run only after super
     * has built the dialog, because it reads getCustomView.
     */
    public SystemConfirmDialog(Context context, ConfigBuilder configBuilder) {
        super(new MaterialDialog.Builder(context)
                .customView(R.layout.dialog_system_confirm, true)
        );

        initView(configBuilder);
    }

    private void initView(ConfigBuilder builder) {
        // Children are taken by position, not by id: 0 is the title, 1 the content, and 3 and 4
        // the negative and positive buttons, while index 2 is left untouched. Reordering the
        // layout's children would make these casts fail or bind the wrong views.
        ConstraintLayout contentView = (ConstraintLayout) getCustomView();

        mTitle = (AppCompatTextView) contentView.getChildAt(0);
        mTitle.setText(builder.getTitle());

        mContent = (AppCompatTextView) contentView.getChildAt(1);
        mContent.setText(builder.getContent());

        mNegativeButton = (AppCompatTextView) contentView.getChildAt(3);
        mNegativeButton.setText(builder.getNegativeText());

        mPositiveButton = (AppCompatTextView) contentView.getChildAt(4);
        mPositiveButton.setText(builder.getPositiveText());

        // Four dp is converted to pixels for the current screen density and shared as the corner
        // radius of both buttons.
        int radius = DensityUtil.dp2px(4f);
        ViewUtil.setViewStrikePressState(mNegativeButton, radius, R.color.bg_filter_selected, R.color.gray,
                R.color.bg_white, R.color.color_666666);
        ViewUtil.setViewStrikePressState(mPositiveButton, radius, R.color.color_4dff0505, R.color.color_4dff0505,
                R.color.color_FFCD00, R.color.color_FFCD00);

        // Without a positive callback the positive button gets no listener. With one, the dialog
        // stays open unless that callback dismisses it.
        if (builder.getPositiveCallback() != null) {
            mPositiveButton.setOnClickListener(builder.getPositiveCallback());
        }
        // The negative button dismisses, then runs the builder's negative callback if one is set.
        mNegativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (builder.getNagetiveCallback() != null) {
                    builder.getNagetiveCallback().onClick(v);
                }
            }
        });
    }


    public static class ConfigBuilder {
        /**
         * Title and button texts default to string resources read when the builder is created.
         * Content has no default and stays null unless set.
         */
        private CharSequence mTitle = ResourceUtil.getString(R.string.str_tips);
        private CharSequence mContent;
        private CharSequence mPositiveText = ResourceUtil.getString(R.string.str_confirm);
        private CharSequence mNegativeText = ResourceUtil.getString(R.string.str_cancel);

        private View.OnClickListener mPositiveListener;
        private View.OnClickListener mNegativeListener;

        public ConfigBuilder() {
        }

        public ConfigBuilder title(CharSequence title) {
            this.mTitle = title;
            return this;
        }

        public CharSequence getTitle() {
            return mTitle;
        }

        public ConfigBuilder content(CharSequence content) {
            this.mContent = content;
            return this;
        }

        public CharSequence getContent() {
            return mContent;
        }

        public ConfigBuilder positiveText(CharSequence positiveText) {
            this.mPositiveText = positiveText;
            return this;
        }

        public CharSequence getPositiveText() {
            return mPositiveText;
        }

        public ConfigBuilder negativeText(CharSequence negativeText) {
            this.mNegativeText = negativeText;
            return this;
        }

        public CharSequence getNegativeText() {
            return mNegativeText;
        }

        public ConfigBuilder positiveCallback(View.OnClickListener listener) {
            this.mPositiveListener = listener;
            return this;
        }

        public View.OnClickListener getPositiveCallback() {
            return mPositiveListener;
        }

        public ConfigBuilder negativeCallback(View.OnClickListener listener) {
            this.mNegativeListener = listener;
            return this;
        }

        public View.OnClickListener getNagetiveCallback() {
            return mNegativeListener;
        }

    }
}
