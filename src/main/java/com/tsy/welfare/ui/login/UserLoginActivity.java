/*
 * Hosts the login flow: it reads an index from the launching intent, picks the matching root
 * fragment (phone login, password recovery or account login) and loads it into the container.
 * Fragments report a successful login by calling saveUserToken. That method stores the token in
 * preferences, in the default request parameters and on the application, then posts refresh and
 * login-success events and sets LOGIN_RESULT_CODE for the caller. The activity also serves as the
 * QQ auth listener, turning failure, error and cancel callbacks into toasts. When the activity is
 * destroyed it tears down the LoginRetrofit instance.
 */
package com.tsy.welfare.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.ViewDragHelper;

import com.zallazo.core.network.FinalRequest;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.tsy.welfare.R;
import com.tsy.welfare.app.TSYWelfareApplication;
import com.tsy.welfare.bean.LoginSuccessBean;
import com.tsy.welfare.bean.RefreshBean;
import com.tsy.welfare.common.PreferenceConstants;
import com.tsy.welfare.network.LoginRetrofit;
import com.tsy.welfare.ui.login.account.AccountLoginFragment;
import com.tsy.welfare.ui.login.findpwd.FindPsdFragment;
import com.tsy.welfare.ui.login.phonenumlogin.PhoneLoginFragment;
import com.tsy.welfare.ui.login.phoneverify.SmsCodeFragment;
import com.tsy.welfare.ui.mine.appeal.AppealPhoneActivity;
import com.tsy.welfare.utils.PreferenceTool;
import com.tsy.welfarelib.ui.RxFragSwipeBackActivity;
import com.tsy.welfarelib.ui.RxMVPFragment;
import com.tsy.welfarelib.utils.QMUIStatusBarHelper;

import org.greenrobot.eventbus.EventBus;

public class UserLoginActivity extends RxFragSwipeBackActivity implements IUiListener {

    /**
     * Extras key read in onCreate; its value is expected to be one of the INDEX_LOGIN_* constants.
     */
    public static final String LOGIN_INDEX = "login_index";
    /**
     * 默认值
     */
    public static final int INDEX_LOGIN_HOME = 101;

    /**
     * 找回密码
     */
    public static final int INDEX_LOGIN_FORGET_PWD = 102;

    /**
     * 账号登录
     */
    public static final int INDEX_LOGIN_ACCOUNT_MODIFY_PSD = 103;


    public static final int LOGIN_REQUEST_CODE = 1001;


    /**
     * Result code set by both saveUserToken variants and by the finish branch of onActivityResult.
     */
    public static final int LOGIN_RESULT_CODE = 1002;


    public static final int LOGIN_REQUEST_CODE_FOR_FINISH = 1003;


    public static final int LOGIN_REQUEST_CODE_FOR_MINE = 1004;


    /**
     * Stays INDEX_LOGIN_HOME when the intent has no extras or the extras lack LOGIN_INDEX.
     */
    private int mLoginIndex = INDEX_LOGIN_HOME;


    /**
     * 手机号登录首页
     */
    public static final int LOGIN_INDEX_PHONE = 0;
    /**
     * 忘记密码
     */
    public static final int LOGIN_INDEX_FORGET_PSD = 1;
    /**
     * 账号密码登录
     */
    public static final int LOGIN_INDEX_ACCOUNT = 2;


    private String mNickName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_login;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only a non-empty extras bundle is read; getInt falls back to INDEX_LOGIN_HOME when the
        // key is absent.
        if (getIntent().getExtras() != null && !getIntent().getExtras().isEmpty()) {
            mLoginIndex = getIntent().getExtras().getInt(LOGIN_INDEX, INDEX_LOGIN_HOME);
        }
        RxMVPFragment fragment = null;
        // An index outside the three INDEX_LOGIN_* values, e.g. 0, leaves fragment null, so no
        // root is loaded and the container stays empty.
        switch (mLoginIndex) {

            case INDEX_LOGIN_HOME:
                fragment = PhoneLoginFragment.instance();
                break;
            case INDEX_LOGIN_FORGET_PWD:
                fragment = FindPsdFragment.newInstance(SmsCodeFragment.TYPE_FORGET_PSD_MODIFY);
                break;

            case INDEX_LOGIN_ACCOUNT_MODIFY_PSD:
                fragment = AccountLoginFragment.instance();
                break;
        }
        // A root of the same class is not loaded again when one is already present, so a second
        // copy is not stacked on a restored instance.
        if (fragment != null &&
                findFragment(fragment.getClass()) == null &&
                findFragment(fragment.getClass()) == null)
            loadRootFragment(R.id.userLoginContainer, fragment);

        // Swipe-back is limited to a drag from the left edge.
        getSwipeBackLayout().setEdgeOrientation(ViewDragHelper.EDGE_LEFT);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An appeal screen that returns APPEAL_BACK_LOGIN sends the user back to the phone-login
        // fragment, which stays on the stack. A screen started with LOGIN_REQUEST_CODE_FOR_FINISH
        // that returns -1 (Activity.RESULT_OK) ends this activity with LOGIN_RESULT_CODE.
        if (requestCode == AppealPhoneActivity.APPEAL_REQUEST_CODE && resultCode == AppealPhoneActivity.APPEAL_BACK_LOGIN) {
            popTo(PhoneLoginFragment.class, false);
        } else if (-1 == resultCode && requestCode == LOGIN_REQUEST_CODE_FOR_FINISH) {
            setResult(LOGIN_RESULT_CODE);
            finish();
        }
    }



    /**
     * The token is stored in preferences, the shared request parameters and the application before
     * the events are posted, so event handlers run after it is in place. setResult comes before
     * finish so the caller receives LOGIN_RESULT_CODE.
     */
    public void saveUserToken(String appToken, String userSign) {
        showToast("登录成功");
        PreferenceTool.putString(this, PreferenceConstants.APPTOKEN, appToken);
        PreferenceTool.putString(this, PreferenceConstants.NEW_APPTOKEN, userSign);
        FinalRequest.setParamsValueForKey("AppToken", appToken);
        TSYWelfareApplication.getInstance().mToken = appToken;
        EventBus.getDefault().post(new RefreshBean());
        EventBus.getDefault().post(new LoginSuccessBean());
        setResult(LOGIN_RESULT_CODE);
        finish();
    }

    /**
     * With isRegister false there is no toast and the activity stays open. The result code is
     * already set, so the caller receives it whenever the activity finishes later.
     */
    public void saveUserToken(String appToken, String userSign, boolean isRegister) {
        if (isRegister)
            showToast("登录成功");
        PreferenceTool.putString(this, PreferenceConstants.APPTOKEN, appToken);
        PreferenceTool.putString(this, PreferenceConstants.NEW_APPTOKEN, userSign);
        FinalRequest.setParamsValueForKey("AppToken", appToken);
        TSYWelfareApplication.getInstance().mToken = appToken;
        EventBus.getDefault().post(new RefreshBean());
        EventBus.getDefault().post(new LoginSuccessBean());
        setResult(LOGIN_RESULT_CODE);
        if (isRegister)
            finish();
    }


    /**
     * Only a null response is handled here; a non-null result produces no action in this method.
     */
    @Override
    public void onComplete(Object o) {
        if (o == null) {
            showToast("QQ登录失败，请重试！");
        }
    }

    @Override
    public void onError(UiError uiError) {
        // The SDK's error message is prefixed to a fixed failure text.
        showToast(uiError.errorMessage + " 导致QQ授权失败");
    }

    @Override
    public void onCancel() {
        showToast("登录已取消");
    }

    /**
     * Every finish path, including both saveUserToken variants, plays this exit animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.no_anim, R.anim.v_page_pop_exit);
    }

    @Override
    protected void onDestroy() {
        // The shared LoginRetrofit instance is destroyed before the activity's own teardown.
        LoginRetrofit.instance().destroy();
        super.onDestroy();
    }
}
