/*
 * Second step of changing the phone number, where the user enters the SMS code sent to the number
 * passed in the fragment arguments. Creating the view starts a 60-second countdown on the resend
 * button right away. The code view submits by itself once it is full. updateMobile sends the
 * number, the code, the type and a verifyCode built from those three. On success, type "1" opens
 * MobileChangeActivity, and any other type opens MainActivity and finishes the host. The resend
 * button calls requestSms, which requests a new code with a signed parameter map. The shared
 * mTimer field is started from requestSmsSuccess and cancelled when the view is destroyed.
 */
package com.tsy.welfare.ui.mine.userinfo.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tsy.welfare.R;
import com.tsy.welfare.bean.login.BaseLoginBean;
import com.tsy.welfare.network.LoginObserver;
import com.tsy.welfare.network.NetWorkHelper;
import com.tsy.welfare.network.RetrofitHelper;
import com.tsy.welfare.ui.home.MainActivity;
import com.tsy.welfare.ui.mine.userinfo.view.MobileChangeActivity;
import com.tsy.welfare.utils.DoubleClickUtil;
import com.tsy.welfare.utils.RequestParamTool;
import com.tsy.welfare.utils.ResourceUtil;
import com.tsy.welfare.utils.Toasts;
import com.tsy.welfare.utils.ViewUtil;
import com.tsy.welfare.widget.input.VerifySmsView;
import com.tsy.welfarelib.ui.RxMVPFragment;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * ================================================
 * 手机号修改第二步的
 *
 * ================================================
 */
public class MobileChange2Fragment extends RxMVPFragment {


    @BindView(R.id.smsCodeInputView)
    VerifySmsView smsCodeInputView;
    @BindView(R.id.smsCodeRequest)
    AppCompatTextView smsCodeRequest;

    private String mPhoneNumber;
    private String mType;

    /**
     * The bundle is expected to carry the "phone_number" and "type" keys that finishCreateView
     * reads.
     */
    public static MobileChange2Fragment newInstance(Bundle bundle) {
        MobileChange2Fragment fragment = new MobileChange2Fragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_mobilechange_sms_code;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // Arguments are read only when the bundle is present and non-empty; otherwise mPhoneNumber
        // and mType stay null.
        if (getArguments() != null && !getArguments().isEmpty()) {
            mPhoneNumber = getArguments().getString("phone_number", "12345678910");
            mType = getArguments().getString("type", "");//请求验证码所需参数
        }
        // Draws the resend button as an outline with an 11dp corner and a 0.5dp stroke; the
        // countdown later swaps only the stroke colour.
        ViewUtil.setCornerAndStrike(smsCodeRequest, DensityUtil.dp2px(11), DensityUtil.dp2px(0.5f), ResourceUtil.getColor(R.color.color_979797));
        // Completion submits the code at once, so there is no confirm button on this step.
        smsCodeInputView.setOnCompleteListener(new VerifySmsView.CompleteListener() {
            @Override
            public void onComplete(String content) {
                updateMobile(content);
            }
        });

        // Focusing the first cell and opening the keyboard lets the user type the code
        // immediately.
        smsCodeInputView.getFirstView().requestFocus();
        ViewUtil.showSoftInput(smsCodeInputView.getFirstView());

        // No request is made here, because the first step only opens this fragment after its own
        // SMS request succeeded, so this just shows the sent toast and starts the countdown.
        requestSmsSuccess();
    }

    @OnClick({R.id.smsCodeExitLayout, R.id.smsCodeRequest})
    public void onViewClicked(View view) {
        // Clicks that DoubleClickUtil reports as too fast are dropped.
        if (!DoubleClickUtil.isFastClick()) {
            switch (view.getId()) {
                case R.id.smsCodeExitLayout://返回上一级
                    getActivity().onBackPressed();
                    break;
                case R.id.smsCodeRequest://重新获取验证码
                    requestSms();
                    break;
            }
        }
    }

    /**
     * 请求验证码成功
     */
    public void requestSmsSuccess() {
        showShortToast("验证码已发送");
        smsCodeRequest.setTextColor(ResourceUtil.getColor(R.color.color_999));
        ViewUtil.changeStrikeColor(smsCodeRequest, DensityUtil.dp2px(0.5f), ResourceUtil.getColor(R.color.color_AAAAAA));
        // The button stays disabled until the timer's onFinish makes it clickable again after 60
        // seconds.
        smsCodeRequest.setClickable(false);
        mTimer.start();
    }

    /**
     * 更换手机号
     *
     * @param content
     */
    public void updateMobile(String content) {
        // Initial capacity 4 matches the four entries put below.
        Map<String, String> params = new HashMap<>(4);
        params.put("mobile", mPhoneNumber);
        params.put("codes", content);
        params.put("type", mType);
        // The verifyCode input is the plain concatenation of mobile, code and type in that order;
        // for example, code "1234" and type "2" give the phone number followed by "12342", and a
        // null field would add the text "null".
        String verifyCode = NetWorkHelper.getVerifyCode(mPhoneNumber + content + mType);
        params.put("verifyCode", verifyCode);
        // bindToLifecycle ties the request to the fragment's lifecycle, so it is disposed when
        // that lifecycle ends.
        RetrofitHelper.instance().updateMobile(params)
                .compose(bindToLifecycle())
                .subscribe(new LoginObserver<BaseLoginBean<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoadingDialog("正在操作...");
                    }

                    @Override
                    protected void onDismissDialog() {
                        dismissLoadingDialog();
                    }

                    @Override
                    protected void onToast(String tip) {
                        Toasts.showShort(tip);
                    }

                    @Override
                    protected void onSuccess(BaseLoginBean<Object> bean) {
                        // The result toast and the navigation run only for a non-null body;
                        // failures are reported through onToast.
                        if (bean != null) {
                            Toasts.showShort(bean.getMsg());
                            // The first step passes type "2", which takes the else branch;
                            // MainActivity is opened with 4 and the host activity is closed.
                            if ("1".equals(mType)) {
                                MobileChangeActivity.launch(getContext());
                            } else {
                                MainActivity.launch(getContext(), 4);
                                getActivity().finish();
                            }
                        }
                    }
                });
    }

    /**
     * 重新发送验证码
     */
    public void requestSms() {
        // The type here is always "1", whatever mType holds.
        Map<String, String> params = new HashMap<>(4);
        params.put("mobile", mPhoneNumber);
        params.put("type", "1");
        // The signature is computed over the mobile and type entries before it is added, so it
        // never covers itself.
        String signature = RequestParamTool.getSignature(params);
        params.put("signature", signature);
        RetrofitHelper.instance().smsCodeForMobilechange(params)
                .compose(bindToLifecycle())
                .subscribe(new LoginObserver<BaseLoginBean<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoadingDialog("验证码发送中");
                    }

                    @Override
                    protected void onDismissDialog() {
                        dismissLoadingDialog();
                    }

                    @Override
                    protected void onToast(String tip) {
                        Toasts.showShort(tip);
                    }

                    @Override
                    protected void onSuccess(BaseLoginBean<Object> bean) {
                    }
                });
    }

    /**
     * 重发验证码的倒计时
     */
    private CountDownTimer mTimer = new CountDownTimer(60 * 1000, 1000) {
        // Counts down 60 seconds with a tick each second; the same field is reused on every start
        // call.
        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds are shown by integer division; for example, 59 400 ms remaining
            // displays 59.
            smsCodeRequest.setText(ResourceUtil.getString(R.string.sms_timer_remind, (int) (millisUntilFinished / 1000)));
        }

        @Override
        public void onFinish() {
            // Restores the request text and makes the button clickable again for a new code.
            smsCodeRequest.setText(R.string.tip_request_sms_code_again);
            smsCodeRequest.setClickable(true);
            //设置超时重发时，重置颜色
            ViewUtil.changeStrikeColor(smsCodeRequest, DensityUtil.dp2px(0.5f), ResourceUtil.getColor(R.color.gray));
        }
    };

    @Override
    public void onDestroyView() {
        // Cancelled before super so no tick or finish reaches the text view after its binding is
        // cleared; a new view starts the countdown again in finishCreateView.
        mTimer.cancel();
        super.onDestroyView();
    }
}
