/*
 * Builds a centered message dialog with an icon, title, body text, a confirm button and an
 * optional close icon, all from one inflated layout. The full constructors apply the BottomDialog
 * theme, inflate the layout, store the listeners and call initView. initView fills the views,
 * styles the button and sizes the window. Both buttons close the dialog through the dismiss
 * override, so the dismiss listener hears about either one.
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

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tsy.welfare.R;
import com.tsy.welfare.utils.DeviceParams;
import com.tsy.welfare.utils.ViewUtil;

public class BaseDialog extends Dialog {
    private AppCompatTextView mTextTitle;
    private AppCompatTextView mTextContent;
    private AppCompatTextView mSureBtn;
    private AppCompatImageView mIcon;
    private AppCompatImageView icon_close;
    private Context context;
    private DialogClickListener mListener;
    private DialogDisMissListener dialogDisMissListener;

    /**
     * Only applies the theme. No layout is inflated and no views are bound; the other constructors
     * do that after calling this one.
     */
    public BaseDialog(@NonNull final Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * 基础对话框
     *
     * @param mContext      上下文
     * @param id            图标资源
     * @param title         标题内容
     * @param content       描述内容
     * @param btnText       按钮内容
     * @param styleType     样式1：填充主题色，其他：空心轮廓
     * @param listener      按钮点击监听
     * @param dismissListen 消失监听
     */
    public BaseDialog(@NonNull final Context mContext, int id, String title, String content, String btnText, int styleType, DialogClickListener listener, DialogDisMissListener dismissListen) {
        this(mContext, R.style.BottomDialog);
        // The layout must be set before initView, since initView looks up its views with
        // findViewById.
        setContentView(R.layout.basedialog_materialdialog);
        this.context = mContext;
        this.mListener = listener;
        this.dialogDisMissListener = dismissListen;
        initView(id, title, content, btnText, styleType, true, false);// 默认可点外取消，不显示关闭按钮
    }

    public BaseDialog(@NonNull final Context mContext, int id, String title, String content, String btnText, int styleType, DialogClickListener listener, DialogDisMissListener dismissListen, boolean cancelAble, boolean isCanModify) {
        this(mContext, R.style.BottomDialog);
        setContentView(R.layout.basedialog_materialdialog);
        this.context = mContext;
        this.mListener = listener;
        this.dialogDisMissListener = dismissListen;
        initView(id, title, content, btnText, styleType, cancelAble, isCanModify);
    }

    //初始化控件及布局等
    private void initView(int id, String title, String content, String btnText, int styleType, boolean cancelAble, boolean isCanModify) {
        mIcon = findViewById(R.id.icon_dialog);
        icon_close = findViewById(R.id.icon_close);
        mTextTitle = findViewById(R.id.text_title);
        mTextContent = findViewById(R.id.text_content);
        mSureBtn = findViewById(R.id.btn_sure);

        // id must be a valid drawable resource; it is resolved through the dialog's context.
        mIcon.setImageDrawable(getContext().getResources().getDrawable(id));
        mTextTitle.setText(title);
        mTextContent.setText(content);
        mSureBtn.setText(btnText);

        // styleType 1 gives a filled theme-color button with white text and 24 dp corners. Any
        // other value gives a white button with a theme-color outline and theme-color text.
        if (styleType == 1) {
            ViewUtil.setCornerBack(mSureBtn, DensityUtil.dp2px(24), R.color.color_theme);
            mSureBtn.setTextColor(getContext().getResources().getColor(R.color.bg_white));
        } else {
            mSureBtn.setTextColor(getContext().getResources().getColor(R.color.color_theme));
            mSureBtn.setBackgroundResource(R.drawable.bg_corner_24_solid_color_white_stroke_theme);
        }
        mSureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the dismiss listener runs before the click listener,
                // because the overridden dismiss notifies it.
                BaseDialog.this.dismiss();
                if (mListener != null) {
                    mListener.onClick();
                }
            }
        });

        // isCanModify only controls whether the close icon is shown; its click handler is attached
        // either way.
        if (isCanModify) {
            icon_close.setVisibility(View.VISIBLE);
        } else {
            icon_close.setVisibility(View.GONE);
        }


        icon_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseDialog.this.dismiss();

            }
        });

        // cancelAble only governs taps outside the window. setCancelable(true) keeps the back key
        // able to close the dialog in every case.
        setCanceledOnTouchOutside(cancelAble);
        setCancelable(true);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The width is the screen width less 80 dp, leaving 40 dp on each side once centered. On a
        // 1080 px screen at density 3 that is 1080 - 240 = 840 px.
        int width = DeviceParams.screenWidth(context) - DeviceParams.dip2px(context, 80);
        layoutParams.width = width;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        // A transparent window background lets the layout's own shape show, while the content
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
        // super.dismiss runs before the listener, so the window is already closing when onDisMiss
        // is called.
        super.dismiss();
        if (dialogDisMissListener != null) {
            dialogDisMissListener.onDisMiss();
        }
    }

    /**
     * 确认按钮的点击事件
     */
    public interface DialogClickListener {
        void onClick();
    }

    public interface DialogDisMissListener {
        void onDisMiss();
    }
}
