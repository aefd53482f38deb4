/*
 * Validates the phone number, signs the request parameters and asks the login service to send an
 * SMS code, then reports back to ThirdBindFragment. The request is bound to the fragment's
 * lifecycle and a loading dialog covers it. Replies become one of two view callbacks:
 * requestSmsSuccess for success or code 100021, and showPicCode for code 101096.
 */
package com.tsy.welfare.ui.login.thirdbind;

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

public class ThirdBindPresenter extends BasePresenter<ThirdBindFragment> implements IThirdBindContract.Presenter {

    public ThirdBindPresenter(IBaseView iBaseView) {
        super(iBaseView);
    }

    @Override
    public void init() {

    }

    @Override
    public void requestSms(final String phoneNum) {

        // The field is capped at 11 characters, so this catches only incomplete numbers; for
        // example, a 7-digit entry shows a toast and sends nothing.
        if (phoneNum.length() < 11)
        {
            showToast(ResourceUtil.getString(R.string.toast_input_complete_phone_num));
        }
        else
        {
            Map<String, String> params = new HashMap<>(4);
            params.put("mobile", phoneNum);
            params.put("sendType", "sms");
            params.put("type", "0");
            // The signature is computed from the map as it stands with three entries, so it is
            // added last and is not part of its own input.
            params.put("signature", RequestParamTool.getSignature(params));

            LoginRetrofit.instance().smsCode(params)
                    .compose(mView.bindToLifecycle())
                    .subscribe(new LoginObserver<BaseLoginBean<Object>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Shown as soon as the request is subscribed; onDismissDialog closes
                            // it.
                            showLoadingDialog("验证码发送中");
                        }

                        @Override
                        protected void onDismissDialog() {

                            dismissLoadingDialog();

                        }

                        @Override
                        protected void onToast(String tip) {
                            showToast(tip);
                        }

                        @Override
                        protected void onSuccess(BaseLoginBean<Object> bean) {

                            // Skips the callback if the fragment has already detached, since mView
                            // could no longer navigate.
                            if (!isDetachedView())
                            {
                                mView.requestSmsSuccess(phoneNum);
                            }
                        }

                        @Override
                        protected void onDealEspecialCode(int code, String msg, BaseLoginBean<Object> bean) {
                            if (!isDetachedView())
                            {
                                // Code 100021 leads to the same SMS page as a normal success and
                                // 101096 to the picture-code page. Any other code goes to the
                                // default handling, and nothing runs at all once the view is
                                // detached.
                                if (100021 == code)
                                {
                                    mView.requestSmsSuccess(phoneNum);
                                }
                                else if (101096 == code)
                                {
                                    mView.showPicCode(phoneNum);
                                }
                                else
                                {
                                    super.onDealEspecialCode(code, msg, bean);
                                }
                            }
                        }
                    });

        }
    }
}
