/*
 * Lets the user log in with an SMS code when a login from an unfamiliar place needs extra checks,
 * for the phone number passed in the arguments. As soon as the view is built, it starts a
 * 60-second resend countdown and registers the presenter for events. Once every digit is entered,
 * the input view calls the presenter's userLogin. The presenter answers through the
 * IPlaceSmsContract.View methods: requestSmsSuccess restarts the countdown, loadPicCode moves to a
 * picture-code screen, and loginSuccess hands the tokens to the host activity.
 */
package com.tsy.welfare.ui.login.differentplace;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tsy.welfare.R;
import com.tsy.welfare.ui.login.UserLoginActivity;
import com.tsy.welfare.ui.login.phoneverify.SmsCodeFragment;
import com.tsy.welfare.ui.login.picverify.PicCodeFragment;
import com.tsy.welfare.utils.ResourceUtil;
import com.tsy.welfare.utils.ViewUtil;
import com.tsy.welfare.widget.input.VerifySmsView;
import com.tsy.welfarelib.ui.RxMVPFragment;
import com.tsy.welfarelib.utils.StringTool;

public class PlaceSmsFragment extends RxMVPFragment<PlaceSmsPresenter> implements IPlaceSmsContract.View {

    /**
     * 手机号
     */
    private String mPhoneNumber;

    /**
     * 发送手机短信倒计时
     */
    private CountDownTimer mTimer = new CountDownTimer(60 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Runs about once a second inside the 60 000 ms window. Integer division drops the
            // fraction, so 42 750 ms left shows as 42 seconds.
            placeCodeRequest.setText(ResourceUtil.getString(R.string.sms_timer_remind, (int) (millisUntilFinished / 1000)));
        }

        @Override
        public void onFinish() {
            // Only this path makes the resend button clickable again after requestSmsSuccess
            // disabled it. The border goes back to gray.
            placeCodeRequest.setText(R.string.tip_request_sms_code_again);
            placeCodeRequest.setClickable(true);
            ViewUtil.changeStrikeColor(placeCodeRequest, DensityUtil.dp2px(0.5f), ResourceUtil.getColor(R.color.gray));
        }
    };

    @BindView(R.id.placeCodeGreet)
    AppCompatTextView placeCodeGreet;
    @BindView(R.id.placeCodeWarning)
    AppCompatTextView placeCodeWarning;
    @BindView(R.id.placeCodeHidePhone)
    AppCompatTextView placeCodeHidePhone;
    @BindView(R.id.placeCodeInputView)
    VerifySmsView placeCodeInputView;
    @BindView(R.id.placeCodeRequest)
    AppCompatTextView placeCodeRequest;


    public PlaceSmsFragment() {
    }

    /**
     * The arguments should carry "phone_number". onCreate reads it, and it is reused for every SMS
     * request, the login and the picture-code screen.
     */
    public static PlaceSmsFragment newInstance(Bundle args) {
        PlaceSmsFragment fragment = new PlaceSmsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, mPhoneNumber stays null, and the presenter's userLogin then shows a
        // toast and sends nothing.
        if (getArguments() != null) {
            mPhoneNumber = getArguments().getString("phone_number");
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.login_fragment_place_sms;
    }

    @Override
    public PlaceSmsPresenter createPresenter() {
        return new PlaceSmsPresenter(this);
    }

    @Override
    protected String umengPageName() {
        return "";
    }

    @Override
    public void finishCreateView(Bundle state) {
        placeCodeHidePhone.setText(ResourceUtil.getString(R.string.tip_send_phone_sms, StringTool.encryptString(mPhoneNumber)));

        //设置重新获取验证码样式
        ViewUtil.setCornerAndStrike(placeCodeRequest, DensityUtil.dp2px(11), DensityUtil.dp2px(0.5f), ResourceUtil.getColor(R.color.color_979797));
        // Login starts when the code input reports completion, with no separate submit button. The
        // finished code is sent with the stored phone number.
        placeCodeInputView.setOnCompleteListener(new VerifySmsView.CompleteListener() {
            @Override
            public void onComplete(String content) {
                mPresenter.userLogin(mPhoneNumber, content);
            }
        });
        placeCodeInputView.getFirstView().requestFocus();
        ViewUtil.showSoftInput(placeCodeInputView.getFirstView());
        // Starts the countdown and disables resend without making any network request. The user
        // must wait out the first 60 seconds before asking for a new code.
        requestSmsSuccess();
        // Registers the presenter on EventBus so receivePicCodeRefresh can fire. The presenter's
        // destroy removes it.
        mPresenter.init();
    }

    @OnClick({R.id.placeCodeExitLayout, R.id.placeCodeRequest})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.placeCodeExitLayout:
                getActivity().onBackPressed();
                break;
            case R.id.placeCodeRequest:
                //获取手机短信验证码(这里有可能需要图形验证码)
                mPresenter.requestSms(mPhoneNumber);
                break;
            default:
                break;
        }
    }

    @Override
    public void requestSmsSuccess() {
        showShortToast("验证码已发送");
        placeCodeRequest.setTextColor(ResourceUtil.getColor(R.color.color_999));
        ViewUtil.changeStrikeColor(placeCodeRequest, DensityUtil.dp2px(0.5f), ResourceUtil.getColor(R.color.color_AAAAAA));
        // While the timer runs, clicks on the button are ignored. onFinish is what re-enables it.
        placeCodeRequest.setClickable(false);
        mTimer.start();
    }

    @Override
    public void resetSmsInput() {
        placeCodeInputView.clearInput();
    }

    @Override
    public void dealDifferentType(String oldId) {
    }

    @Override
    public void loadPicCode() {
        // Sends the request type and phone number so the picture-code screen can ask for the SMS
        // again. When a PhoneExitEntity event later arrives, the presenter calls requestSmsSuccess
        // to restart the countdown here.
        Bundle bundle = new Bundle();
        bundle.putInt("request_type", SmsCodeFragment.TYPE_ACCOUNT_DIFFERENT_PLACE_BACK_SMS);
        bundle.putString("phone_number", mPhoneNumber);
        start(PicCodeFragment.newInstance(bundle));
    }

    @Override
    public void loginSuccess(String appToken, String userSig) {
        // Assumes the host activity is a UserLoginActivity. Any other host makes this cast throw
        // ClassCastException.
        UserLoginActivity activity = (UserLoginActivity) getActivity();
        activity.saveUserToken(appToken, userSig);
    }

    @Override
    public boolean onBackPressedSupport() {
        return super.onBackPressedSupport();
    }

    @Override
    public void onDestroyView() {
        // Cancels the timer before the views are released, so no pending tick or finish writes to
        // placeCodeRequest afterwards.
        if (mTimer != null)
            mTimer.cancel();
        mTimer = null;
        super.onDestroyView();
    }
}
