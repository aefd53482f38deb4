/*
 * Draws a row of white rounded bars, one per banner item, with the selected bar wide and the
 * others short. Building creates itemCount children with child 0 at the wide width. setCurrentItem
 * shrinks the tracked child, widens the child at the new index and records it in mCurrentItem and
 * mCheckIndex. refreshContent removes all children and rebuilds them, resetting the selection to
 * 0.
 */
package com.tsy.welfare.widget.indicator;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tsy.welfare.R;

/**
 * <p>描述：Home 模块banner配套的indicator</p>
 * <p>
 * 说明：
 * 1. 只能显示固定数量的item
 * </p>
 */
public class HomeBannerIndicator extends LinearLayout {

    // 选中时的宽
    private static final int CHECK_ITEM_WIDTH = DensityUtil.dp2px(33);
    // 未选中时的宽
    private static final int UNCHECK_ITEM_WIDTH = DensityUtil.dp2px(3);
    // 间距
    private static final int ITEM_SPACE = DensityUtil.dp2px(8);
    /**
     * Corner radius is 1.5dp; bars are 3dp tall, so a selected bar is 33x3dp and an unselected one
     * 3x3dp.
     */
    private static final int ITEM_CORNER_ROUND = DensityUtil.dp2px(1.5f);

    private int mItemCount = 0; // banner的图片数量
    private int mCheckIndex = 0; // 当前选中index
    private IndicatorView mCurrentItem;

    public HomeBannerIndicator(Context context, int itemCount) {
        super(context);
        initView(itemCount, context);
        setOrientation(HORIZONTAL);
    }

    private void initView(int itemCount, Context context) {
        mItemCount = itemCount;

        // Child 0 is created at the selected width, matching mCheckIndex = 0.
        mCurrentItem = new IndicatorView(context, CHECK_ITEM_WIDTH);
        addView(mCurrentItem);
        mCheckIndex = 0;
        // itemCount 5 gives 1 + 4 children; itemCount 0 or less still adds the first child, while
        // isLegal then rejects every index.
        for (int i = 0; i < itemCount - 1; i++) {
            IndicatorView indicatorView = new IndicatorView(context, UNCHECK_ITEM_WIDTH);
            addView(indicatorView);
        }
    }

    /**
     * 设置选中的index
     * @param index 选中的index
     */
    public void setCurrentItem(int index) {
        // Out-of-range or already selected indexes are ignored; from index 0, setCurrentItem(2)
        // shrinks child 0 to 3dp and widens child 2 to 33dp.
        if (isLegal(index) && mCheckIndex != index) {
            mCurrentItem.setCheck(false);
            IndicatorView indicatorView = (IndicatorView) this.getChildAt(index);
            indicatorView.setCheck(true);
            mCheckIndex = index;
            mCurrentItem = indicatorView;
        }
    }

    /**
     * 重置Item数量，及全部内容
     * @param itemCount 新数量
     */
    public void refreshContent(int itemCount) {
        this.removeAllViews();
        // initView resets mItemCount, mCheckIndex and mCurrentItem, so no earlier selection
        // survives.
        initView(itemCount, getContext());
    }

    private boolean isLegal(int index) {
        return index >= 0 && index < mItemCount;
    }

    private class IndicatorView extends View {

        private boolean mIsCheck = false;

        public IndicatorView(Context context, int width) {
            super(context);
            initView(width);
        }

        private void initView(int width) {
            // Height uses UNCHECK_ITEM_WIDTH (3dp), and every bar, including the last, gets an 8dp
            // right margin.
            LayoutParams params = new LayoutParams(width, UNCHECK_ITEM_WIDTH);
            params.rightMargin = ITEM_SPACE;
            setLayoutParams(params);

            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(getResources().getColor(R.color.bg_white));
            drawable.setCornerRadius(ITEM_CORNER_ROUND);
            // setBackground exists only from API 16; older versions fall back to
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                setBackground(drawable);
            } else {
                setBackgroundDrawable(drawable);
            }
        }

        public void setCheck(boolean isCheck) {
            mIsCheck = isCheck;
            LayoutParams params = (LayoutParams) getLayoutParams();
            // Reassigning the layout params requests a new layout so the width change appears.
            params.width = isCheck ? CHECK_ITEM_WIDTH : UNCHECK_ITEM_WIDTH;
            setLayoutParams(params);
        }

        public boolean isCheck() {
            return mIsCheck;
        }
    }

}
