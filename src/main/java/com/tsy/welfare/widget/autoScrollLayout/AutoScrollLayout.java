/*
 * Cycles a title and a time string through one row inside a ViewSwitcher, moving on with a timer
 * and reporting the shown item's index on click. setTextList copies both lists into fields and
 * resets the position. startAutoScroll then posts a message whose handler shows the next pair,
 * stores its index as the view tag, and reposts itself after scrollDuration while more than one
 * item exists. stopAutoScroll drops the pending message, and the click listener reads the tag back
 * to call OnItemClickListener.
 */
package com.tsy.welfare.widget.autoScrollLayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.zallazo.core.R;

import java.util.ArrayList;

/**
 * 可配置属性 文字大小，padding，滚动时长，动画时长，文字颜色
 */

public class AutoScrollLayout extends ViewSwitcher{

    /**
     * The left and right labels of the single row built in addView; setText writes both on every
     * tick.
     */
    private TextView title;
    private TextView time;

    private OnItemClickListener itemClickListener;
    private Context mContext;
    // 滚动时长
    private int scrollDuration = 3000;
    // 动画时长
    private int animDuration = 1000;
    private float mTextSize = 24;
    private int mPadding = 20;
    private int textColor = 0xff000000;

    private LayoutInflater inflater;
    /**
     * Internal copies filled by setTextList. The handler indexes both lists with the same counter,
     * each reduced modulo its own size.
     */
    private ArrayList<String> textList, timeList;
    //  当前显示的item的位置
    private int currentId = -1;

    /**
     * 开始滚动
     */
    private static final int FLAG_START_AUTO_SCROLL = 1001;
    /**
     * 停止滚动
     */
    private static final int FLAG_STOP_AUTO_SCROLL = 1002;

    /**
     * Drives the scroll loop: every scheduled step is a FLAG_START_AUTO_SCROLL message on this
     * handler, so removing that message ends the loop.
     */
    private Handler handler;


    public AutoScrollLayout(Context context) {
        this(context, null);
        mContext = context;
    }

    public AutoScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        inflater = LayoutInflater.from(mContext);

        // 自定义属性
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.autoScrollHeight);
        // Each attribute falls back to the field's initial value when the layout does not set it.
        mTextSize = t.getFloat(R.styleable.autoScrollHeight_textSize, mTextSize);
        mPadding = (int) t.getDimension(R.styleable.autoScrollHeight_textPadding, mPadding);
        scrollDuration = t.getInteger(R.styleable.autoScrollHeight_scrollDuration, scrollDuration);
        animDuration = t.getInteger(R.styleable.autoScrollHeight_animDuration, animDuration);
        textColor = t.getColor(R.styleable.autoScrollHeight_scrollTextColor, textColor);
        // The TypedArray goes back to the system pool here and must not be read afterwards.
        t.recycle();

        init();
    }


    private void init() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case FLAG_START_AUTO_SCROLL:
                        if (textList.size() > 0) {
                            // currentId starts at -1, so the first message shows index 0. With
                            // three items the ticks show 0, 1, 2, then 3 % 3 = 0 again, so the row
                            // wraps around without resetting the counter.
                            currentId++;
                            setText(textList.get(currentId % textList.size()), timeList.get(currentId % timeList.size()));
                            // 点击时回传当前显示的位置
                            setTag(currentId % textList.size());
                        }
                        // With one item the row is filled once and no further tick is scheduled.
                        // With none, nothing is shown and the loop stops.
                        if (textList.size() > 1) {
                            handler.sendEmptyMessageDelayed(FLAG_START_AUTO_SCROLL, scrollDuration);
                        }
                        break;

                    case FLAG_STOP_AUTO_SCROLL:
                        handler.removeMessages(FLAG_START_AUTO_SCROLL);
                        break;
                }
            }
        };

        // The lists are created empty so the handler's size checks work before setTextList is ever
        // called.
        textList = new ArrayList<>();
        timeList = new ArrayList<>();

        addView();
    }

    /**
     * 设置viewfilpper循环数据
     * 滚动的文本列表
     */
    public void setTextList(ArrayList<String> textList, ArrayList<String> timeList) {
        // The contents are copied, so later changes to the caller's lists do not reach the
        // scroller. Scrolling is not restarted here; the next tick starts again from the first
        // item because currentId goes back to -1.
        this.textList.clear();
        this.textList.addAll(textList);
        this.timeList.clear();
        this.timeList.addAll(timeList);
        currentId = -1;
    }

    /**
     * 开始滚动
     */
    public void startAutoScroll() {
        handler.removeMessages(FLAG_START_AUTO_SCROLL); // 清除之前还没执行的滚动请求
        // Sent with no delay, so the first item appears on the next pass of the message queue
        // rather than after scrollDuration.
        handler.sendEmptyMessage(FLAG_START_AUTO_SCROLL);
    }

    /**
     * 停止滚动
     */
    public void stopAutoScroll() {
        // Only queued ticks are removed. The row keeps its current item and currentId is kept, so
        // a later startAutoScroll resumes with the next item.
        handler.removeMessages(FLAG_START_AUTO_SCROLL);
    }

    private void addView() {
        // 一行：标题在左，时间在右
        LinearLayout item = new LinearLayout(mContext);
        title = new TextView(mContext);
        time = new TextView(mContext);
        // Width 0 with weight 1 makes the title take all the width left after the time label,
        // which keeps its natural size at the right end.
        item.addView(title, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        item.addView(time);
        addView(item);
        // The listener is set on the switcher itself, so v is this view and its tag is the index
        // stored by the handler.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 还没有显示任何一条时没有位置可回传
                if (itemClickListener != null && v.getTag() != null) {
                    itemClickListener.onItemClick((int)(v.getTag()));
                }
            }
        });
    }

    /**
     * 设置新的要显示的文本
     */
    private void setText(String text,String textTime) {
        title.setText(text);
        time.setText(textTime);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
