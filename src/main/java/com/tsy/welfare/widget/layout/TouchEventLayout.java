/*
 * A FrameLayout that can take every touch gesture away from its children. While the intercept flag
 * is true, onInterceptTouchEvent returns true; otherwise the FrameLayout default decides.
 */
package com.tsy.welfare.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class TouchEventLayout extends FrameLayout {

    private boolean mIsIntercept = false;

    public TouchEventLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchEventLayout(Context context, boolean isIntercept) {
        super(context);
        mIsIntercept = isIntercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The flag can change at any time through setIsIntercept; the XML constructor starts with
        // false.
        return mIsIntercept ? mIsIntercept : super.onInterceptTouchEvent(ev);
    }

    public void setIsIntercept(boolean isIntercept) {
        mIsIntercept = isIntercept;
    }

}
