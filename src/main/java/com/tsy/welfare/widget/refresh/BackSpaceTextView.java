/*
 * Shows a string of digits as a row of equal-width filled boxes, each holding one white character,
 * and can count up to a number before showing it. showText parses the target, fills the shared
 * counter fields and posts mTimer, which every 10 ms shows the next zero-padded value until it
 * reaches the target and then restores the exact string. onMeasure grows the view per character to
 * fit the box padding, and onDraw, which replaces normal text drawing, lays the boxes out from the
 * left edge, centered vertically.
 */
package com.tsy.welfare.widget.refresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import com.tsy.welfare.R;

/**
 * 支持绘制背景的TextView
 */

public class BackSpaceTextView extends AppCompatTextView {

    private static final String TAG = BackSpaceTextView.class.getSimpleName();

    /**
     * Milliseconds between counting steps, as passed to postDelayed.
     */
    private static final int TIMER_DELAY = 10; //时间定时器间隔

    private Paint mBackPaint; //文字背景画笔
    private Paint mTextPaint; //文字画笔

    /**
     * Exact string given to showText; its length sets how many digits each intermediate value is
     * padded to.
     */
    private String mCountString; //计数字符串
    /**
     * Value the next timer step shows; set to mNumCount when counting ends.
     */
    private int mTimerCount; //时间定时器计数
    private int mNumCount; //目标数值
    private int mItemSpace; //计数间隔

    private int mSpace; //两个矩形的间距
    private int mTopSpace; //背景矩形超出文字上下的距离
    private float mDpi;

    public BackSpaceTextView(Context context) {
        super(context);
        init();
    }

    public BackSpaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BackSpaceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Adds 5dp of width and 6dp of height per character to what the text view measured; three
        // characters at density 2 add 30 px and 36 px.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();

        String text = getText().toString();
        int length = text.length();

        DisplayMetrics metrics = getContext().getApplicationContext().getResources().getDisplayMetrics();
        float density = metrics.density;
        int offsetX = Math.round(5 * length*density);
        int offsetY = Math.round(6 * length*density);
        setMeasuredDimension(measuredWidth + offsetX, measuredHeight + offsetY);
    }

    private void init() {
        mBackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBackPaint.setColor(getResources().getColor(R.color.color_ff5858));
        mBackPaint.setStyle(Paint.Style.FILL);

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setStyle(Paint.Style.STROKE);
        // Text size is copied once here, so later setTextSize calls do not reach the drawn
        // characters.
        mTextPaint.setTextSize(getTextSize());

        mDpi = getResources().getDisplayMetrics().density;
        mSpace = Math.round(1 * mDpi);
        mTopSpace = Math.round(3 * mDpi);
    }

    /**
     * 外部调用展示文字
     * @param msg 需要展示的字符串
     */
    public void showText(String msg) {
        setText(msg);
        mCountString = msg;
        // msg must be a plain decimal integer, or parseInt throws after the text has already been
        // set.
        int goalCount = Integer.parseInt(msg); //目标计数

        // Counting starts at one three-hundredth of the target and steps by the same amount, about
        // 300 steps: "1200" starts at 4 and steps by 4, while "0150" gives 0 and the step is
        // raised to 1.
        int itemCount = goalCount / 300; //分为三百等份
        mTimerCount = itemCount;
        mItemSpace = Math.max(1, itemCount); //至少每次加1，避免计数停滞
        mNumCount = goalCount;

        // Cancels any count still running so two timers never update the text together.
        removeCallbacks(mTimer);
        post(mTimer);
    }

    private Runnable mTimer = new Runnable() {
        @Override
        public void run() {
            if (mTimerCount < mNumCount) {
                String content = String.valueOf(mTimerCount);
                // Pads to the target's length: with "1200" the value 4 shows as "0004".
                int length = mCountString.length() - content.length();
                //位数不够的补位
                for (int i = 0; i < length; i++) {
                    content = "0" + content;
                }

                // The increment comes after content is built, so the value shown is the one before
                // it; a step past the target falls into the else branch.
                mTimerCount += mItemSpace;

                setText(content);
                postDelayed(this, TIMER_DELAY);
            } else {
                // Snaps to the exact target string, since the last step may overshoot.
                mTimerCount = mNumCount;
                setText(mCountString);
            }
        }
    };

    @Override
    protected void onDraw(Canvas canvas) {
        String content = getText().toString();
        if (TextUtils.isEmpty(content)) return;
        char[] chars = content.toCharArray();
        int viewHeight = getHeight();
        int text_y = viewHeight >>> 1; //分割线高度

        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        //baseline在此分割线的mid基础上,上移（descent + ascent）/2
        int startY = Math.round((fontMetrics.descent + fontMetrics.ascent) / 2);
        // Ascent is negative, so with ascent -30, descent 8 and a 100 px view, startY is -11 and
        // the baseline 61, centering the glyphs on y 50.
        int baseline = text_y - startY; //居中线

        float[] widths = new float[content.length()];
        mTextPaint.getTextWidths(content, widths);

        // Every box uses the first character's width, so all boxes are equal whatever the glyphs.
        float charWidth = widths[0]; //单个字符宽度

        //每个字符的背景矩形绘制位置定义
        int top = text_y + startY - mTopSpace;
        int bottom = baseline + mTopSpace;

        Paint textPaint = mTextPaint;
        Paint backPaint = mBackPaint;
        // Each box is 4dp wider than the character, which is drawn 2dp in; with a 20 px character
        // at density 2 the box is 28 px and the second box starts at 30.
        int w = Math.round(charWidth + mDpi * 4); //添加的背景区域
        int halfExW = Math.round(mDpi * 2);
        for (int i = 0; i < chars.length; i++) {
            int left = i * (w + mSpace);
            int right = left + w;

            Rect rect = new Rect(left, top, right, bottom);
            canvas.drawRect(rect, backPaint);
            String textChar = String.valueOf(chars[i]);
            canvas.drawText(textChar, left + halfExW, baseline, textPaint);
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        // Cancels a pending step only when the count has not reached its target.
        if(mTimerCount!=mNumCount){
            removeCallbacks(mTimer);
        }
        super.onDetachedFromWindow();
    }
}
