/*
 * Shows a picture captcha and, when the user types it and confirms, either requests an SMS code or
 * submits an account login, depending on the request type in the arguments. onCreate reads the
 * arguments, finishCreateView sets the presenter's SMS path and asks for the first image, and the
 * presenter answers through showPicCode, smsAgainSuccess, loginSuccess or loginError. mRequestType
 * is the shared state that picks both what confirming does and which screen follows a sent SMS.
 * finishCreateView has to run before any image refresh, because it sets the path that
 * refreshPicCode uses.
 */
package com.tsy.welfare.ui.login.picverify;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallazo.core.view.roundCornerImageView.RoundCornerImageView;
import com.tsy.welfare.R;
import com.tsy.welfare.bean.login.LoginEvent;
import com.tsy.welfare.bean.login.PhoneExitEntity;
import com.tsy.welfare.ui.login.UserLoginActivity;
import com.tsy.welfare.ui.login.differentplace.PlaceSmsFragment;
import com.tsy.welfare.ui.login.phoneverify.SmsCodeFragment;
import com.tsy.welfare.utils.DoubleClickUtil;
import com.tsy.welfare.utils.RequestParamTool;
import com.tsy.welfare.utils.ResourceUtil;
import com.tsy.welfare.utils.TimeTool;
import com.tsy.welfarelib.ui.RxMVPFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 图片验证码，登录成功调用saveUserToken回传给父类
 */
public class PicCodeFragment extends RxMVPFragment<PicCodePresenter> implements
        IPicCodeContract.View {

    /**
     * Argument keys; "phone_number" and "open_id" are read with literal keys instead of constants.
     */
    public static final String USER_NAME = "user_name";
    public static final String USER_PSD = "user_psd";
    public static final String REQUEST_TYPE = "request_type";

    @BindView(R.id.picCodeContent)
    AppCompatTextView picCodeContent;
    @BindView(R.id.picCodeGreet)
    AppCompatTextView picCodeGreet;
    @BindView(R.id.picCodeDisplay)
    RoundCornerImageView picCodeDisplay;
    @BindView(R.id.picCodeInput)
    AppCompatEditText picCodeInput;
    @BindView(R.id.picCodeConfirm)
    AppCompatTextView picCodeConfirm;

    /**
     * Set from the arguments in onCreate and null when a key is absent; only the SMS request types
     * use mUserPhone.
     */
    private String mUserName, mUserPsd, mUserPhone;
    /**
     * 请求类型，决定图片验证码提交后及短信发送成功后的处理
     */
    private int mRequestType = 0;

    /**
     * Passes the caller's bundle through as given, so the caller must put request_type and, for
     * SMS types, phone_number in it.
     */
    public static PicCodeFragment newInstance(Bundle bundle) {
        PicCodeFragment fragment = new PicCodeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The credentials go with request_type 1003, so confirming submits the account login.
     */
    public static PicCodeFragment newInstance(String userName, String userPsd) {
        PicCodeFragment fragment = new PicCodeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PicCodeFragment.USER_NAME, userName);
        bundle.putString(PicCodeFragment.USER_PSD, userPsd);
        bundle.putInt(PicCodeFragment.REQUEST_TYPE, SmsCodeFragment.TYPE_ACCOUNT_LOGIN);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mUserName = getArguments().getString(USER_NAME);
            mUserPsd = getArguments().getString(USER_PSD);
            // A missing request_type key gives 0.
            mRequestType = getArguments().getInt(REQUEST_TYPE, 0);
            mUserPhone = getArguments().getString("phone_number");
        }
    }

    @Override
    public PicCodePresenter createPresenter() {
        return new PicCodePresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_pic_code;
    }

    @Override
    protected String umengPageName() {
        String pageName = getClass().getSimpleName();
        switch (mRequestType) {
            default:
                return pageName;
        }
    }

    @Override
    public void finishCreateView(Bundle state) {
        // Confirm starts dimmed and not clickable; the text watcher below enables it once the
        // trimmed input is non-empty.
        picCodeConfirm.setAlpha(0.35f);
        picCodeConfirm.setClickable(false);

        // Account login loads images from the "appuser" path and keeps the default confirm label;
        // every other type uses "sms" and relabels confirm as a request for a verification code.
        if (mRequestType == SmsCodeFragment.TYPE_ACCOUNT_LOGIN) {
            picCodeContent.setText(ResourceUtil.getString(R.string.content_sms_limit_account_login));
            mPresenter.setSmsPath("appuser");
        } else {
            mPresenter.setSmsPath("sms");
            picCodeConfirm.setText(ResourceUtil.getString(R.string.user_request_verify_code));
        }
        picCodeGreet.setText(TimeTool.timeGreet());
        // false keeps the loading dialog hidden for the first image; tapping the image later
        // passes true.
        mPresenter.refreshPicCode(false);

        // The captcha field accepts at most 10 characters.
        picCodeInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        picCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes whitespace-only input disable confirm; enabling is only done
                // while confirm is not clickable, so typing more characters does not call
                // loginButtonChange again.
                String code = s.toString().trim();
                if (TextUtils.isEmpty(code)) {
                    loginButtonChange(picCodeConfirm, false);
                } else if (!picCodeConfirm.isClickable()) {
                    loginButtonChange(picCodeConfirm, true);
                }
            }
        });
    }

    @OnClick({R.id.pageExitLayout, R.id.picCodeDisplay, R.id.picCodeConfirm})
    public void onViewClicked(View view) {
        // Fast repeated taps are dropped before any branch, so a double tap cannot send two
        // requests.
        if (DoubleClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.pageExitLayout:
                getActivity().onBackPressed();
                break;
            case R.id.picCodeDisplay:
                mPresenter.refreshPicCode(true);
                break;
            case R.id.picCodeConfirm:
                // Taps go through dealDifferentType, so its empty-input check covers the button
                // too.
                dealDifferentType(picCodeInput.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    @Override
    public void showPicCode(String url, String v) {
        // Without both the url and its v= part there is nothing to sign, so the current image
        // stays.
        if (TextUtils.isEmpty(v) || TextUtils.isEmpty(url)) {
            return;
        }
        // The signature is computed over v alone and appended, so a url ending in "?v=12" is
        // loaded as that url plus "&signature=" and the signature of "v=12".
        String sign = RequestParamTool.getSignature(v);
        String imgUrl = url + "&signature=" + sign;
        loadPicCode(imgUrl, picCodeDisplay);
    }

    @Override
    public void dealDifferentType(String picCode) {
        // Empty input only shows a toast; no request is sent.
        if (TextUtils.isEmpty(picCode)) {
            showShortToast("请输入图片验证码");
            return;
        }
        // SMS types send the captcha with mUserPhone, and the two account-login types send the
        // stored credentials with it; a type not listed does nothing.
        switch (mRequestType) {
            case SmsCodeFragment.TYPE_PHONE_LOGIN:
            case SmsCodeFragment.TYPE_FORGET_PSD:
            case SmsCodeFragment.TYPE_PHONE_PIC_BACK:
            case SmsCodeFragment.TYPE_FORGET_PSD_MODIFY:
            case SmsCodeFragment.TYPE_ACCOUNT_DIFFERENT_PLACE_PIC_GO_SMS:
            case SmsCodeFragment.TYPE_ACCOUNT_DIFFERENT_PLACE_BACK_SMS:
            case SmsCodeFragment.TYPE_ACCOUNT_DIFFERENT_PLACE_GO_SMS:
            case SmsCodeFragment.TYPE_THIRD_BIND_TO_PIC:
                mPresenter.requestSmsCode(picCode, mUserPhone);
                break;
            case SmsCodeFragment.TYPE_ACCOUNT_LOGIN:
            case SmsCodeFragment.TYPE_ACCOUNT_LOGIN_THING_ERROR:
                mPresenter.accountLogin(mUserName, mUserPsd, picCode);
                break;
            case SmsCodeFragment.TYPE_ACCOUNT_LOGIN_PIC_BACK:
                mPresenter.requestSmsCode(picCode, mUserPhone);
                break;
        }
    }

    @Override
    public void smsAgainSuccess(String phoneNumber) {
        // Every branch that starts a new screen passes the phone number on in this bundle.
        Bundle bundle = new Bundle();
        bundle.putString("phone_number", phoneNumber);
        switch (mRequestType) {
            case SmsCodeFragment.TYPE_PHONE_LOGIN:
                showShortToast("获取短信验证码成功");
                bundle.putInt("request_type", SmsCodeFragment.TYPE_PHONE_LOGIN);
                start(SmsCodeFragment.newInstance(bundle));
                break;
            // These types post PhoneExitEntity on the default EventBus and pop back instead of
            // starting a new screen.
            case SmsCodeFragment.TYPE_FORGET_PSD:
            case SmsCodeFragment.TYPE_PHONE_PIC_BACK:
            case SmsCodeFragment.TYPE_PHONE_PIC_BACK_TO_SMS:
            case SmsCodeFragment.TYPE_ACCOUNT_LOGIN_PIC_BACK:
            case SmsCodeFragment.TYPE_ACCOUNT_DIFFERENT_PLACE_BACK_SMS:
                EventBus.getDefault().post(new PhoneExitEntity());
                pop();
                break;
            // Both place types open PlaceSmsFragment with TYPE_ACCOUNT_DIFFERENT_PLACE_GO_SMS.
            case SmsCodeFragment.TYPE_ACCOUNT_DIFFERENT_PLACE_PIC_GO_SMS:
            case SmsCodeFragment.TYPE_ACCOUNT_DIFFERENT_PLACE_GO_SMS:
                showShortToast("获取短信验证码成功");
                bundle.putInt("request_type", SmsCodeFragment.TYPE_ACCOUNT_DIFFERENT_PLACE_GO_SMS);
                start(PlaceSmsFragment.newInstance(bundle));
                break;
            case SmsCodeFragment.TYPE_THIRD_BIND_TO_PIC:
                showShortToast("获取短信验证码成功");
                // The open_id is copied from this fragment's arguments, so getArguments() must be
                // non-null on this path, and the next screen gets TYPE_THIRD_BIND_LOGIN.
                bundle.putString("open_id", getArguments().getString("open_id"));
                bundle.putInt("request_type", SmsCodeFragment.TYPE_THIRD_BIND_LOGIN);
                start(SmsCodeFragment.newInstance(bundle));
                break;
        }
    }

    @Override
    public void loginSuccess(String appToken, String userSign) {
        // 登录凭证交给UserLoginActivity保存
        if (getActivity() != null && !getActivity().isFinishing()) {
            // The cast requires the host to be UserLoginActivity; the null and finishing checks
            // skip saving when the activity is gone or closing.
            UserLoginActivity activity = ((UserLoginActivity) getActivity());
            activity.saveUserToken(appToken, userSign);
        }
    }

    @Override
    public void loginError(int code, String msg) {
        // The code and message are posted as a LoginEvent before this page pops.
        EventBus.getDefault().post(new LoginEvent(code, msg));
        // 通知登录页处理错误后关闭当前页
        pop();
    }

    @Override
    public boolean onBackPressedSupport() {
        switch (mRequestType) {
            default:
                return super.onBackPressedSupport();
        }
    }
}
