/*
 * setIntercept switches a flag that both touch methods read. While the flag is true, the layout
 * takes every touch for itself, so no child can be tapped or typed into.
 */
package com.tsy.welfarelib.ui.widget.layout;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * LinearLayout that can keep touches from its children, e.g. to lock an input filled in for the user.
 */
public class InterceptLinearLayout extends LinearLayout {

    private boolean mIntercept = false;

    public InterceptLinearLayout(Context context) {
        super(context);
    }

    public InterceptLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIntercept(boolean intercept) {
        mIntercept = intercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true here takes the gesture from the children before they see it.
        return mIntercept || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consuming the event keeps the gesture with this layout instead of passing it to the
        // parent.
        return mIntercept || super.onTouchEvent(event);
    }
}
