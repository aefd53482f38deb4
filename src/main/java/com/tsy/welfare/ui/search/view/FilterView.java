/*
 * Builds a header bar in code inside a FrameLayout. It reads HeaderBarView attributes for the
 * title, colours, sizes, icons and more-text. It always adds a clickable back area at the start
 * and a centred single-line title, and adds a clickable "more" area at the end only when a more
 * icon or more text was given. Clicks on either area come back to onClick, which uses the view id
 * to pick the HeaderListener method. setPageTitle changes the title later.
 */
package com.tsy.welfare.ui.search.view;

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
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tsy.welfare.R;
import com.tsy.welfare.utils.DoubleClickUtil;
import com.tsy.welfare.utils.ResourceUtil;

public class FilterView extends FrameLayout implements View.OnClickListener{
    private static final String TAG = FilterView.class.getSimpleName();

    /**
     * Callbacks for the two clickable areas; onClick skips them when no listener is set.
     */
    public interface HeaderListener {
        void onBackClick(AppCompatImageView backIcon);

        void onMoreClick();
    }

    private HeaderListener mOnHeaderListener;

    /**
     * Read once from XML in initView; when the view is built with no attributes they keep their
     * Java defaults (null or 0), so no icons, title or more area appear.
     */
    private Drawable mBackIcon;
    private Drawable mMoreIcon;
    private String mPageTitle;
    private String mMoreText;
    private int mTitleColor;
    private float mTitleSize;
    private int mMoreColor;
    private float mMoreSize;

    private AppCompatTextView mPageTitleView;
    private AppCompatTextView mMoreTextView;
    private AppCompatImageView mBackIconView;

    private FrameLayout mBackLayout;
    private FrameLayout mMoreLayout;

    public FilterView(@NonNull Context context) {
        this(context, null);
    }

    public FilterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so initView runs exactly once per instance.
     */
    public FilterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HeaderBarView);
            mPageTitle = typedArray.getString(R.styleable.HeaderBarView_pageTitle);
            // Defaults apply when an attribute is absent; sizes come back in pixels (dp2px
            // converts the 16dp and 12dp defaults), which is why they are later applied with
            // COMPLEX_UNIT_PX.
            mTitleColor = typedArray.getColor(R.styleable.HeaderBarView_pageTitleColor, ResourceUtil.getColor(R.color.bg_white));
            mTitleSize = typedArray.getDimension(R.styleable.HeaderBarView_pageTitleSize, DensityUtil.dp2px(16f));

            mBackIcon = typedArray.getDrawable(R.styleable.HeaderBarView_backIcon);
            mMoreIcon = typedArray.getDrawable(R.styleable.HeaderBarView_moreIcon);
            mMoreText = typedArray.getString(R.styleable.HeaderBarView_moreText);
            mMoreColor = typedArray.getColor(R.styleable.HeaderBarView_moreTextColor, ResourceUtil.getColor(R.color.bg_white));
            mMoreSize = typedArray.getDimension(R.styleable.HeaderBarView_moreTextSize, DensityUtil.dp2px(12f));
            // The TypedArray is recycled only after every value has been copied into fields.
            typedArray.recycle();
        }

        // Added even with no back icon, giving an empty area that still takes clicks.
        mBackLayout = addIconLayout(context, mBackIcon, Gravity.START, null);
        // onClick tells the two areas apart by these ids.
        mBackLayout.setId(R.id.ffBackLayout);
        mBackLayout.setOnClickListener(this);
        addView(mBackLayout);

        mPageTitleView = addPageTitle(context, mPageTitle);
        addView(mPageTitleView);

        if (!TextUtils.isEmpty(mMoreText) || mMoreIcon != null) {
            mMoreLayout = addIconLayout(context, mMoreIcon, Gravity.END, mMoreText);
            mMoreLayout.setId(R.id.ffMoreLayout);
            mMoreLayout.setOnClickListener(this);
            addView(mMoreLayout);
        }

    }

    /**
     * Returns an area as wide as action_bar_height and as tall as the bar, placed by gravity. It
     * holds a centred icon when drawable is non-null, otherwise centred text when moreText is
     * non-empty, otherwise nothing. If both are given, the icon wins.
     */
    private FrameLayout addIconLayout(Context context, Drawable drawable, int gravity, String moreText) {
        int actionBarHeight = (int) context.getResources().getDimension(R.dimen.action_bar_height);

        FrameLayout backLayout = new FrameLayout(context);
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(actionBarHeight, FrameLayout.LayoutParams.MATCH_PARENT);
        p.gravity = gravity;

        if (drawable != null) {
            AppCompatImageView backIcon = new AppCompatImageView(context);
            FrameLayout.LayoutParams childP = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            childP.gravity = Gravity.CENTER;
            backIcon.setImageDrawable(drawable);
            backLayout.addView(backIcon, childP);
        } else if (!TextUtils.isEmpty(moreText)) {
            AppCompatTextView moreTextView = new AppCompatTextView(context);
            FrameLayout.LayoutParams childP = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            childP.gravity = Gravity.CENTER;

            moreTextView.setTextColor(mMoreColor);
            // Pixel unit because mMoreSize already holds pixels from getDimension or dp2px.
            moreTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mMoreSize);
            moreTextView.setText(moreText);
            backLayout.addView(moreTextView, childP);
        }

        backLayout.setLayoutParams(p);
        return backLayout;
    }

    private AppCompatTextView addPageTitle(Context context, String centText) {
        int actionBarHeight = (int) context.getResources().getDimension(R.dimen.action_bar_height);
        AppCompatTextView pageTitle = new AppCompatTextView(context);
        pageTitle.setSingleLine();
        pageTitle.setTextColor(mTitleColor);
        pageTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleSize);
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        p.gravity = Gravity.CENTER;
        // Shifting left by one doubles the bar height, so with a 48px bar each side margin is
        // 96px. This keeps the centred title clear of the side areas, which are one bar height
        // wide.
        p.leftMargin = p.rightMargin = (actionBarHeight << 1);
        pageTitle.setLayoutParams(p);
        pageTitle.setText(centText);
        return pageTitle;
    }

    public void setBackIcon(int resId) {

    }
    public void setMoreText(String moreTextString){

    }

    @Override
    public void onClick(View v) {
        // DoubleClickUtil.isFastClick drops rapid repeat taps; with no listener set, clicks do
        // nothing.
        if (mOnHeaderListener != null && !DoubleClickUtil.isFastClick()) {
            if (v.getId() == R.id.ffBackLayout) {
                // onBackClick always receives null here, not an image view.
                mOnHeaderListener.onBackClick(null);
            } else {
                mOnHeaderListener.onMoreClick();
            }
        }
    }

    public void setOnHeaderListener(HeaderListener listener) {
        this.mOnHeaderListener = listener;
    }

    /**
     * Keeps the stored title in step with the visible text.
     */
    public void setPageTitle(String title) {
        mPageTitle = title;
        mPageTitleView.setText(title);
    }
}
