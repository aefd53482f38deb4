/*
 * Checks the phone number, asks the server to send an SMS code, and tells PhoneLoginFragment which
 * page to open next. Requests are signed from mobile, sendType sms and type 0, and show a loading
 * dialog while running. Results reach the view only while it is attached. Success and code 100021
 * both lead to the SMS code page, code 101096 leads to the picture-code page, and other codes fall
 * back to LoginObserver's handling.
 */
package com.tsy.welfare.ui.login.phonenumlogin;

import com.tsy.welfare.R;
import com.tsy.welfare.bean.login.BaseLoginBean;
import com.tsy.welfare.network.LoginObserver;
import com.tsy.welfare.network.LoginRetrofit;
import com.tsy.welfare.utils.RequestParamTool;
import com.tsy.welfare.utils.ResourceUtil;
import com.tsy.welfarelib.ui.mvp.BasePresenter;
import com.tsy.welfarelib.ui.mvp.IBaseView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class PhoneLoginPresenter extends BasePresenter<PhoneLoginFragment> implements IPhoneLoginContract.Presenter {

    public PhoneLoginPresenter(IBaseView view) {
        super(view);
    }

    @Override
    public void init() {

    }

    @Override
    public void requestSms(final String phoneNumber) {
        // Only a lower bound is checked here; the fragment's 11-character filter supplies the
        // upper one. A 10-character number shows a toast and sends nothing.
        if (phoneNumber.length() < 11) {
            showToast(ResourceUtil.getString(R.string.toast_input_complete_phone_num));
            return;
        }

        Map<String, String> params = new HashMap<>(4);
        params.put("mobile", phoneNumber);
        params.put("sendType", "sms");
        params.put("type", "0");
        // The signature covers only the three entries put above it.
        params.put("signature", RequestParamTool.getSignature(params));
        LoginRetrofit.instance()
                .smsCode(params)
                .compose(mView.bindToLifecycle())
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
                    protected void onToast(String toastContent) {
                        showToast(toastContent);
                    }

                    @Override
                    protected void onSuccess(BaseLoginBean<Object> data) {
                        if (!isDetachedView()) {
                            mView.requestSmsSuccess(phoneNumber);
                        }
                    }

                    @Override
                    protected void onDealEspecialCode(int code, String msg, BaseLoginBean<Object> data) {
                        // The detached check wraps every branch, so with no view attached even the
                        // default handling for unknown codes is skipped.
                        if (!isDetachedView()) {
                            if (100021 == code) {
                                // Code 100021 is handled like success and opens the SMS code page
                                // with the same number.
                                mView.requestSmsSuccess(phoneNumber);
                            } else if (101096 == code) {
                                mView.picCode(phoneNumber);
                            } else {
                                super.onDealEspecialCode(code, msg, data);
                            }
                        }
                    }
                });
    }
}
