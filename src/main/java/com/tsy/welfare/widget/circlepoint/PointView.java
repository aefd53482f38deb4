/*
 * Shows a centered horizontal row of small round indicator dots, one of them highlighted. addPoint
 * builds the row from scratch, creating Point children that start grey and marking the first as
 * selected. checkItem then moves the highlight by unchecking the remembered dot and checking the
 * one at the given index. mPoints and mCheckItem carry that state between the two calls, so
 * addPoint must run before checkItem.
 */
package com.tsy.welfare.widget.circlepoint;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

public class PointView extends LinearLayout {

    private Paint mPaint;
    private static final int CHECK_COLOR = Color.parseColor("#EE7100");
    private static final int UNCHECK_COLOR = Color.parseColor("#D8D8D8");

    /**
     * The dots in display order, replaced on every addPoint call.
     */
    private Point[] mPoints;
    /**
     * The dot now painted in the selected color; checkItem unchecks it before picking the new one.
     */
    private Point mCheckItem;

    public PointView(Context context) {
        super(context);
        init();
    }

    public PointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * 设置小圆点个数
     * @param num 小圆点个数
     */
    public void addPoint(int num) {
        addPoint(num, CHECK_COLOR);
    }

    /**
     * 选择某个item
     * @param position 第几个item
     */
    public void checkItem(int position) {
        // Needs a prior addPoint call and 0 <= position < number of dots. setCheck returns the
        // same Point, so the newly checked dot is stored in one step.
        mCheckItem.setCheck(false);
        mCheckItem = mPoints[position].setCheck(true);
    }

    /**
     * 设置小圆点个数
     * @param num 小圆点个数
     * @param color 选中色值
     */
    public void addPoint(int num, int color) {
        // Each call replaces the earlier dots. num must be at least 1 because points[0] becomes the
        // checked item.
        removeAllViews();
        Point[] points = new Point[num];
        // Sizes are in dp scaled by screen density. At density 2 each dot is 12 px square, and
        // every dot after the first gets a 20 px left margin.
        float density = getResources().getDisplayMetrics().density;

        // 小圆点的宽高
        int width = (int) (6 * density);
        for (int i = 0; i < num; i++) {

            Point point = new Point(getContext(), color);
            LayoutParams params = new LayoutParams(width, width);
            if (i == 0) { // 默认第一个为选中状态
                point.setCheck(true);
            } else { // 间距
                params.leftMargin = (int) (10 * density);
            }
            points[i] = point;
            addView(point, params);
        }
        // points[0] is the dot checked in the loop, so mCheckItem matches what is drawn.
        mCheckItem = points[0];
        mPoints = points;
    }

    public static class Point extends View {

        private Paint mPaint;
        private int mCheckColor;

        public Point(Context context, int color) {
            this(context,null,0);
            // mCheckColor is set after the chained constructor has run initView, so a new dot
            // starts in UNCHECK_COLOR until setCheck(true).
            mCheckColor = color;
        }

        public Point(Context context, @Nullable AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public Point(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initView();
        }

        private void initView() {
            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(UNCHECK_COLOR);
        }

        /**
         * 设置是否选中
         * @param isCheck 是否
         */
        public Point setCheck(boolean isCheck) {
            if (isCheck) {
                mPaint.setColor(mCheckColor);
            } else {
                mPaint.setColor(UNCHECK_COLOR);
            }
            // invalidate makes the view redraw with the new paint color.
            invalidate();
            return this;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // The radius is half the width, centered at (r, r). The dots are laid out square, so
            // the circle fills its box.
            int value = getMeasuredWidth();
            int r = value >>> 1;
            canvas.drawCircle(r, r, r, mPaint);
        }
    }
}
