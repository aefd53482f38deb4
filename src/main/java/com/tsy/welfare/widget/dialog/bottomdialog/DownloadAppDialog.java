/*
 * Shows a centered dialog that promotes downloading the app, with a bold title, a bold confirm
 * button and a close icon. The one-argument constructor applies the BottomDialog theme, stores the
 * context, inflates the layout and then calls initView. initView wires both buttons and sizes the
 * window. Confirming closes the dialog, records a click event through UMengUtil and opens a web
 * page in HtmlActivity.
 */
package com.tsy.welfare.widget.dialog.bottomdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.tsy.welfare.R;
import com.tsy.welfare.ui.html.HtmlActivity;
import com.tsy.welfare.ui.search.view.OnItemClick;
import com.tsy.welfare.utils.DeviceParams;
import com.tsy.welfare.utils.UMengUtil;

public class DownloadAppDialog extends Dialog {
    private AppCompatImageView icon_close;
    private AppCompatTextView mSureBtn;
    private AppCompatTextView text_title;
    private Context context;
    private OnItemClick onItemClick;
    private int position;


    public DownloadAppDialog(@NonNull final Context context, int themeResId) {
        super(context, themeResId);
    }

    //初始化控件及布局等
    public DownloadAppDialog(@NonNull final Context context) {
        this(context, R.style.BottomDialog);

        // context is stored before initView because the confirm handler and the width calculation
        // both use it.
        this.context = context;
        // The layout is inflated before initView so that its findViewById calls find the views.
        setContentView(R.layout.download_app_dialog);
        initView();
    }




    private void initView() {
        icon_close = findViewById(R.id.icon_close);

        text_title = findViewById(R.id.text_title);

        mSureBtn = findViewById(R.id.btn_sure);


        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window window = getWindow();

        // Fake bold is applied to the paint rather than to the typeface.
        text_title.getPaint().setFakeBoldText(true);
        mSureBtn.getPaint().setFakeBoldText(true);


        mSureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first; then the event is counted and the page is launched with
                // the stored context.
                dismiss();
                UMengUtil.clickCount(context,"order_event_downLoadAcation");
                HtmlActivity.launch(context,"https://m.shop.example/indexpage/index/downloadapp");
            }
        });

        icon_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });


        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Screen width less 70 dp leaves 35 dp on each side. At 1080 px and density 3 the dialog
        // is 1080 - 210 = 870 px wide.
        int width = DeviceParams.screenWidth(context)  - DeviceParams.dip2px(context, 70);
        layoutParams.width = width;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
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
