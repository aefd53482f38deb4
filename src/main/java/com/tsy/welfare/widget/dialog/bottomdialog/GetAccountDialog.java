/*
 * Slides up a full-width panel that shows a game's name, client, area and description and asks the
 * user to confirm. The full constructor applies the BottomDialog theme, keeps the listener and the
 * caller's position, inflates the layout and passes the strings to initView. initView fills and
 * bolds the labels, picks the first-recharge or the opening-account section by goodsid, wires the
 * two buttons and pins the window to the bottom of the screen. Confirming hands the stored
 * position back through OnItemClick.
 */
package com.tsy.welfare.widget.dialog.bottomdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tsy.welfare.R;
import com.tsy.welfare.ui.search.view.OnItemClick;

public class GetAccountDialog extends Dialog {
    private AppCompatTextView btn_cancel;
    private AppCompatTextView mSureBtn;
    private AppCompatTextView mTextDes;
    private AppCompatTextView mTextClient;
    private AppCompatTextView mTextArea;

    private AppCompatTextView text_gamename;


    private TextView text_rule_title;

    private LinearLayout layout_opening_account;
    private LinearLayout layout_first_recharge;

    private Context context;
    private OnItemClick onItemClick;
    private int position;


    public GetAccountDialog(@NonNull final Context context, int themeResId) {
        super(context, themeResId);
    }

    //初始化控件及布局等
    public GetAccountDialog(@NonNull final Context context, String gamename, String client, String area, String des, OnItemClick listener, int position, String goodsid) {
        this(context, R.style.BottomDialog);

        this.context = context;
        this.onItemClick = listener;
        // position is kept only to be passed back on confirm, so the caller can tell which item
        // the panel was opened for.
        this.position = position;
        // Inflation must come before initView, whose findViewById calls read this layout.
        setContentView(R.layout.getaccount_dialog);
        initView(gamename, client, area, des, goodsid);
    }


    private void initView(String gamename, String client, String area, String des, String goodsid) {

        text_rule_title = findViewById(R.id.text_rule_title);

        text_gamename = findViewById(R.id.text_gamename);


        mTextClient = findViewById(R.id.text_client);

        mTextArea = findViewById(R.id.text_area);

        mTextDes = findViewById(R.id.text_des);


        btn_cancel = findViewById(R.id.btn_cancel);
        mSureBtn = findViewById(R.id.btn_sure);


        layout_opening_account = findViewById(R.id.layout_opening_account);
        layout_first_recharge = findViewById(R.id.layout_first_recharge);


        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window window = getWindow();

        text_rule_title.getPaint().setFakeBoldText(true);
        text_gamename.getPaint().setFakeBoldText(true);
        mTextClient.getPaint().setFakeBoldText(true);
        mTextArea.getPaint().setFakeBoldText(true);
        mTextDes.getPaint().setFakeBoldText(true);


        // The strings are shown as given; a null value leaves that label empty.
        text_gamename.setText(gamename);
        mTextClient.setText(client);
        mTextArea.setText(area);
        mTextDes.setText(des);

        //goodsid为3时显示首充，否则显示开户
        if ("3".equals(goodsid)) {
            // Calling equals on the literal keeps a null goodsid from throwing. Null, like any
            // value other than "3", falls to the opening-account section.
            layout_first_recharge.setVisibility(View.VISIBLE);
            layout_opening_account.setVisibility(View.GONE);
        } else {
            layout_opening_account.setVisibility(View.VISIBLE);
            layout_first_recharge.setVisibility(View.GONE);

        }

        mSureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel is dismissed before the listener runs. Without a listener the button
                // only closes it.
                dismiss();
                if (onItemClick != null) {
                    onItemClick.onClick(position);
                }
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the panel; no callback is made.
                dismiss();

            }
        });


        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // MATCH_PARENT width with BOTTOM gravity makes the window span the screen and sit at its
        // lower edge, with its height set by its content.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
        // The transparent background lets the layout draw its own panel shape, and the content
        // behind is dimmed by half.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setDimAmount(0.5f);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

}
