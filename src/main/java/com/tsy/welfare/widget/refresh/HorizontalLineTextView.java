/*
 * Draws its text left-aligned and vertically centered, with a gray line across the full measured
 * width 1dp below the vertical middle, replacing the text view's own drawing. showText only sets
 * the text, and measuring keeps the size the text view computed.
 */
package com.tsy.welfare.widget.refresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import com.tsy.welfare.R;
import com.tsy.welfare.utils.ResourceUtil;

/**
 * 绘制横线的TextView
 */

public class HorizontalLineTextView extends AppCompatTextView {

    private static final String TAG = HorizontalLineTextView.class.getSimpleName();

    private Paint mBackPaint; //横线画笔
    private Paint mTextPaint; //文字画笔
    private int mItemSpace; //间距
    private Context context;

    public HorizontalLineTextView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public HorizontalLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public HorizontalLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();

        String text = getText().toString();
        int length = text.length();

        DisplayMetrics metrics = getContext().getApplicationContext().getResources().getDisplayMetrics();
        float density = metrics.density;
        int offsetX = Math.round(5 * length * density);
        int offsetY = Math.round(6 * length * density);

        // Keeps the size AppCompatTextView measured, with no added width or height.
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    private void init() {
        mBackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBackPaint.setColor(getResources().getColor(R.color.gray));
        mBackPaint.setStyle(Paint.Style.STROKE);

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(ResourceUtil.getColor(R.color.color_999));
        mTextPaint.setStyle(Paint.Style.STROKE);
        // Text size is copied once from the view at construction.
        mTextPaint.setTextSize(getTextSize());
    }

    /**
     * 外部调用展示文字
     *
     * @param msg 需要展示的字符串
     */
    public void showText(String msg) {
        setText(msg);
    }

    /**
     * 设置间距
     *
     * @param space 间距
     */
    public void setItemSpace(int space) {
        mItemSpace = space;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String content = getText().toString();
        // Nothing, not even the line, is drawn for empty text.
        if (TextUtils.isEmpty(content)) return;
        int viewHeight = getHeight();
        int text_y = viewHeight >>> 1; //分割线高度

        // Same centering as the boxed view: the baseline is the middle minus half of descent plus
        // ascent, and since ascent is negative it lands below the middle.
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        //baseline在此分割线的mid基础上,上移（descent + ascent）/2
        int startY = Math.round((fontMetrics.descent + fontMetrics.ascent) / 2);
        int baseline = text_y - startY; //居中线

        // Density is read on each draw, turning the 1dp and 3dp offsets into pixels.
        float mDpi = getResources().getDisplayMetrics().density;
        int mTopSpace = Math.round(3 * mDpi);
        int top = text_y + startY - mTopSpace;
        int bottom = baseline + mTopSpace;

        Paint textPaint = mTextPaint;
        Paint backPaint = mBackPaint;

        // The line runs from x 0 to the measured width whatever the text width; the text baseline
        // is also moved down 1dp so the two keep their spacing.
        canvas.drawLine(0, text_y + 1 * mDpi, getMeasuredWidth(), text_y + 1 * mDpi, backPaint);
        canvas.drawText(getText().toString(), 0, baseline + 1 * mDpi, textPaint);
    }
}
