/*
 * Runs the screen for recovering or changing a password with a phone number and an SMS code. The
 * "request_type" argument picks one of two modes: in forget mode the user types the number, and in
 * the other mode the stored user mobile is used and the phone row is locked. Clicks go through
 * onViewClicked to FindPsdPresenter, which calls back requestSmsSuccess, loadPicCode or
 * verifySmsSuccess; the last two push the picture-code or new-password fragment with the phone
 * number and the mode. A 60-second CountDownTimer, started when an SMS is sent, keeps the request
 * button disabled until it finishes or the view is destroyed.
 */
package com.tsy.welfare.ui.login.findpwd;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tsy.welfare.R;
import com.tsy.welfare.ui.login.newpsd.NewPsdFragment;
import com.tsy.welfare.ui.login.phoneverify.SmsCodeFragment;
import com.tsy.welfare.ui.login.picverify.PicCodeFragment;
import com.tsy.welfare.ui.mine.appeal.AppealPhoneActivity;
import com.tsy.welfare.utils.DoubleClickUtil;
import com.tsy.welfare.utils.IntentUtil;
import com.tsy.welfare.utils.QQUtil;
import com.tsy.welfare.utils.ResourceUtil;
import com.tsy.welfare.utils.UserUtil;
import com.tsy.welfare.utils.ViewUtil;
import com.tsy.welfare.widget.layout.TouchEventLayout;
import com.tsy.welfarelib.ui.RxMVPFragment;
import com.tsy.welfarelib.utils.StringTool;

/**
 * @描述 找回密码
 */
public class FindPsdFragment extends RxMVPFragment<FindPsdPresenter> implements IFindPsdContract.View {

    /**
     * Builds the fragment from the mode alone; finishCreateView reads it back under
     * "request_type", and only SmsCodeFragment.TYPE_FORGET_PSD selects forget mode.
     */
    public static FindPsdFragment newInstance(int requestType) {
        FindPsdFragment fragment = new FindPsdFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("request_type", requestType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Uses a bundle built by the caller as the arguments; if the bundle is non-empty but lacks
     * "request_type", getInt returns 0, and mRequestType takes 0 instead of its default.
     */
    public static FindPsdFragment newInstance(Bundle bundle) {
        FindPsdFragment fragment = new FindPsdFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.findPSdTitle)
    AppCompatTextView findPSdTitle;
    @BindView(R.id.findPsdTitleTip)
    AppCompatTextView findPsdTitleTip;
    @BindView(R.id.findPsdPhoneLayout)
    TouchEventLayout findPsdPhoneLayout;
    @BindView(R.id.findPsdInputPhone)
    AppCompatEditText findPsdInputPhone;
    @BindView(R.id.findPsdPhoneDel)
    AppCompatImageView findPsdPhoneDel;
    @BindView(R.id.findPsdVerifyCode)
    AppCompatEditText findPsdVerifyCode;
    @BindView(R.id.findPsdRequestCode)
    AppCompatTextView findPsdRequestCode;
    @BindView(R.id.findPsdServiceTip)
    AppCompatTextView findPsdServiceTip;
    @BindView(R.id.findPsdService)
    AppCompatTextView findPsdService;
    @BindView(R.id.contactService)
    AppCompatTextView contactService;
    @BindView(R.id.findPsdButton)
    AppCompatTextView findPsdButton;

    /**
     * Kept when there are no arguments or they are empty; any value other than TYPE_FORGET_PSD
     * gets the modify-password layout and the stored mobile.
     */
    private int mRequestType = SmsCodeFragment.TYPE_FORGET_PSD_MODIFY;

    /**
     * One-shot countdown of 60 000 ms with 1 000 ms ticks, started by requestSmsSuccess and
     * cancelled in onDestroyView.
     */
    private CountDownTimer mTimer = new CountDownTimer(60000, 1000) {
        // Shows the whole seconds left, using integer division, e.g. 59 400 ms left gives 59.
        @Override
        public void onTick(long millisUntilFinished) {
            //倒计时
            findPsdRequestCode.setText(ResourceUtil.getString(R.string.sms_timer_remind, (int) (millisUntilFinished / 1000)));
        }

        @Override
        public void onFinish() {//结束
            // Lets the user request a new code and sets the button border back to gray.
            findPsdRequestCode.setText(R.string.tip_request_sms_code_again);
            findPsdRequestCode.setClickable(true);
            ViewUtil.changeStrikeColor(findPsdRequestCode, DensityUtil.dp2px(0.5F), ResourceUtil.getColor(R.color.gray));
        }
    };

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_find_psd;
    }

    @Override
    protected String umengPageName() {
        return "";
    }

    @Override
    public FindPsdPresenter createPresenter() {
        return new FindPsdPresenter(this);
    }

    @Override
    public void finishCreateView(Bundle state) {
        // Arguments are read only when a non-empty bundle was supplied.
        if (getArguments() != null && !getArguments().isEmpty()) {
            mRequestType = getArguments().getInt("request_type");
        }

        // The submit button starts faded and disabled; the phone watcher enables it in forget
        // mode, and the other mode enables it straight away below.
        findPsdButton.setAlpha(0.35F);
        findPsdButton.setClickable(false);
        ViewUtil.setCornerAndStrike(findPsdRequestCode, DensityUtil.dp2px(11), DensityUtil.dp2px(0.5F),
                ResourceUtil.getColor(R.color.color_979797));
        // The caps of 6 and 11 characters equal the minimum lengths FindPsdPresenter checks, so a
        // code or phone number that passes is exactly 6 or 11 long.
        findPsdVerifyCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        //手机号码框处理
        findPsdInputPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        if (SmsCodeFragment.TYPE_FORGET_PSD == mRequestType) {
            findPSdTitle.setText(ResourceUtil.getString(R.string.user_find_psd));
            findPsdTitleTip.setVisibility(View.VISIBLE);
            findPsdInputPhone.requestFocus();
            ViewUtil.showSoftInput(findPsdInputPhone);
            findPsdInputPhone.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    //登录请求按钮状态处理
                    String content = s.toString().trim();
                    // The button follows whether the phone field has any non-blank text; the
                    // isClickable check keeps it from being enabled again on every keystroke, so
                    // the delete icon is shown only when the field goes from empty to filled.
                    if (TextUtils.isEmpty(content)) {
                        loginButtonChange(findPsdButton, false);
                        findPsdPhoneDel.setVisibility(View.GONE);
                    } else if (!findPsdButton.isClickable()) {
                        loginButtonChange(findPsdButton, true);
                        findPsdPhoneDel.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            findPSdTitle.setText(ResourceUtil.getString(R.string.user_modify_psd));
            // The phone row gets setIsIntercept(true), and the field shows the stored
            // "user_mobile" value passed through StringTool.encryptString; phoneNumber() ignores
            // this displayed text and reads the stored value directly.
            findPsdPhoneLayout.setIsIntercept(true);
            findPsdInputPhone.setText(StringTool.encryptString(UserUtil.getUserValue("user_mobile")));
            findPsdServiceTip.setText(R.string.user_can_not_receive_sms);
            findPsdService.setText(R.string.str_contact_server);
            loginButtonChange(findPsdButton, true);
            findPsdVerifyCode.postDelayed(new Runnable() {
                @Override
                public void run() {
                    findPsdVerifyCode.requestFocus();
                }
            }, 70L);
        }
        // The presenter registers itself on EventBus here and unregisters in its destroy().
        mPresenter.init();
    }

    @OnClick({R.id.findPsdPhoneDel, R.id.findPsdRequestCode, R.id.findPsdService, R.id.contactService,
            R.id.findPsdButton, R.id.findPsdExitLayout})
    public void onViewClicked(View view) {
        // Clicks that DoubleClickUtil reports as too fast are dropped entirely.
        if (!DoubleClickUtil.isFastClick()) {
            switch (view.getId()) {
                case R.id.findPsdExitLayout:
                    getActivity().onBackPressed();
                    break;
                case R.id.findPsdPhoneDel:
                    findPsdInputPhone.setText("");
                    break;
                case R.id.findPsdRequestCode:
                    // The number comes from phoneNumber(), so in modify mode the stored mobile is
                    // sent, not the displayed text.
                    mPresenter.requestSmsCode(phoneNumber());
                    break;
                case R.id.findPsdService:
                    // The same link opens the phone appeal screen (with "appeal_login_type" false)
                    // in forget mode and QQ customer service in the other mode, matching the label
                    // set in finishCreateView.
                    if (SmsCodeFragment.TYPE_FORGET_PSD == mRequestType) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("appeal_login_type", false);
                        AppealPhoneActivity.launch(getActivity(), bundle, AppealPhoneActivity.class, AppealPhoneActivity.APPEAL_REQUEST_CODE);
                    } else {
                        QQUtil.communicationWithQQServer(getContext());
                    }
                    break;
                case R.id.contactService:
                    IntentUtil.customerService(getActivity());
                    break;
                case R.id.findPsdButton:
                    // The code length is checked by the presenter, not here.
                    mPresenter.verifySmsCode(phoneNumber(), findPsdVerifyCode.getText().toString().trim());
                    break;
            }
        }
    }

    /**
     * Called when an SMS is sent and also from the presenter's EventBus handler; it grays out and
     * disables the request button until the timer's onFinish enables it again.
     */
    @Override
    public void requestSmsSuccess() {
        showShortToast("验证码已发送");
        findPsdRequestCode.setTextColor(ResourceUtil.getColor(R.color.color_999));
        ViewUtil.changeStrikeColor(findPsdRequestCode, DensityUtil.dp2px(0.5F), ResourceUtil.getColor(R.color.color_AAAAAA));
        findPsdRequestCode.setClickable(false);
        mTimer.start();
    }

    /**
     * Clears the code field, focuses it and opens the keyboard for a fresh entry.
     */
    @Override
    public void resetSmsInput() {
        findPsdVerifyCode.setText("");
        findPsdVerifyCode.requestFocus();
        ViewUtil.showSoftInput(findPsdVerifyCode);
    }

    /**
     * Called when the server asks for a picture code; the phone number and mode go along so the
     * next screen can carry on the same flow.
     */
    @Override
    public void loadPicCode() {
        Bundle bundle = new Bundle();
        bundle.putString("phone_number", phoneNumber());
        bundle.putInt("request_type", mRequestType);
        start(PicCodeFragment.newInstance(bundle));
    }

    /**
     * Passes the same phone number and mode on to the new-password screen.
     */
    @Override
    public void verifySmsSuccess() {
        Bundle bundle = new Bundle();
        bundle.putString("phone_number", phoneNumber());
        bundle.putInt("request_type", mRequestType);
        start(NewPsdFragment.newInstance(bundle));
    }

    /**
     * In forget mode returns the trimmed typed text; in any other mode returns the stored
     * "user_mobile", whatever the field shows.
     */
    @Override
    public String phoneNumber() {
        return SmsCodeFragment.TYPE_FORGET_PSD == mRequestType ? findPsdInputPhone.getText().toString().trim()
                : UserUtil.getUserValue("user_mobile");
    }

    @Override
    public boolean onBackPressedSupport() {
        return super.onBackPressedSupport();
    }

    @Override
    public void onDestroyView() {
        // The request button is disabled only while the countdown runs, so the timer is cancelled
        // only then; the field is nulled before super.onDestroyView.
        if (mTimer != null && !findPsdRequestCode.isClickable()) {
            mTimer.cancel();
        }
        mTimer = null;
        super.onDestroyView();
    }
}
