/*
 * Pull-to-refresh header for SmartRefreshLayout: a 30dp square holding an arrow image over a
 * hidden progress animation, with a gray prompt to its right. While the user drags, onPullingDown
 * swaps the arrow among frame images by drag percentage, and onStateChanged sets the text and
 * switches between arrow and animation as the state moves from pulling to release to refreshing.
 * Both pulling and releasing report the offset to an optional ScrollYListener, sharing scrollY so
 * only changed offsets are sent.
 */
package com.tsy.welfare.widget.refresh;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tsy.welfare.R;
import com.tsy.welfare.utils.ViewUtil;

/**
 * 自定义Header
 */

public class TsyHeader extends LinearLayout implements RefreshHeader {

    private static final String TAG = TsyHeader.class.getSimpleName();
    private TextView mHeaderText;
    private ImageView mArrowView;
    private ProgressView mProgressView;
    private AnimationDrawable mDrawable;

    private ScrollYListener scrollYListener;
    /**
     * Last offset sent to the listener; because it starts at 0, a first offset of 0 is not
     * reported.
     */
    private int scrollY = 0;

    /**
     * Both constructors end up here, so mHeaderText, mArrowView and mProgressView are always set.
     */
    public TsyHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.setGravity(Gravity.CENTER);

        mHeaderText = new TextView(context);
        mArrowView = new ImageView(context);
        mProgressView = new ProgressView(context);


        int mArrowWid = DensityUtil.dp2px(30);
        int mProgressWid = DensityUtil.dp2px(30);

        FrameLayout frameLayout = new FrameLayout(context);

        FrameLayout.LayoutParams progressLayoutParams = new FrameLayout.LayoutParams(mProgressWid, mProgressWid);
        mDrawable = ViewUtil.refreshAnim(getContext());
        mProgressView.setImageDrawable(mDrawable);
        progressLayoutParams.topMargin = DensityUtil.dp2px(1);
        progressLayoutParams.gravity = Gravity.CENTER;
        mProgressView.setVisibility(GONE);
        // The progress view is added before the arrow, so the arrow draws on top when both are
        // visible.
        frameLayout.addView(mProgressView, progressLayoutParams);


        FrameLayout.LayoutParams arrowLayoutParams = new FrameLayout.LayoutParams(mArrowWid, mArrowWid);
        frameLayout.addView(mArrowView, arrowLayoutParams);

        LayoutParams layoutParams = new LayoutParams(mArrowWid, mArrowWid);
        this.addView(frameLayout, layoutParams);

        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // 6dp of left padding separates the text from the image square; 6dp of top padding lowers
        // it slightly.
        mHeaderText.setPadding(DensityUtil.dp2px(6), DensityUtil.dp2px(6), 0, 0);
        mHeaderText.setTextColor(getResources().getColor(R.color.text_color_666666));
        mHeaderText.setTextSize(14);
        this.addView(mHeaderText, textParams);

        this.setMinimumHeight(DensityUtil.dp2px(60));
    }

    public TsyHeader(Context context) {
        this(context, null);
    }

    public void setScrollYListener(ScrollYListener scrollYListener) {
        this.scrollYListener = scrollYListener;
    }

    @NonNull
    @Override
    public View getView() {
        return this;//真实的视图就是自己，不能返回null
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;//指定为平移，不能null
    }

    /**
     * Starts the frame animation and shows it when the layout begins its refresh animation; the
     * arrow is hidden separately in the Refreshing state.
     */
    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        if (mDrawable != null) {
            mDrawable.start();
        }
        mProgressView.setVisibility(VISIBLE);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // 0 means no extra delay before the header closes after refresh.
        return 0;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Switches on newState. None and PullDownToRefresh reset to the first arrow frame and stop
        // the animation so a new pull starts clean; ReleaseToRefresh shows the last frame but
        // leaves arrow and progress visibility alone.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                mHeaderText.setText("请小主下拉~");
                mArrowView.setImageResource(R.drawable.refresh1);
                mArrowView.setVisibility(VISIBLE);
                if (mDrawable != null) {
                    mDrawable.stop();
                }
                mProgressView.setVisibility(GONE);
                break;
            case Refreshing:
                mHeaderText.setText("正在刷新中..");
                mProgressView.setVisibility(VISIBLE);
                mArrowView.setVisibility(GONE);
                break;
            case ReleaseToRefresh:
                mHeaderText.setText("请小主松开~");
                mArrowView.setImageResource(R.drawable.refresh6);
                break;
        }
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onPullingDown(float percent, int offset, int headerHeight, int extendHeight) {
        // Below 0.5 shows refresh2, and each further 0.1 moves one frame, so 0.65 gives refresh4;
        // 0.8 up to under 1 shows refresh6, and 1 or more keeps whatever image was last set.
        if (percent < 0.5) {
            mArrowView.setImageResource(R.drawable.refresh2);
        } else if (percent < 0.6) {
            mArrowView.setImageResource(R.drawable.refresh3);
        } else if (percent < 0.7) {
            mArrowView.setImageResource(R.drawable.refresh4);
        } else if (percent < 0.8) {
            mArrowView.setImageResource(R.drawable.refresh5);
        } else if (percent < 0.9) {
            mArrowView.setImageResource(R.drawable.refresh6);
        } else if (percent < 1) {
            mArrowView.setImageResource(R.drawable.refresh6);
        }
        // Reports only when the offset differs from the last one, so repeated callbacks at the
        // same offset send nothing.
        if (scrollYListener != null && scrollY != offset) {
            scrollY = offset;
            scrollYListener.onScrollYChange(scrollY);
        }
    }

    @Override
    public void onReleasing(float percent, int offset, int headerHeight, int extendHeight) {
        // Same check as onPullingDown, so offsets keep reaching the listener as the header springs
        // back.
        if (scrollYListener != null && scrollY != offset) {
            scrollY = offset;
            scrollYListener.onScrollYChange(scrollY);
        }

    }

    public void setHeaderTextColor(int color) {
        if (mHeaderText != null) {
            mHeaderText.setTextColor(color);
        }
    }
}
