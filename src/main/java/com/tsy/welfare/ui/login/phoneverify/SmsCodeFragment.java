/*
 * Screen where the user enters an SMS verification code for a phone number passed in its
 * arguments. finishCreateView reads the phone and request type and sets the texts. It also wires
 * the code input so a completed entry is routed by type to the presenter. The presenter calls back
 * the View methods to start the 60-second resend cooldown, clear the input, save tokens through
 * the hosting UserLoginActivity, or move on to NewPsdFragment or PicCodeFragment. Only phone login
 * and third-party bind login act on a completed code; other types only show the screen.
 */
package com.tsy.welfare.ui.login.phoneverify;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tsy.welfare.R;
import com.tsy.welfare.ui.login.UserLoginActivity;
import com.tsy.welfare.ui.login.newpsd.NewPsdFragment;
import com.tsy.welfare.ui.login.picverify.PicCodeFragment;
import com.tsy.welfare.utils.DoubleClickUtil;
import com.tsy.welfare.utils.ResourceUtil;
import com.tsy.welfare.utils.TimeTool;
import com.tsy.welfare.utils.ViewUtil;
import com.tsy.welfare.widget.input.VerifySmsView;
import com.tsy.welfarelib.ui.RxMVPFragment;
import com.tsy.welfarelib.utils.StringTool;

public class SmsCodeFragment extends RxMVPFragment<SmsCodePresenter> implements ISmsCodeContract.View {
    /**
     * Bundle keys for the phone number and request type; the same keys are written when this
     * screen starts NewPsdFragment or PicCodeFragment.
     */
    public static final String PHONE_NUMBER = "phone_number";
    public static final String REQUEST_TYPE = "request_type";
    /*手机号短信登录原手机*/
    public static final int TYPE_PHONE_LOGIN = 1001;
    /*忘记密码*/
    public static final int TYPE_FORGET_PSD = 1002;
    /*账号登录，异地登录*/
    public static final int TYPE_ACCOUNT_LOGIN = 1003;
    /*账号登录短信图形验证码返回*/
    public static final int TYPE_PHONE_PIC_BACK = 1004;
    /*填写短信验证码成功进入注册*/
    public static final int TYPE_REGISTER_NEW_PSD = 1005;
    /*修改密码图形验证位*/
    public static final int TYPE_FORGET_PSD_MODIFY = 1009;
    /*异地来源图形验证码验证*/
    public static final int TYPE_ACCOUNT_DIFFERENT_PLACE_PIC_GO_SMS = 1010;
    /*异地短信返回*/
    public static final int TYPE_ACCOUNT_DIFFERENT_PLACE_BACK_SMS = 1011;
    /*异地到短信*/
    public static final int TYPE_ACCOUNT_DIFFERENT_PLACE_GO_SMS = 1012;
    public static final int TYPE_PHONE_PIC_BACK_TO_SMS = 1006;
    public static final int TYPE_ACCOUNT_LOGIN_THING_ERROR = 1008;
    public static final int TYPE_ACCOUNT_LOGIN_PIC_BACK = 1007;
    /*第三方登录*/
    public static final int TYPE_THIRD_BIND_LOGIN = 10013;
    /*跳转到图形验证*/
    public static final int TYPE_THIRD_BIND_TO_PIC = 1014;
    /*跳转到手机验证*/
    public static final int TYPE_THIRD_BIND_TO_SMS = 1015;
    /*图形后到手机验证*/
    public static final int TYPE_THIRD_BIND_PIC_TO_SMS = 1016;
    @BindView(R.id.smsCodeGreet)
    AppCompatTextView smsCodeGreet;
    @BindView(R.id.smsCodeWarning)
    AppCompatTextView smsCodeWarning;
    @BindView(R.id.smsCodeHidePhone)
    AppCompatTextView smsCodeHidePhone;
    @BindView(R.id.smsCodeRequest)
    AppCompatTextView smsCodeRequest;
    @BindView(R.id.smsCodeInputView)
    VerifySmsView smsCodeInputView;

    /**
     * Stays -1 when no arguments are given, which matches no case in finishCreateView or
     * dealDifferentType, so a completed code is then ignored.
     */
    private int mRequestType = -1;
    private String mPhoneNumber;

    /**
     * The bundle should carry PHONE_NUMBER and REQUEST_TYPE; an open_id string is also read when
     * the type is TYPE_THIRD_BIND_LOGIN.
     */
    public static SmsCodeFragment newInstance(Bundle bundle) {
        SmsCodeFragment smsCodeFragment = new SmsCodeFragment();
        smsCodeFragment.setArguments(bundle);
        return smsCodeFragment;
    }

    @Override
    protected String umengPageName() {
        return "";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.login_fragment_sms_code;
    }

    @Override
    public SmsCodePresenter createPresenter() {
        return new SmsCodePresenter(this);
    }

    @Override
    public void finishCreateView(Bundle state) {
        // With null or empty arguments both fields keep their defaults: mPhoneNumber null and type
        // -1.
        if (null != getArguments() && !getArguments().isEmpty()) {
            mPhoneNumber = getArguments().getString(PHONE_NUMBER, "12345678910");
            mRequestType = getArguments().getInt(REQUEST_TYPE, -1);
        }
        // Account login shows the different-place title and warning, phone and third-party bind
        // login show TimeTool's greeting, and other types keep the layout's text.
        switch (mRequestType) {
            case TYPE_ACCOUNT_LOGIN:
                smsCodeGreet.setText(ResourceUtil.getString(R.string.login_title_different_place_verify));
                smsCodeWarning.setText(ResourceUtil.getString(R.string.login_label_different_place_warning));
                smsCodeWarning.setVisibility(View.VISIBLE);
                break;
            case TYPE_PHONE_LOGIN:
            case TYPE_THIRD_BIND_LOGIN:
                smsCodeGreet.setText(TimeTool.timeGreet());
                break;
            default:
                break;
        }
        // The number goes through StringTool.encryptString before it is placed in the tip.
        smsCodeHidePhone.setText(ResourceUtil.getString(R.string.tip_send_phone_sms, StringTool.encryptString(mPhoneNumber)));
        //设置圆角与描边
        ViewUtil.setCornerAndStrike(smsCodeRequest, DensityUtil.dp2px(11), DensityUtil.dp2px(0.5f), ResourceUtil.getColor(R.color.color_979797));
        // A full code from VerifySmsView goes straight to dealDifferentType, so there is no
        // separate submit step.
        smsCodeInputView.setOnCompleteListener(new VerifySmsView.CompleteListener() {
            @Override
            public void onComplete(String smsCode) {
                dealDifferentType(smsCode);
            }
        });
        // Focus and the soft keyboard go to the first input cell so typing can start at once.
        smsCodeInputView.getFirstView().requestFocus();
        ViewUtil.showSoftInput(smsCodeInputView.getFirstView());
        // These two types start the cooldown and the sent toast here without making a request;
        // other types need a tap on smsCodeRequest to get a code.
        if (mRequestType == TYPE_PHONE_LOGIN || mRequestType == TYPE_THIRD_BIND_LOGIN) {
            requestSmsSuccess();
        }
        // Registers the presenter with EventBus; the presenter's destroy unregisters it.
        mPresenter.init();
    }

    @OnClick({R.id.smsCodeRequest, R.id.smsCodeExitLayout})
    public void onViewClicked(View view) {
        // Taps that DoubleClickUtil reports as too fast are dropped, so a quick second tap sends
        // no extra request.
        if (DoubleClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.smsCodeExitLayout:
                getActivity().onBackPressed();
                break;
            case R.id.smsCodeRequest:
                mPresenter.requestSmsCode(mPhoneNumber);
                break;
            default:
                break;
        }
    }

    @Override
    public void requestSmsSuccess() {
        showShortToast("验证码已发送");
        smsCodeRequest.setTextColor(ResourceUtil.getColor(R.color.color_999));
        ViewUtil.changeStrikeColor(smsCodeRequest, DensityUtil.dp2px(0.5f), ResourceUtil.getColor(R.color.color_AAAAAA));
        // Disabling clicks is what holds the cooldown; mTimer's onFinish sets it back to
        // clickable.
        smsCodeRequest.setClickable(false);
        mTimer.start();
    }

    @Override
    public void resetSmsInput() {
        // The presenter calls this after a failed verification so the code can be typed again.
        smsCodeInputView.clearInput();
    }

    @Override
    public void dealDifferentType(String smsCode) {
        // TYPE_THIRD_BIND_LOGIN also passes the open_id argument; every other type, including -1,
        // does nothing with the code.
        switch (mRequestType) {
            case TYPE_PHONE_LOGIN:
                mPresenter.verifyPhoneLogin(mPhoneNumber, smsCode);
                break;
            case TYPE_THIRD_BIND_LOGIN:
                mPresenter.verifyPhoneLogin(mPhoneNumber, smsCode, getArguments().getString("open_id"));
                break;
            default:
                break;
        }
    }

    @Override
    public void loginSuccess(String appToken, String userSign) {
        final UserLoginActivity loginActivity = (UserLoginActivity) getActivity();
        loginActivity.saveUserToken(appToken, userSign);
    }

    @Override
    public void loginSuccessDelay(String appToken, String userSign, final int delay) {
        final UserLoginActivity loginActivity = (UserLoginActivity) getActivity();
        loginActivity.saveUserToken(appToken, userSign, false);
        if (null != smsCodeGreet) {
            //延迟1.5s
            smsCodeGreet.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            }, delay);
        }
    }

    @Override
    public void registerSuccess(String appToken, String userSign) {
        umengClick("login_event_registAcation");
        showShortToast("注册成功");
        final UserLoginActivity loginActivity = (UserLoginActivity) getActivity();
        loginActivity.saveUserToken(appToken, userSign, false);
        Bundle bundle = new Bundle();
        bundle.putInt(REQUEST_TYPE, TYPE_REGISTER_NEW_PSD);
        bundle.putString(PHONE_NUMBER, mPhoneNumber);
        start(NewPsdFragment.newInstance(bundle));
    }

    @Override
    public void loadPicCode() {
        Bundle bundle = new Bundle();
        bundle.putInt(REQUEST_TYPE, TYPE_PHONE_PIC_BACK);
        bundle.putString(PHONE_NUMBER, mPhoneNumber);
        start(PicCodeFragment.newInstance(bundle));
    }

    /**
     * Counts 60 seconds in 1-second ticks. For example, at 42,300 ms left the label shows 42,
     * because integer division drops the fraction.
     */
    private CountDownTimer mTimer = new CountDownTimer(1000 * 60, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            smsCodeRequest.setText(ResourceUtil.getString(R.string.sms_timer_remind, (int) (millisUntilFinished / 1000)));
        }

        @Override
        public void onFinish() {
            // At the end the button text, click state and grey stroke are restored so a new code
            // can be requested.
            smsCodeRequest.setText(R.string.tip_request_sms_code_again);
            smsCodeRequest.setClickable(true);
            ViewUtil.changeStrikeColor(smsCodeRequest, DensityUtil.dp2px(0.5f), ResourceUtil.getColor(R.color.gray));
        }
    };

    @Override
    public void onDestroyView() {
        // Cancel first so no tick writes to the views being released, then drop the reference.
        if (null != mTimer) {
            mTimer.cancel();
        }
        mTimer = null;
        super.onDestroyView();
    }
}
