/*
 * Builds a horizontal row of equal-weight TextView tabs from a list of tab entities and draws a
 * line under the selected tab. setTabData creates the child views. Each tab click, and each style
 * setter, goes through updateTabs, which restyles every child from the shared fields and
 * invalidates so onDraw repaints the line. The entity list and the children must stay the same
 * length, because updateTabs reads the entity at each child index.
 */
package com.zallazo.core.view.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallazo.core.view.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

/**
 * A row of equal-width text tabs with an indicator line under the selected one. Tapping a tab
 * selects it. Sizes given as float are in dp (indicator) or sp (text).
 */
public class CommonTabLayout extends LinearLayout {

    /** setTextBold: no tab bold. */
    private static final int TEXT_BOLD_NONE = 0;
    /** setTextBold: only the selected tab bold. */
    private static final int TEXT_BOLD_WHEN_SELECT = 1;
    /** setTextBold: every tab bold. */
    private static final int TEXT_BOLD_BOTH = 2;

    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private int mCurrentTab;
    private float mIndicatorHeight;
    private float mIndicatorWidth;
    private boolean mIconVisible = true;
    private float mTextsize;
    private int mTextSelectColor = Color.BLACK;
    private int mTextUnselectColor = Color.GRAY;
    private int mTextBold = TEXT_BOLD_NONE;

    /**
     * @param height the height of the tab row in px
     */
    public CommonTabLayout(Context context, int height) {
        super(context);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        setMinimumHeight(height);
        mIndicatorPaint.setColor(Color.RED);
        mIndicatorHeight = dp2px(2);
        mTextsize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        // The caller's list is kept by reference, and updateTabs reads it by child index, so
        // shrinking it later without calling setTabData again can make get(i) throw.
        mTabEntities = tabEntities;
        removeAllViews();
        for (int i = 0; i < tabEntities.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(tabEntities.get(i).getTabTitle());
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentTab(position);
                }
            });
            // Width 0 with weight 1 shares the row equally; with 4 tabs in a 720px row, each tab
            // gets 180px.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Keeps the selection in range when the new list is shorter; for example, tab 3 selected
        // with 2 new tabs resets to 0. An empty list also gives 0, and onDraw then finds no child
        // and draws nothing.
        if (mCurrentTab >= tabEntities.size()) {
            mCurrentTab = 0;
        }
        updateTabs();
    }

    /**
     * No listener is told of the change; the only effect is that every tab is restyled and the
     * indicator is redrawn, even when the tapped tab was already selected.
     */
    private void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        updateTabs();
    }

    public void setIndicatorColor(int color) {
        mIndicatorPaint.setColor(color);
        invalidate();
    }

    public void setIndicatorHeight(float heightDp) {
        mIndicatorHeight = dp2px(heightDp);
        invalidate();
    }

    /** A width of 0 or less makes the indicator as wide as the tab. */
    public void setIndicatorWidth(float widthDp) {
        mIndicatorWidth = dp2px(widthDp);
        invalidate();
    }

    public void setIconVisible(boolean iconVisible) {
        mIconVisible = iconVisible;
        updateTabs();
    }

    public void setTextsize(float textsizeSp) {
        mTextsize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textsizeSp, getResources().getDisplayMetrics());
        updateTabs();
    }

    public void setTextSelectColor(int color) {
        mTextSelectColor = color;
        updateTabs();
    }

    public void setTextUnselectColor(int color) {
        mTextUnselectColor = color;
        updateTabs();
    }

    /** One of TEXT_BOLD_NONE, TEXT_BOLD_WHEN_SELECT, TEXT_BOLD_BOTH. */
    public void setTextBold(int textBold) {
        mTextBold = textBold;
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == mCurrentTab;
            tab.setSelected(selected);
            // mTextsize is already in pixels (converted from sp when it was set), so it is applied
            // with COMPLEX_UNIT_PX to avoid scaling it a second time.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextsize);
            tab.setTextColor(selected ? mTextSelectColor : mTextUnselectColor);
            boolean bold = mTextBold == TEXT_BOLD_BOTH || (mTextBold == TEXT_BOLD_WHEN_SELECT && selected);
            tab.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
            CustomTabEntity entity = mTabEntities.get(i);
            int icon = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            // The icon is placed above the text; a resource id of 0, whether hidden or absent,
            // clears the drawable.
            tab.setCompoundDrawablesWithIntrinsicBounds(0, mIconVisible ? icon : 0, 0, 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = getChildAt(mCurrentTab);
        // getChildAt gives null when mCurrentTab is outside the children, for example before
        // setTabData has run.
        if (tab == null || mIndicatorHeight <= 0) {
            return;
        }
        // The indicator width is capped at the tab width and centred in the tab: a 180px tab with
        // a 40dp width at density 2 (80px) gives left = tab.getLeft() + 50.
        float width = mIndicatorWidth > 0 ? Math.min(mIndicatorWidth, tab.getWidth()) : tab.getWidth();
        float left = tab.getLeft() + (tab.getWidth() - width) / 2;
        // The indicator is a filled rectangle along the layout's bottom edge, mIndicatorHeight
        // pixels tall.
        canvas.drawRect(left, getHeight() - mIndicatorHeight, left + width, getHeight(), mIndicatorPaint);
    }

    private float dp2px(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }
}
