package me.yokeyword.fragmentation;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the swipe-back part of Fragmentation 1.x: a layout around an activity's content or
 * a fragment's view that follows a drag from the enabled screen edge; let go past 40% of the width
 * (or flung outwards) the page slides out and the activity finishes or the fragment is popped,
 * otherwise it slides back. An activity swipes only while no started fragment is on its stack
 * (those swipe themselves); while a fragment is dragged the one under it shows, shifted by the
 * parallax offset.
 */
public class SwipeBackLayout extends FrameLayout {
    private static final float SCROLL_THRESHOLD = 0.4f;

    private final ViewDragHelper mHelper;
    private int mEdgeFlag;
    private int mCurrentEdge;
    private float mParallaxOffset = 0.33f;
    private float mScrollPercent;
    private View mContentView;
    private FragmentActivity mActivity;
    private Fragment mFragment;
    private Fragment mPreFragment;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHelper = ViewDragHelper.create(this, new DragCallback());
        setEdgeOrientation(ViewDragHelper.EDGE_LEFT);
    }

    /**
     * The edges a swipe may start from: ViewDragHelper's EDGE_LEFT (1), EDGE_RIGHT (2) or both.
     */
    public void setEdgeOrientation(int orientation) {
        mEdgeFlag = orientation;
        mHelper.setEdgeTrackingEnabled(orientation);
    }

    /**
     * How far (as a part of the width) the page underneath starts shifted; 0 keeps it still.
     */
    public void setParallaxOffset(float offset) {
        mParallaxOffset = offset;
    }

    /**
     * Moves the activity's content into this layout, which takes its place in the window.
     */
    public void attachToActivity(FragmentActivity activity) {
        mActivity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        decor.removeView(decorChild);
        addView(decorChild);
        mContentView = decorChild;
        decor.addView(this);
    }

    public void attachToFragment(Fragment fragment, View view) {
        mFragment = fragment;
        addView(view);
        mContentView = view;
    }

    private boolean canSwipe() {
        if (mContentView == null) {
            return false;
        }
        if (mActivity != null) {
            return mActivity.getSupportFragmentManager().getBackStackEntryCount() == 0;
        }
        FragmentManager fm = mFragment.getFragmentManager();
        return fm != null && fm.getBackStackEntryCount() > 0 && !mFragment.isHidden();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canSwipe()) {
            return super.onInterceptTouchEvent(ev);
        }
        return mHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canSwipe()) {
            return super.onTouchEvent(event);
        }
        mHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (mHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private View preView() {
        return mPreFragment == null ? null : mPreFragment.getView();
    }

    private void showPreView() {
        if (mFragment != null) {
            mPreFragment = TransactionDelegate.getPreFragment(mFragment);
        }
        View pre = preView();
        if (pre != null) {
            pre.setVisibility(VISIBLE);
            pre.setTranslationX(mCurrentEdge == ViewDragHelper.EDGE_LEFT
                    ? -pre.getWidth() * mParallaxOffset : pre.getWidth() * mParallaxOffset);
        }
    }

    private void resetPreView(boolean shown) {
        View pre = preView();
        if (pre != null) {
            pre.setTranslationX(0);
            if (!shown) {
                pre.setVisibility(GONE);
            }
        }
        mPreFragment = null;
    }

    private void onSwipedOut() {
        if (mActivity != null) {
            mActivity.finish();
            mActivity.overridePendingTransition(0, 0);
        } else {
            resetPreView(true);
            mFragment.getFragmentManager().popBackStack();
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            if (child != mContentView) {
                return false;
            }
            if (mHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT & mEdgeFlag, pointerId)) {
                mCurrentEdge = ViewDragHelper.EDGE_LEFT;
            } else if (mHelper.isEdgeTouched(ViewDragHelper.EDGE_RIGHT & mEdgeFlag, pointerId)) {
                mCurrentEdge = ViewDragHelper.EDGE_RIGHT;
            } else {
                return false;
            }
            showPreView();
            return true;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return (mEdgeFlag & (ViewDragHelper.EDGE_LEFT | ViewDragHelper.EDGE_RIGHT)) != 0 ? 1 : 0;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            if (mCurrentEdge == ViewDragHelper.EDGE_LEFT) {
                return Math.min(child.getWidth(), Math.max(left, 0));
            }
            return Math.min(0, Math.max(left, -child.getWidth()));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            mScrollPercent = Math.abs((float) left / changedView.getWidth());
            View pre = preView();
            if (pre != null) {
                float shift = pre.getWidth() * mParallaxOffset * (1 - mScrollPercent);
                pre.setTranslationX(mCurrentEdge == ViewDragHelper.EDGE_LEFT ? -shift : shift);
            }
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int width = releasedChild.getWidth();
            int left = 0;
            if (mCurrentEdge == ViewDragHelper.EDGE_LEFT) {
                if (xvel > 0 || (xvel == 0 && mScrollPercent > SCROLL_THRESHOLD)) {
                    left = width;
                }
            } else if (xvel < 0 || (xvel == 0 && mScrollPercent > SCROLL_THRESHOLD)) {
                left = -width;
            }
            mHelper.settleCapturedViewAt(left, 0);
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state != ViewDragHelper.STATE_IDLE) {
                return;
            }
            if (mScrollPercent >= 1) {
                onSwipedOut();
            } else {
                resetPreView(false);
            }
        }
    }
}
