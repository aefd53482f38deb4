/*
 * Shows the account and password of a claimed game account and lets the user copy each one. launch
 * packs the type, account and password into the intent, and initView reads them back into the two
 * text views. initView also picks one of two notices based on the type. The copy taps read the
 * text that is currently shown and pass it to onClickCopy, which fills the clipboard and shows a
 * toast. The button opens HtmlActivity on a fixed download page.
 */
package com.tsy.welfare.ui.order.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.tsy.welfare.R;
import com.tsy.welfare.ui.html.HtmlActivity;
import com.tsy.welfare.utils.ViewUtil;
import com.tsy.welfarelib.ui.RxSwipeLayoutActivity;
import com.tsy.welfarelib.utils.QMUIStatusBarHelper;

/**
 * 领号成功，后去账号密码
 */

public class OrderSuccessActivity extends RxSwipeLayoutActivity {

    @BindView(R.id.text_title)
    TextView text_title;
    @BindView(R.id.text_account)
    TextView text_account;
    @BindView(R.id.text_pwd)
    TextView text_pwd;
    @BindView(R.id.text_des)
    TextView text_des;
    @BindView(R.id.btn)
    TextView btn;

    private String account;

    private String pwd;

    /**
     * These three intent keys are written by launch and read by initView, so both sides must use
     * the same constants.
     */
    public static final String ORDER_OPERATE_ACCOUNT = "order_operate_account";
    public static final String ORDER_OPERATE_PWD = "order_operate_pwd";
    public static final String ORDER_OPERATE_TYPE = "order_operate_type";

    private String firstRechargeNotice = "温馨提示：您领取的首充号可在星河交易平台低价续充，详情请下载星河App查看";
    private String openingAccountNotice = "温馨提示：您领取的开局号可在星河交易平台低价续充，详情请下载星河App查看";

    private int type;

    /**
     * 启动OrderSuccessActivity
     */
    public static void launch(@NonNull Context context,int type,String account,String pwd) {
        Intent intent = new Intent(context, OrderSuccessActivity.class);
        intent.putExtra(ORDER_OPERATE_TYPE,type);
        intent.putExtra(ORDER_OPERATE_ACCOUNT,account);
        intent.putExtra(ORDER_OPERATE_PWD, pwd);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_success;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        // account and pwd are used only to fill the two text views below; the copy actions later
        // read the views, not these fields.
        account = getIntent().getStringExtra(ORDER_OPERATE_ACCOUNT);
        pwd = getIntent().getStringExtra(ORDER_OPERATE_PWD);
        // A missing type reads as 0, which leads to openingAccountNotice.
        type = getIntent().getIntExtra(ORDER_OPERATE_TYPE,0);

        text_account.setText(account);
        text_pwd.setText(pwd);

        // Only type 3 shows firstRechargeNotice. Every other value, including the default 0, shows
        // openingAccountNotice.
        if(type==3){
            text_des.setText(firstRechargeNotice);
        }else{
            text_des.setText(openingAccountNotice);
        }

        text_title.getPaint().setFakeBoldText(true);

    }

    @OnClick({R.id.icon_back, R.id.btn, R.id.text_copy_account, R.id.text_copy_pwd})
    public void onViewClicked(View view) {
        if(!ViewUtil.isFastDoubleClick()){
            switch (view.getId()) {
                case R.id.icon_back:
                    onBackPressed();
                    break;
                case R.id.btn:
                    HtmlActivity.launch(this,"https://m.trade.example/indexpage/index/downloadapp");
                    break;
                case R.id.text_copy_account:
                    // The copy takes the text the view shows right now, so the clipboard holds
                    // exactly what the user sees.
                    onClickCopy(text_account.getText().toString(),"账号复制成功");
                    break;
                case R.id.text_copy_pwd:
                    onClickCopy(text_pwd.getText().toString(),"密码复制成功");
                    break;
            }
        }
    }

    /**
     * getSystemService returns an android.content.ClipboardManager, which extends the
     * android.text.ClipboardManager imported here, so the cast holds. Its setText replaces the
     * clipboard content with this plain text. A short toast then shows the given message.
     */
    public void onClickCopy(String text,String toast){
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(text);//将内容设置到剪贴板粘贴
        Toast.makeText(this, toast,Toast.LENGTH_SHORT).show();
    }



}
