/*
 * Paints one anti-aliased filled dot whose color comes from a resource default, may be overridden
 * by the pointColor layout attribute, and can be changed later through setDefaultColor.
 */
package com.tsy.welfare.widget.circlepoint;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.tsy.welfare.R;

/**
 * Draws one filled circle in the color_F40000 resource color, which the pointColor attribute can
 * override.
 */
public class CirclePointView extends View {
    private int mDefaultColor;
    private Paint mDrawPoint;

    public CirclePointView(Context context) {
        this(context, null);
    }

    public CirclePointView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePointView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // The resource color is read first so it serves as the fallback when attrs is null or
        // lacks pointColor.
        mDefaultColor = getResources().getColor(R.color.color_F40000);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CirclePointView);
            mDefaultColor = array.getColor(R.styleable.CirclePointView_pointColor, mDefaultColor);
            array.recycle();
        }

        mDrawPoint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDrawPoint.setStyle(Paint.Style.FILL);
        mDrawPoint.setColor(mDefaultColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The radius is half the measured width, with the center at (r, r): a 12 px wide view
        // gives r = 6 and a dot centered at (6, 6). Height is not consulted, so the whole dot
        // shows only when the view is at least as tall as it is wide.
        int value = getMeasuredWidth();
        int r = value >>> 1;
        canvas.drawCircle(r, r, r, mDrawPoint);
    }

    public int getDefaultColor() {
        return mDefaultColor;
    }

    public void setDefaultColor(int defaultColor) {
        mDefaultColor = defaultColor;
        // Only the paint changes here; the new color appears the next time the view draws.
        mDrawPoint.setColor(defaultColor);
    }
}
