/*
 * Shows a centered dialog with a title, client, area and description, plus a confirm button and a
 * close view. The six-argument constructor applies the BottomDialog theme and sets the layout. It
 * then calls initView, which finds the views, fills in the text, wires the clicks and sizes the
 * window. Only the confirm button notifies the listener: the close view, back press and outside
 * touch just dismiss.
 */
package com.tsy.welfare.widget.dialog.bottomdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tsy.welfare.R;
import com.tsy.welfare.utils.DeviceParams;
import com.tsy.welfare.utils.ViewUtil;

public class Style2Dialog extends Dialog {

    private Context context;
    private BaseDialog.DialogClickListener mListener;

    private AppCompatTextView mTextTitle;
    private AppCompatTextView mTextClient;
    private AppCompatTextView mTextArea;
    private AppCompatTextView mTextDes;
    private AppCompatTextView mSureBtn;
    private AppCompatImageView view_close;

    public Style2Dialog(Context context, int theme) {
        super(context, theme);
    }

    public Style2Dialog(Context context , String title, String client, String area, String des, BaseDialog.DialogClickListener listener) {
        // Delegates to the themed constructor so the style is in place before setContentView;
        // context and listener are stored only after that call returns.
        this(context, R.style.BottomDialog);
        this.context = context;
        this.mListener = listener;

        // The layout must be set before initView runs, because every findViewById there reads from
        // this content view.
        setContentView(R.layout.basestyle2dialog_materialdialog);
        initView(title, client, area,des);
    }

    private void initView(String title, String client, String area, String des) {
        mTextTitle = findViewById(R.id.text_title);
        mTextClient = findViewById(R.id.text_client);
        mTextArea = findViewById(R.id.text_area);
        mTextDes = findViewById(R.id.text_des);
        mSureBtn = findViewById(R.id.btn_sure);
        view_close = findViewById(R.id.view_close);

        setCanceledOnTouchOutside(true);
        setCancelable(true);
        mTextTitle.setText(title);

        mTextClient.setText(client);
        mTextArea.setText(area);
        // The description gets a fixed label in front of it; a null des is concatenated as the
        // text "null".
        mTextDes.setText("账号描述：" + des);
        // Gives the confirm button a rounded background in the theme colour, with a 24dp radius
        // converted to pixels.
        ViewUtil.setCornerBack(mSureBtn, DensityUtil.dp2px(24), R.color.color_theme);
        mSureBtn.setTextColor(getContext().getResources().getColor(R.color.bg_white));

        mSureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses before calling back, so a null listener still closes the dialog.
                dismiss();
                if(null != mListener)
                    mListener.onClick();
            }
        });

        view_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        Window window = this.getWindow();

        WindowManager.LayoutParams lp = window.getAttributes();
        // For example, a 1080px screen at density 3 gives 1080 - 240 = 840px, leaving 40dp on each
        // side; height wraps the content.
        int width = DeviceParams.screenWidth(context) - DeviceParams.dip2px(context, 80);
        lp.width = width;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        // The transparent window background lets the layout's own shape show, while the 0.5 dim
        // darkens what lies behind.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setDimAmount(0.5f);
    }

    /**
     * Both overrides only call super, so they add no behaviour.
     */
    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

}
