/*
 * Footer for SmartRefreshLayout that shows only a gray text prompt, centered, with a 60dp minimum
 * height. The layout reports state changes, and onStateChanged picks the prompt from the state
 * being left rather than the new one. The arrow and progress views are created and the progress
 * view gets the refresh animation, but neither is added to the layout, and the drag, color,
 * initialization and animator callbacks have empty bodies.
 */
package com.tsy.welfare.widget.refresh;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tsy.welfare.R;
import com.tsy.welfare.utils.TLog;
import com.tsy.welfare.utils.ViewUtil;

/**
 * 自定义Footer
 */

public class TsyFooter extends LinearLayout implements RefreshFooter {

    private static final String TAG = TsyFooter.class.getSimpleName();
    private TextView mHeaderText;
    private ImageView mArrowView;

    private ProgressView mProgressView;

    private AnimationDrawable mDrawable;


    public TsyFooter(Context context) {
        this(context, null);
    }

    /**
     * Only this constructor builds the view; the one-argument form delegates here.
     */
    public TsyFooter(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.setGravity(Gravity.CENTER);

        mHeaderText = new TextView(context);
        mArrowView = new ImageView(context);
        mProgressView = new ProgressView(context);

        int mArrowHeight = DensityUtil.dp2px(40);
        int mProgressHeight = DensityUtil.dp2px(30);

        FrameLayout frameLayout = new FrameLayout(context);

        FrameLayout.LayoutParams progressLayoutParams = new FrameLayout.LayoutParams(mProgressHeight, mProgressHeight);
        mDrawable = ViewUtil.refreshAnim(getContext());
        mProgressView.setImageDrawable(mDrawable);
        progressLayoutParams.topMargin = DensityUtil.dp2px(1);
        progressLayoutParams.gravity = Gravity.CENTER;
        // The progress view stays hidden and is never attached, so its animation is never visible
        // here.
        mProgressView.setVisibility(GONE);


        FrameLayout.LayoutParams arrowLayoutParams = new FrameLayout.LayoutParams(mArrowHeight, mArrowHeight);
        mArrowView.setVisibility(GONE);
        LayoutParams layoutParams = new LayoutParams(mArrowHeight, mArrowHeight);

        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // 6dp of top padding drops the text slightly below the center.
        mHeaderText.setPadding(0, DensityUtil.dp2px(6), 0, 0);
        mHeaderText.setTextColor(getResources().getColor(R.color.text_color_666666));
        mHeaderText.setTextSize(14);
        this.addView(mHeaderText, textParams);

        // Minimum height of 60dp, whatever the text needs.
        this.setMinimumHeight(DensityUtil.dp2px(60));

    }

    /**
     * Calls only super: no gravity, no text view and no minimum height, so mHeaderText stays null
     * with this constructor.
     */
    public TsyFooter(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void onPullingUp(float percentageY, int offsetY, int footerHeight, int extendHeight) {
    }

    @Override
    public void onPullReleasing(float percentageY, int offsetY, int footerHeight, int extendHeight) {
    }

    @Override
    public boolean setLoadmoreFinished(boolean noMoreData) {
        // Returns false for the no-more-data flag, whatever noMoreData is.
        return false;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Switches on oldState: leaving None or PullToUpLoad shows the pull-up prompt, leaving
        // ReleaseToLoad shows the loading text, and leaving Loading only logs. Other states leave
        // the text as it was.
        switch (oldState){
            case None:
            case PullToUpLoad:
                TLog.i(TAG, "PullToUpLoad");
                mHeaderText.setText("上拉加载~");
                break;
            case ReleaseToLoad:
                TLog.i(TAG, "ReleaseToLoad");
                mHeaderText.setText("正在加载中...");
                break;
            case Loading:
                TLog.i(TAG, "Loading");
                break;
        }
    }

    @NonNull
    @Override
    public View getView() {
        return this;//真实的视图就是自己，不能返回null
    }



    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;//指定为平移，不能null
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int footerHeight, int extendHeight) {

    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // 0 tells the layout to wait no extra milliseconds before closing the footer.
        return 0;
    }

}
