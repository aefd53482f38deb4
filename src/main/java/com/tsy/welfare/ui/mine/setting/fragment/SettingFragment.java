/*
 * Settings screen that shows the masked mobile number, the cache size and a push toggle, and
 * handles back, logout, phone change, cache clearing and password clicks. finishCreateView assigns
 * app and layoutParams, and the click handlers and onCheckedChanged rely on both, so it has to run
 * first. Changing the phone requests an SMS code and then pushes MobileChange2Fragment with the
 * same number. Logout clears the stored user and the app tokens, removes WebView cookies, sets
 * SETTING_RESULT_CODE on the host activity and finishes it.
 */
package com.tsy.welfare.ui.mine.setting.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tsy.welfare.R;
import com.tsy.welfare.app.TSYWelfareApplication;
import com.tsy.welfare.bean.login.BaseLoginBean;
import com.tsy.welfare.network.LoginObserver;
import com.tsy.welfare.network.NetWorkHelper;
import com.tsy.welfare.network.RetrofitHelper;
import com.tsy.welfare.ui.login.UserLoginActivity;
import com.tsy.welfare.ui.mine.bean.User;
import com.tsy.welfare.ui.mine.setting.MySettingActivity;
import com.tsy.welfare.ui.mine.userinfo.fragment.MobileChange2Fragment;
import com.tsy.welfare.utils.CleanDataUtils;
import com.tsy.welfare.utils.Notice;
import com.tsy.welfare.utils.PreferenceTool;
import com.tsy.welfare.utils.Toasts;
import com.tsy.welfare.utils.UserUtil;
import com.tsy.welfare.utils.ViewUtil;
import com.tsy.welfarelib.ui.RxMVPFragment;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置
 *
 */
public class SettingFragment extends RxMVPFragment implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.page_title)
    TextView page_title;

    @BindView(R.id.setting_text_updatephone)
    AppCompatTextView setting_text_updatephone;
    @BindView(R.id.setting_text_cleardata)
    AppCompatTextView setting_text_cleardata;
    @BindView(R.id.togglebtn_push)
    ToggleButton togglebtn_push;


    /**
     * Set in finishCreateView; getsmsCode and exitLogin dereference it without a check.
     */
    TSYWelfareApplication app;
    /**
     * The toggle's own layout params object, captured once and mutated by onCheckedChanged, then
     * reapplied with setLayoutParams.
     */
    ConstraintLayout.LayoutParams layoutParams;

    @Override public int getLayoutResId() {
        return R.layout.fragment_setting;
    }

    @Override public void finishCreateView(Bundle state) {

        app = TSYWelfareApplication.getInstance();

        // app.user is used without a null check, so a user must be present when the view is
        // created.
        String phone = app.user.getMobile();
        if (!TextUtils.isEmpty(phone) && phone.length() >= 7) {
            // A mobile of at least 7 characters is masked, for example 12345678901 is shown as
            // 123****8901. A shorter one, such as the text "null", leaves the label as it is.
            phone = phone.substring(0, 3) + "****" + phone.substring(7);
            setting_text_updatephone.setText(phone);
        }

        // A failure to measure the cache is only logged, and the label keeps its layout text.
        try {
            setting_text_cleardata.setText(CleanDataUtils.getTotalCacheSize(getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        page_title.getPaint().setFakeBoldText(true);

        // The listener is registered before setChecked, so a change from the default state runs
        // onCheckedChanged, which sets the margin and writes the same value back to preferences.
        togglebtn_push.setOnCheckedChangeListener(this);
        // Read before setChecked because onCheckedChanged, fired by setChecked, writes to
        // layoutParams.
        layoutParams = (ConstraintLayout.LayoutParams) togglebtn_push.getLayoutParams();
        // Checked gives an 8dp right margin and unchecked gives 12dp, the same values
        // onCheckedChanged uses.
        if (getPushState()) {
            togglebtn_push.setChecked(true);
            layoutParams.rightMargin = DensityUtil.dp2px(8);
        } else {
            togglebtn_push.setChecked(false);
            layoutParams.rightMargin = DensityUtil.dp2px(12);
        }
        togglebtn_push.setLayoutParams(layoutParams);

    }

    public static SettingFragment newInstance() {
        SettingFragment fragment = new SettingFragment();
        return fragment;
    }

    @OnClick({R.id.icon_back, R.id.exitBtn, R.id.setting_layout_updatephone, R.id.setting_layout_cleardata, R.id.setting_layout_updatepwd})
    public void onViewClicked(View view) {
        // A click that ViewUtil.isFastDoubleClick reports as too fast does nothing.
        if (ViewUtil.isFastDoubleClick()) { //防快速点击
            return;
        }
        switch (view.getId()) {
            case R.id.icon_back://返回
                getActivity().onBackPressed();
                break;
            case R.id.setting_layout_updatepwd:
                checkpwd();
                break;
            case R.id.setting_layout_updatephone:
                getsmsCode();//获取验证码
                break;
            // UserUtil.clearUser runs first, then exitLogin nulls app.user. Cookies are removed,
            // and the result code is set before finish so the launching activity receives it.
            case R.id.exitBtn:
                UserUtil.clearUser();
                exitLogin();
                clearWebViewCache();
                getActivity().setResult(MySettingActivity.SETTING_RESULT_CODE);
                getActivity().finish();
                break;
            case R.id.setting_layout_cleardata:
                // Clears the cache, then reads the size again so the label shows what is left.
                CleanDataUtils.clearAllCache(getContext());
                try {
                    setting_text_cleardata.setText(CleanDataUtils.getTotalCacheSize(getContext()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    //修改手机号
    public void getsmsCode() {

        // A null mobile becomes the text "null" through phone + "". The verifyCode is built from
        // the phone followed by "1", which matches the type value sent.
        final String phone = app.user.getMobile();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone + "");
        params.put("type", "1");
        params.put("verifyCode", NetWorkHelper.getVerifyCode(phone + "1"));
        // bindToLifecycle ties the request to the fragment. onSubscribe shows the loading dialog,
        // onDismissDialog hides it, and onSuccess moves on to code entry with the same phone.
        RetrofitHelper.instance().smsCodeForMobilechange(params).compose(bindToLifecycle())
                .subscribe(new LoginObserver<BaseLoginBean<Object>>() {
                    @Override
                    protected void onDismissDialog() {
                        SettingFragment.this.dismissLoadingDialog();
                    }

                    @Override
                    protected void onToast(String msg) {
                        Toasts.showShort(msg);
                    }

                    @Override
                    protected void onSuccess(BaseLoginBean<Object> model) {
                        SettingFragment.this.requestSmsSuccess(phone);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        SettingFragment.this.showLoadingDialog("验证码发送中");
                    }
                });
    }

    //跳转到输入验证码页面
    public void requestSmsSuccess(String phone) {
        // MobileChange2Fragment receives the phone under "phone_number" and the type "1", and
        // start pushes it onto the fragment stack.
        Bundle bundle = new Bundle();
        bundle.putString("phone_number", phone);
        bundle.putString("type", "1");
        start(MobileChange2Fragment.newInstance(bundle));
    }

    //退出登录
    private void exitLogin() {
        // Once app.user is null, isHasMobile and isHasPassword return false.
        app.clearAppToken();
        app.clearNewAppToken();
        app.user = null;
    }

    //退出时清理web缓存
    public void clearWebViewCache() {

        //清理Cookie
        CookieSyncManager.createInstance(getContext());
        // Runs after CookieSyncManager.createInstance and removes every cookie held by the WebView
        // cookie store.
        CookieManager.getInstance().removeAllCookie();
    }


    //检查有没有设置过密码
    private void checkpwd() {
        // With no bound mobile, the dialog only asks the user to bind one, its button does
        // nothing, and the method returns.
        if (!isHasMobile()) {  //是否绑定
            Notice.confirm(getContext(), "请先绑定手机号", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            },null);
            return;
        }
        // With a bound mobile, UserLoginActivity opens on INDEX_LOGIN_FORGET_PWD whatever
        // isHasPassword returns.
        if (isHasPassword()) {
            Bundle bundle = new Bundle();
            bundle.putInt("login_index", UserLoginActivity.INDEX_LOGIN_FORGET_PWD);
            UserLoginActivity.launch(getContext(), bundle, UserLoginActivity.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("login_index", UserLoginActivity.INDEX_LOGIN_FORGET_PWD);
            UserLoginActivity.launch(getContext(), bundle, UserLoginActivity.class);
        }
    }

    private boolean isHasMobile() {
        if (TSYWelfareApplication.getInstance().user != null) {
            User user = TSYWelfareApplication.getInstance().user;
            // False for a null or empty mobile and for the literal string "null".
            return !TextUtils.isEmpty(user.getMobile()) && !("null").equals(user.getMobile());
        }
        return false;
    }

    private boolean isHasPassword() {
        if (TSYWelfareApplication.getInstance().user != null) {
            User user = TSYWelfareApplication.getInstance().user;
            // Same rule as isHasMobile applied to the password: empty, null or "null" counts as
            // none.
            return !TextUtils.isEmpty(user.getPassword()) && !("null").equals(user.getPassword());
        }
        return false;
    }


    //推送开关切换
    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Matches the margins set in finishCreateView, then stores the new state.
        if (isChecked) {
            layoutParams.rightMargin = DensityUtil.dp2px(8);
        } else {
            layoutParams.rightMargin = DensityUtil.dp2px(12);
        }
        togglebtn_push.setLayoutParams(layoutParams);
        setPushState(isChecked);
    }

    //记录通知设置
    private void setPushState(boolean isPush) {
        // Uses the same preference key that getPushState reads.
        PreferenceTool.putBoolean(getContext(), "umeng_push", isPush);
    }

    private boolean getPushState() {
        return PreferenceTool.getBoolean(getContext(), "umeng_push");
    }
}
