/*
 * Title bar built entirely in code: a back slot on the start side, a centred single-line title
 * and, only when a more text or icon is set in XML, a more slot on the end side. initView reads
 * the styled attributes into fields first and then builds the children, because the slot and title
 * builders read those colour and size fields. Taps on either slot go through onClick, which
 * filters fast repeat taps and forwards them to the HeaderListener set by setOnHeaderListener.
 */
package com.tsy.welfarelib.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tsy.welfare.R;
import com.tsy.welfare.utils.DoubleClickUtil;
import com.tsy.welfare.utils.ResourceUtil;

/**
 * 描述－自定义标题栏
 *
 */
public class HeaderBarView extends FrameLayout implements View.OnClickListener {

    private static final String TAG = HeaderBarView.class.getSimpleName();

    private String mPageTitle;
    private int mTitleColor;
    private float mTitleSize;
    private Drawable mBackIcon;
    private Drawable mMoreIcon;
    private String mMoreText;
    private int mMoreColor;
    private float mMoreSize;
    private FrameLayout mBackLayout;
    private FrameLayout mMoreLayout;
    private AppCompatImageView mBackIconView;
    private AppCompatTextView mPageTitleView;
    private AppCompatTextView mMoreTextView;
    private HeaderListener mOnHeaderListener;

    public HeaderBarView(@NonNull Context context) {
        this(context, null);
    }

    public HeaderBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Without attrs (a header bar made in code) every value below takes its default.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HeaderBarView);
        mPageTitle = ta.getString(R.styleable.HeaderBarView_pageTitle);
        mTitleColor = ta.getColor(R.styleable.HeaderBarView_pageTitleColor, ResourceUtil.getColor(R.color.bg_white));
        mTitleSize = ta.getDimension(R.styleable.HeaderBarView_pageTitleSize, DensityUtil.dp2px(16));
        mBackIcon = ta.getDrawable(R.styleable.HeaderBarView_backIcon);
        mMoreIcon = ta.getDrawable(R.styleable.HeaderBarView_moreIcon);
        mMoreText = ta.getString(R.styleable.HeaderBarView_moreText);
        mMoreColor = ta.getColor(R.styleable.HeaderBarView_moreTextColor, ResourceUtil.getColor(R.color.bg_white));
        mMoreSize = ta.getDimension(R.styleable.HeaderBarView_moreTextSize, DensityUtil.dp2px(12));
        ta.recycle();
        // The back slot is always added, even without a backIcon, so an empty but clickable area
        // still sits at the start.
        mBackLayout = addIconLayout(context, mBackIcon, Gravity.START, null);
        // onClick tells the slots apart by this id; the more slot is recognised only by not being
        // the back slot.
        mBackLayout.setId(R.id.ffBackLayout);
        mBackLayout.setOnClickListener(this);
        addView(mBackLayout);
        mPageTitleView = addPageTitle(context, mPageTitle);
        addView(mPageTitleView);
        // Text or icon alone is enough; with neither, mMoreLayout stays null and no end slot
        // exists.
        if (!TextUtils.isEmpty(mMoreText) || mMoreIcon != null) {
            mMoreLayout = addIconLayout(context, mMoreIcon, Gravity.END, mMoreText);
            mMoreLayout.setId(R.id.ffMoreLayout);
            mMoreLayout.setOnClickListener(this);
            addView(mMoreLayout);
        }
    }

    /**
     * Builds a slot whose width equals the action_bar_height dimension and whose height fills the
     * bar, placed by gravity. When both icon and text are given, the icon wins and the text is
     * ignored; with neither, the slot is left empty.
     */
    private FrameLayout addIconLayout(Context context, Drawable icon, int gravity, String moreText) {
        int width = (int) context.getResources().getDimension(R.dimen.action_bar_height);
        FrameLayout backLayout = new FrameLayout(context);
        FrameLayout.LayoutParams backP = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
        backP.gravity = gravity;
        if (icon != null) {
            AppCompatImageView iconView = new AppCompatImageView(context);
            FrameLayout.LayoutParams iconP = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            iconP.gravity = Gravity.CENTER;
            iconView.setImageDrawable(icon);
            backLayout.addView(iconView, iconP);
        } else if (!TextUtils.isEmpty(moreText)) {
            AppCompatTextView moreView = new AppCompatTextView(context);
            FrameLayout.LayoutParams iconP = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            iconP.gravity = Gravity.CENTER;
            // Reads mMoreColor and mMoreSize, which is why initView must read the attributes
            // before building the slots.
            moreView.setTextColor(mMoreColor);
            // The size from getDimension is already in pixels, so it is applied as pixels to avoid
            // scaling it a second time.
            moreView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mMoreSize);
            moreView.setText(moreText);
            backLayout.addView(moreView, iconP);
        }
        // The params are set on the slot here so that the plain addView calls in initView keep its
        // width and gravity.
        backLayout.setLayoutParams(backP);
        return backLayout;
    }

    private AppCompatTextView addPageTitle(Context context, String title) {
        int width = (int) context.getResources().getDimension(R.dimen.action_bar_height);
        AppCompatTextView titleView = new AppCompatTextView(context);
        titleView.setSingleLine();
        titleView.setTextColor(mTitleColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleSize);
        FrameLayout.LayoutParams titleP = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleP.gravity = Gravity.CENTER;
        // Each side gets twice the slot width as margin; with an action_bar_height of 48px that is
        // 96px per side, which keeps the centred title clear of both slots.
        titleP.leftMargin = titleP.rightMargin = width << 1;
        titleView.setLayoutParams(titleP);
        titleView.setText(title);
        return titleView;
    }

    @Override
    public void onClick(View v) {
        // Taps are dropped while no listener is set, or when DoubleClickUtil reports a fast
        // repeat.
        if (mOnHeaderListener != null && !DoubleClickUtil.isFastClick()) {
            if (v.getId() == R.id.ffBackLayout) {
                // Passes null rather than the back icon view, so listeners cannot use that
                // argument.
                mOnHeaderListener.onBackClick(null);
            } else {
                mOnHeaderListener.onMoreClick();
            }
        }
    }

    public void setOnHeaderListener(HeaderListener listener) {
        mOnHeaderListener = listener;
    }

    public void setPageTitle(String pageTitle) {
        mPageTitle = pageTitle;
        // Updates both the stored title and the shown text.
        mPageTitleView.setText(pageTitle);
    }

    public void setBackIcon(int iconRes) {    //延伸backIcon改变

    }

    public void setMoreText(String text) {    //延伸moreText改变

    }

    public interface HeaderListener {
        void onBackClick(AppCompatImageView backIcon);

        void onMoreClick();
    }
}
