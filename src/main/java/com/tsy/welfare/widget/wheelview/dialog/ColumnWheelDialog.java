/*
 * Builds its whole layout in code: a bar with cancel, title and OK texts sits over a row of five
 * NumberPickers, and all the pickers stay hidden until setItems fills them. setItems stores each
 * column's item array and fills its wheel's labels, and setSelected then moves wheels within
 * range. A button click reads each wheel's index back into the stored arrays and hands those items
 * to the callback. The window sits at the bottom at full width.
 */
package com.tsy.welfare.widget.wheelview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tsy.welfare.R;
import com.tsy.welfare.utils.ResourceUtil;
import com.tsy.welfare.widget.wheelview.base.WheelItem;

/**
 * Bottom dialog with up to five wheel columns (left, middle, right, left two, right two). A column
 * shows only when it is given items. The OK callback gets the selected item of each shown column
 * (null for the others); returning true keeps the dialog open.
 */
public class ColumnWheelDialog<T0 extends WheelItem, T1 extends WheelItem, T2 extends WheelItem,
        T3 extends WheelItem, T4 extends WheelItem> extends Dialog {

    private final TextView titleView;
    private final TextView cancelView;
    private final TextView okView;
    /**
     * Wheel i shows columns[i]; both follow the order left, middle, right, left two, right two.
     */
    private final NumberPicker[] wheels = new NumberPicker[5];
    private final WheelItem[][] columns = new WheelItem[5][];

    public ColumnWheelDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 15 dp of padding around each bar text.
        int padding = DensityUtil.dp2px(15);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(ResourceUtil.getColor(R.color.bg_white));

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        cancelView = barText(context, padding, R.color.color_999);
        titleView = barText(context, padding, R.color.text_color_333333);
        titleView.setGravity(Gravity.CENTER);
        okView = barText(context, padding, R.color.color_FF0040);
        bar.addView(cancelView);
        // The title takes all the width left over, which pushes cancel to the left edge and OK to
        // the right.
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(okView);
        root.addView(bar);

        LinearLayout wheelLayout = new LinearLayout(context);
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = new NumberPicker(context);
            // Keeps the picker's text field from taking focus, so values are chosen by scrolling,
            // not typed.
            wheels[i].setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheels[i].setVisibility(View.GONE);
            // Zero width with weight 1: the shown wheels share the row equally and GONE ones take
            // no space, so three shown columns get a third each.
            wheelLayout.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheelLayout);
        setContentView(root);

        Window window = getWindow();
        // getWindow can be null, and the placement is skipped then.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView barText(Context context, int padding, int colorRes) {
        TextView textView = new TextView(context);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(ResourceUtil.getColor(colorRes));
        return textView;
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setCancelButton(String text, final OnClickCallBack<T0, T1, T2, T3, T4> callBack) {
        setButton(cancelView, text, callBack);
    }

    public void setOKButton(String text, final OnClickCallBack<T0, T1, T2, T3, T4> callBack) {
        setButton(okView, text, callBack);
    }

    private void setButton(TextView button, String text, final OnClickCallBack<T0, T1, T2, T3, T4> callBack) {
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onClick(View v) {
                // A missing callback, or one that returns false, dismisses the dialog; the casts
                // hold as long as setItems put arrays of T0 to T4 in columns.
                if (callBack == null || !callBack.callBack(v, (T0) selected(0), (T1) selected(1), (T2) selected(2),
                        (T3) selected(3), (T4) selected(4))) {
                    dismiss();
                }
            }
        });
    }

    public void setItems(T0[] left, T1[] middle, T2[] right, T3[] leftTwo, T4[] rightTwo) {
        WheelItem[][] items = {left, middle, right, leftTwo, rightTwo};
        for (int i = 0; i < wheels.length; i++) {
            // Stored even when null or empty, so selected later returns null for that column
            // rather than an item from an earlier call.
            columns[i] = items[i];
            NumberPicker wheel = wheels[i];
            if (items[i] == null || items[i].length == 0) {
                wheel.setVisibility(View.GONE);
                continue;
            }
            String[] texts = new String[items[i].length];
            for (int j = 0; j < texts.length; j++) {
                texts[j] = items[i][j].getShowText();
            }
            // The displayed values must be cleared before the range shrinks below their count.
            wheel.setDisplayedValues(null);
            wheel.setMinValue(0);
            // The range is set before the new texts so that their count matches it; three items
            // give range 0 to 2 and three labels.
            wheel.setMaxValue(texts.length - 1);
            wheel.setDisplayedValues(texts);
            // No wrap: scrolling stops at the first and the last item.
            wheel.setWrapSelectorWheel(false);
            wheel.setVisibility(View.VISIBLE);
        }
    }

    public void setSelected(int left, int middle, int right, int leftTwo, int rightTwo) {
        int[] selected = {left, middle, right, leftTwo, rightTwo};
        for (int i = 0; i < wheels.length; i++) {
            // An index outside a column, or a column without items, leaves that wheel where it is;
            // 5 on a three-item column is ignored.
            if (columns[i] != null && selected[i] >= 0 && selected[i] < columns[i].length) {
                wheels[i].setValue(selected[i]);
            }
        }
    }

    @Nullable
    private WheelItem selected(int column) {
        if (columns[column] == null || columns[column].length == 0) {
            return null;
        }
        // The wheel's range was set from this same array, so its value is a valid index into it.
        return columns[column][wheels[column].getValue()];
    }

    public interface OnClickCallBack<T0, T1, T2, T3, T4> {
        /**
         * @return true to keep the dialog showing
         */
        boolean callBack(View v, @Nullable T0 left_item, @Nullable T1 middle_item, @Nullable T2 right_item,
                         @Nullable T3 left_item_two, @Nullable T4 right_item_two);
    }
}
