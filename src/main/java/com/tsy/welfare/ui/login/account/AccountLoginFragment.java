/*
 * Account-and-password login screen driven by AccountLoginPresenter. Text watchers keep the login
 * button dimmed and unclickable until the user name is non-empty, and show or hide the clear and
 * visibility icons. On creation the presenter is registered for events and the last saved account
 * name is filled in. The login click passes the trimmed credentials to the presenter, which calls
 * back into this view. loginSuccess hands the token to UserLoginActivity and loginFail clears the
 * password. loadPicCode opens the picture-code screen. verifyDifferentPlace asks the presenter for
 * an SMS code, and success then opens PlaceSmsFragment.
 */
package com.tsy.welfare.ui.login.account;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.tsy.welfare.R;
import com.tsy.welfare.ui.html.HtmlActivity;
import com.tsy.welfare.ui.login.IThirdLogin;
import com.tsy.welfare.ui.login.UserLoginActivity;
import com.tsy.welfare.ui.login.differentplace.PlaceSmsFragment;
import com.tsy.welfare.ui.login.findpwd.FindPsdFragment;
import com.tsy.welfare.ui.login.phoneverify.SmsCodeFragment;
import com.tsy.welfare.ui.login.picverify.PicCodeFragment;
import com.tsy.welfare.utils.DoubleClickUtil;
import com.tsy.welfare.utils.Toasts;
import com.tsy.welfare.utils.UserUtil;
import com.tsy.welfare.utils.ViewUtil;
import com.tsy.welfarelib.common.URLConstant;
import com.tsy.welfarelib.ui.RxMVPFragment;

public class AccountLoginFragment extends RxMVPFragment<AccountLoginPresenter> implements IAccountLoginContract.View {

    private static final String TAG = AccountLoginFragment.class.getSimpleName();

    @BindView(R.id.userInputName)
    AppCompatEditText userInputName;
    @BindView(R.id.userInputNameDel)
    AppCompatImageView userInputNameDel;
    @BindView(R.id.userInputPassword)
    AppCompatEditText userInputPassword;
    @BindView(R.id.userInputPsdDel)
    AppCompatImageView userInputPsdDel;

    @BindView(R.id.userLoginButton)
    AppCompatTextView userLoginButton;


    /**
     * Set in onAttach only when the host implements IThirdLogin; cleared in onDestroyView.
     */
    private IThirdLogin mIThirdLogin;

    public static AccountLoginFragment instance() {
        AccountLoginFragment fragment = new AccountLoginFragment();
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof IThirdLogin)
            mIThirdLogin = (IThirdLogin) context;
    }

    @Override
    protected String umengPageName() {
        return "";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_account_login;
    }

    @Override
    public AccountLoginPresenter createPresenter() {
        return new AccountLoginPresenter(this);
    }

    @Override
    public void finishCreateView(Bundle state) {
        // The button starts dimmed and disabled; only the user-name watcher enables it.
        userLoginButton.setAlpha(0.35f);
        userLoginButton.setClickable(false);
        userInputName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Input is trimmed, so a name of only spaces counts as empty and disables the
                // button.
                String content = s.toString().trim();
                if (TextUtils.isEmpty(content)) {
                    loginButtonChange(userLoginButton, false);
                    userInputNameDel.setVisibility(View.GONE);
                } else if (!userLoginButton.isClickable()) {
                    loginButtonChange(userLoginButton, true);
                    userInputNameDel.setVisibility(View.VISIBLE);
                }
            }
        });

        userInputPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString().trim();
                // Password text only toggles its icon and never affects the login button; an empty
                // password is caught by the presenter's check.
                if (TextUtils.isEmpty(content)) {
                    userInputPsdDel.setVisibility(View.GONE);
                } else {
                    userInputPsdDel.setVisibility(View.VISIBLE);
                }
            }
        });
        // The presenter subscribes to login events here. The watchers are attached before the
        // saved name is filled in, so text set here passes through the same enable logic.
        mPresenter.init();
        ViewUtil.fillEditText(userInputName, UserUtil.getUserValue("account_name_backfill"));
        userInputName.requestFocus();
    }

    @Override
    public void loginSuccess(String appToken, String userSign) {
        // Skipped when the fragment is detached or the host is finishing. The cast requires the
        // host to be UserLoginActivity.
        if (getActivity() != null && !getActivity().isFinishing()) {
            UserLoginActivity activity = (UserLoginActivity) getActivity();
            activity.saveUserToken(appToken, userSign);
        }
    }

    @Override
    public void loginFail(String msg) {
        Toasts.showCenterShort(msg);
        // Only the password is cleared and focused; the user name is kept for a retry.
        userInputPassword.setText("");
        userInputPassword.requestFocus();
    }

    @Override
    public void loadPicCode(int code, String phone) {
        // Passes the request type, the phone (empty for plain account login) and the current
        // trimmed credentials to the picture-code screen.
        Bundle bundle = new Bundle();
        bundle.putInt("request_type", code);
        bundle.putString("phone_number", phone);
        bundle.putString("user_name", userInputName.getText().toString().trim());
        bundle.putString("user_psd", userInputPassword.getText().toString().trim());
        start(PicCodeFragment.newInstance(bundle));
    }

    @Override
    public void verifyDifferentPlace(String phone) {
        // The presenter requests an SMS code; on success it calls smsSendSuccess with the same
        // phone.
        mPresenter.smsCode(phone);
    }

    @OnClick({R.id.pageExitLayout, R.id.userInputNameDel, R.id.userInputPsdDel, R.id.userLoginButton, R.id.userFindLostPassword, R.id.phoneLoginProtocolBtn})
    public void onViewClicked(View view) {
        // Clicks that DoubleClickUtil reports as too fast after the previous one are dropped.
        if (DoubleClickUtil.isFastClick())
            return;
        switch (view.getId()) {
            case R.id.pageExitLayout:
                getActivity().onBackPressed();
                break;
            case R.id.userInputNameDel:
                userInputName.setText("");
                break;
            case R.id.userInputPsdDel:
                // This icon toggles password visibility rather than deleting text. Identity
                // comparison with the singleton means any other transformation, including the
                // initial masked one, leads to the else branch, which reveals the text.
                if (userInputPassword.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                    //切换到隐藏的状态
                    userInputPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    userInputPsdDel.setImageResource(R.drawable.login_icon_see_psd);
                } else {
                    userInputPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    userInputPsdDel.setImageResource(R.drawable.login_icon_hide_psd);
                }
                // Puts the cursor after the last character of the trimmed password once the
                // transformation has changed.
                String psd = userInputPassword.getText().toString().trim();
                if (!TextUtils.isEmpty(psd))
                    userInputPassword.setSelection(psd.length());
                break;
            case R.id.userLoginButton:
                umengClick("login_event_loginAcation");
                // Both values are trimmed; empty-field checks and their toasts happen in the
                // presenter.
                mPresenter.login(userInputName.getText().toString().trim(), userInputPassword.getText().toString().trim());
                break;
            case R.id.userFindLostPassword:
                umengClick("login_event_forgetPasswordAcation");
                // Recovery opened from here uses TYPE_FORGET_PSD, while the activity's
                // forget-password root uses TYPE_FORGET_PSD_MODIFY.
                start(FindPsdFragment.newInstance(SmsCodeFragment.TYPE_FORGET_PSD));
                break;
            case R.id.phoneLoginProtocolBtn:
                HtmlActivity.launch(getActivity(), URLConstant.TSY_REGIEST_PROTOCL, "淘手游服务协议");
                break;
        }
    }

    @Override
    public void smsSendSuccess(String phone) {
        Bundle bundle = new Bundle();
        bundle.putString("phone_number", phone);
        // The phone the SMS was sent to goes to the verification screen under "phone_number".
        start(PlaceSmsFragment.newInstance(bundle));
    }

    @Override
    public void onDestroyView() {
        mIThirdLogin = null;
        super.onDestroyView();
    }

    /**
     * Back handling is left entirely to the base class.
     */
    @Override
    public boolean onBackPressedSupport() {
        return super.onBackPressedSupport();
    }
}
