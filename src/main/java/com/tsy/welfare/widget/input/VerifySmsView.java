/*
 * Builds a row of equal, one-digit number boxes that work as one code field. Typing moves the
 * focus forward and delete in an empty box clears and focuses the one before it. After each typed
 * digit the boxes are read in order, and the listener gets the code only when none is empty.
 * clearInput resets everything for a new attempt.
 */
package com.tsy.welfare.widget.input;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tsy.welfare.R;
import com.tsy.welfare.utils.ResourceUtil;

/**
 * SMS code input: one box per digit. A typed digit moves on to the next box, delete in an empty
 * box goes back one, and the listener gets the whole code once every box holds a digit.
 */
public class VerifySmsView extends LinearLayout {

    /**
     * This count sets the number of boxes, the length of the code and the last index (5) that
     * focus can move to.
     */
    private static final int CODE_LENGTH = 6;

    private AppCompatEditText[] mInputs = new AppCompatEditText[CODE_LENGTH];
    private CompleteListener mCompleteListener;

    public interface CompleteListener {
        void onComplete(String content);
    }

    public VerifySmsView(Context context) {
        this(context, null);
    }

    public VerifySmsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < CODE_LENGTH; i++) {
            final int index = i;
            AppCompatEditText input = new AppCompatEditText(context);
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
            // The length filter keeps one character per box, so a full box takes no more typing
            // until it is emptied.
            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            input.setGravity(Gravity.CENTER);
            input.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            input.setTextColor(ResourceUtil.getColor(context, R.color.color_151515));
            input.setBackgroundResource(R.drawable.login_bg_sms_input);
            input.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 gives the boxes equal shares of the row; each is 48 dp tall.
            LayoutParams params = new LayoutParams(0, DensityUtil.dp2px(48), 1);
            // Only boxes after the first get an 8 dp gap on the left.
            params.leftMargin = i == 0 ? 0 : DensityUtil.dp2px(8);
            addView(input, params);
            input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Emptying a box also calls this; returning here keeps deletion and clearInput
                    // from moving the focus or reporting a code.
                    if (s.length() == 0) {
                        return;
                    }
                    // The last box has no next box, so its focus stays put.
                    if (index < CODE_LENGTH - 1) {
                        mInputs[index + 1].requestFocus();
                    }
                    // Runs after every typed digit, so filling boxes out of order still completes
                    // once the last empty one is filled.
                    checkComplete();
                }
            });
            input.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Only a key-down of delete in an empty box other than the first goes back; in
                    // a filled box the delete is left to the EditText.
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                            && mInputs[index].length() == 0 && index > 0) {
                        mInputs[index - 1].setText("");
                        mInputs[index - 1].requestFocus();
                        // Returning true consumes the delete so the box does not process it too.
                        return true;
                    }
                    return false;
                }
            });
            mInputs[i] = input;
        }
    }

    private void checkComplete() {
        StringBuilder code = new StringBuilder();
        for (AppCompatEditText input : mInputs) {
            // The first empty box ends the check with no callback; e.g. digits 1 to 5 with the
            // last box empty report nothing, and adding 6 reports "123456".
            if (input.length() == 0) {
                return;
            }
            code.append(input.getText());
        }
        if (mCompleteListener != null) {
            mCompleteListener.onComplete(code.toString());
        }
    }

    public void setOnCompleteListener(CompleteListener listener) {
        mCompleteListener = listener;
    }

    public AppCompatEditText getFirstView() {
        return mInputs[0];
    }

    /**
     * Empties every box and puts the focus back on the first one.
     */
    public void clearInput() {
        for (AppCompatEditText input : mInputs) {
            // Each empty setText calls afterTextChanged with length 0, which returns at once, so
            // the focus is set only by the line below.
            input.setText("");
        }
        mInputs[0].requestFocus();
    }
}
