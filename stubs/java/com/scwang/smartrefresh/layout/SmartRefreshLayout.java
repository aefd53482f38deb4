/*
 * Everything follows one offset, mSpinner, and mState: a vertical move past the touch slop starts
 * a drag only in state None and only where the content cannot scroll further that way; moveSpinner
 * shifts the views by half the finger's travel and picks the pull or release state by comparing
 * the offset with the header or footer height; release refreshes, loads or drops back to 0; and
 * finishRefresh or finishLoadmore later resets to None through close.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.view.ScrollingView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * Stand-in for SmartRefreshLayout 1.0.3: holds its content view and, from its XML children, an
 * optional RefreshHeader above it and RefreshFooter below it. Pulling down while the content is at
 * its top moves header and content down; let go past the header's height it refreshes (as does
 * autoRefresh) and calls the refresh listener until finishRefresh. Pulling up at the content's end
 * with load-more on does the same with the footer, the load-more listener and finishLoadmore.
 * Header and footer get every state change and the pull/release offsets.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout, RefreshKernel {
    private static final float DRAG_RATE = 0.5f;

    private View mContent;
    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private int mHeaderHeight;
    private int mFooterHeight;
    private final int mDefaultHeight = DensityUtil.dp2px(60);
    private final int mTouchSlop;

    private RefreshState mState = RefreshState.None;
    private boolean mEnableLoadmore = true;
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;

    private int mSpinner;
    private float mDownY;
    private boolean mDragging;
    private boolean mPullDown;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mHeader == null) {
                mHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && mFooter == null) {
                mFooter = (RefreshFooter) child;
            } else if (mContent == null) {
                mContent = child;
            }
        }
    }

    // ---- measuring and layout: the content fills the layout, header and footer sit outside it

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        if (mContent != null) {
            measureChildWithMargins(mContent, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            width = mContent.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            height = mContent.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (mHeader != null) {
            measureChild(mHeader.getView(), widthMeasureSpec, unspecified);
            int headerHeight = mHeader.getView().getMeasuredHeight();
            if (headerHeight != mHeaderHeight) {
                mHeaderHeight = headerHeight;
                mHeader.onInitialized(this, headerHeight, headerHeight * 2);
            }
        }
        if (mFooter != null) {
            measureChild(mFooter.getView(), widthMeasureSpec, unspecified);
            int footerHeight = mFooter.getView().getMeasuredHeight();
            if (footerHeight != mFooterHeight) {
                mFooterHeight = footerHeight;
                mFooter.onInitialized(this, footerHeight, footerHeight * 2);
            }
        }
        setMeasuredDimension(
                resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (mContent != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            mContent.layout(left + lp.leftMargin, top + lp.topMargin,
                    left + lp.leftMargin + mContent.getMeasuredWidth(),
                    top + lp.topMargin + mContent.getMeasuredHeight());
        }
        if (mHeader != null) {
            View header = mHeader.getView();
            header.layout(left, top - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top);
        }
        if (mFooter != null) {
            View footer = mFooter.getView();
            int bottom = getMeasuredHeight() - getPaddingBottom();
            footer.layout(left, bottom, left + footer.getMeasuredWidth(), bottom + footer.getMeasuredHeight());
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    // ---- touch: a pull starts when the content cannot scroll further that way

    private static View scrollableIn(View view) {
        if (view instanceof ScrollingView || view instanceof AbsListView
                || view instanceof ScrollView || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = scrollableIn(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private boolean startsDrag(float dy) {
        if (mState != RefreshState.None || mContent == null || Math.abs(dy) <= mTouchSlop) {
            return false;
        }
        View scrollable = scrollableIn(mContent);
        View target = scrollable != null ? scrollable : mContent;
        if (dy > 0 && !target.canScrollVertically(-1)) {
            mPullDown = true;
        } else if (dy < 0 && mEnableLoadmore && !target.canScrollVertically(1)) {
            mPullDown = false;
        } else {
            return false;
        }
        mDragging = true;
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    startsDrag(ev.getY() - mDownY);
                }
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (mDragging || startsDrag(dy)) {
                    int spinner = (int) (dy * DRAG_RATE);
                    moveSpinner(mPullDown ? Math.max(spinner, 0) : Math.min(spinner, 0), true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    onReleased();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private int headerHeight() {
        return mHeaderHeight > 0 ? mHeaderHeight : mDefaultHeight;
    }

    private int footerHeight() {
        return mFooterHeight > 0 ? mFooterHeight : mDefaultHeight;
    }

    /**
     * Moves content, header and footer by spinner (down when positive) and reports the offset.
     */
    private void moveSpinner(int spinner, boolean dragging) {
        // Each offset is applied at once, on release and on close too; the library animates the
        // views to each new offset after the finger lifts.
        mSpinner = spinner;
        if (mContent != null) {
            mContent.setTranslationY(spinner);
        }
        if (mHeader != null) {
            mHeader.getView().setTranslationY(Math.max(spinner, 0));
            int offset = Math.max(spinner, 0);
            float percent = (float) offset / headerHeight();
            if (dragging) {
                mHeader.onPullingDown(percent, offset, headerHeight(), headerHeight() * 2);
            } else {
                mHeader.onReleasing(percent, offset, headerHeight(), headerHeight() * 2);
            }
        }
        if (mFooter != null) {
            mFooter.getView().setTranslationY(Math.min(spinner, 0));
            int offset = Math.max(-spinner, 0);
            float percent = (float) offset / footerHeight();
            if (dragging) {
                mFooter.onPullingUp(percent, offset, footerHeight(), footerHeight() * 2);
            } else {
                mFooter.onPullReleasing(percent, offset, footerHeight(), footerHeight() * 2);
            }
        }
        if (dragging) {
            if (mPullDown) {
                setState(spinner >= headerHeight() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            } else {
                setState(-spinner >= footerHeight() ? RefreshState.ReleaseToLoad : RefreshState.PullToUpLoad);
            }
        }
    }

    private void onReleased() {
        if (mState == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (mState == RefreshState.ReleaseToLoad) {
            startLoadmore();
        } else {
            moveSpinner(0, false);
            setState(RefreshState.None);
        }
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (mHeader != null) {
            mHeader.onStateChanged(this, old, state);
        }
        if (mFooter != null) {
            mFooter.onStateChanged(this, old, state);
        }
    }

    private void startRefresh() {
        moveSpinner(mHeader != null ? headerHeight() : 0, false);
        setState(RefreshState.Refreshing);
        if (mHeader != null) {
            mHeader.onStartAnimator(this, headerHeight(), headerHeight() * 2);
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        } else {
            finishRefresh();
        }
    }

    private void startLoadmore() {
        moveSpinner(mFooter != null ? -footerHeight() : 0, false);
        setState(RefreshState.Loading);
        if (mFooter != null) {
            mFooter.onStartAnimator(this, footerHeight(), footerHeight() * 2);
        }
        if (mLoadmoreListener != null) {
            mLoadmoreListener.onLoadmore(this);
        } else {
            finishLoadmore();
        }
    }

    /**
     * Closes after the delay the header or footer asks for in onFinish.
     */
    private void close(int delay) {
        Runnable reset = new Runnable() {
            @Override
            public void run() {
                moveSpinner(0, false);
                setState(RefreshState.None);
            }
        };
        if (delay > 0) {
            postDelayed(reset, delay);
        } else {
            reset.run();
        }
    }

    // ---- RefreshLayout

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    @Override
    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
    }

    @Override
    public void setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
    }

    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None) {
            return false;
        }
        // startRefresh runs at once, so a refresh listener that is set is called before
        // autoRefresh returns; the library first animates the header open and calls the listener
        // afterwards.
        startRefresh();
        return true;
    }

    @Override
    public void finishRefresh() {
        if (mState == RefreshState.Refreshing) {
            close(mHeader != null ? mHeader.onFinish(this, true) : 0);
        }
    }

    @Override
    public void finishLoadmore() {
        if (mState == RefreshState.Loading) {
            close(mFooter != null ? mFooter.onFinish(this, true) : 0);
        }
    }
}
