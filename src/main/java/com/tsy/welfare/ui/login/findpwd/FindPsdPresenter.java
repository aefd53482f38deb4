/*
 * Carries out the two network steps of the find-password flow and reports each result to the
 * fragment. requestSmsCode first asks whether the number exists and sends an SMS only if it does;
 * verifySmsCode checks the entered code. Results come back through requestSmsSuccess, loadPicCode
 * or verifySmsSuccess. init registers the presenter on the default EventBus and destroy
 * unregisters it; a PhoneExitEntity posted between the two is handled as a sent SMS. Requests are
 * bound to the fragment's lifecycle, and each callback first checks isDetachedView.
 */
package com.tsy.welfare.ui.login.findpwd;

import android.text.TextUtils;

import com.tsy.welfare.R;
import com.tsy.welfare.bean.login.BaseLoginBean;
import com.tsy.welfare.bean.login.PhoneExitEntity;
import com.tsy.welfare.network.LoginObserver;
import com.tsy.welfare.network.LoginRetrofit;
import com.tsy.welfare.utils.RequestParamTool;
import com.tsy.welfare.utils.ResourceUtil;
import com.tsy.welfarelib.ui.mvp.BasePresenter;
import com.tsy.welfarelib.ui.mvp.IBaseView;

import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @描述 找回密码
 */
public class FindPsdPresenter extends BasePresenter<FindPsdFragment> implements IFindPsdContract.Presenter {

    public FindPsdPresenter(IBaseView baseView) {
        super(baseView);
    }

    @Override
    public void init() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void requestSmsCode(final String phone) {
        // Only a non-empty number of at least 11 characters goes on; the typed field is capped at
        // 11, so it must be exactly 11.
        if (!TextUtils.isEmpty(phone) && phone.length() >= 11) {
            LoginRetrofit.instance().phoneExist(phone, RequestParamTool.getSignature("mobile", phone))
                    .compose(mView.bindToLifecycle())
                    .flatMap(new Function<BaseLoginBean<PhoneExitEntity>, ObservableSource<BaseLoginBean<Object>>>() {
                        @Override
                        public ObservableSource<BaseLoginBean<Object>> apply(BaseLoginBean<PhoneExitEntity> entity) throws Exception {
                            // flatMap makes the SMS request only if the number exists; otherwise
                            // it throws, which sends the chain to the observer's error path and no
                            // SMS is requested.
                            if (entity.getData().isExist()) {
                                Map<String, String> data = new HashMap<>(4);
                                data.put("mobile", phone);
                                data.put("sendType", "sms");
                                // verifySmsCode sends the same "type" value of "2". The signature
                                // is computed after the other three entries are in the map and is
                                // added last, so the signature does not cover itself.
                                data.put("type", "2");
                                data.put("signature", RequestParamTool.getSignature(data));
                                return LoginRetrofit.instance()
                                        .smsCode(data)
                                        .compose(mView.bindToLifecycle());
                            }
                            throw new Exception("此手机号尚未注册，请检查是否输入正确");
                        }
                    }).subscribe(new LoginObserver<BaseLoginBean<Object>>() {
                @Override
                public void onSubscribe(Disposable disposable) {
                    // The loading dialog opens on subscription and is closed through
                    // onDismissDialog.
                    showLoadingDialog("正在请求短信验证码");
                }

                @Override
                protected void onDismissDialog() {
                    dismissLoadingDialog();
                }

                @Override
                protected void onToast(String s) {
                    showToast(s);
                }

                @Override
                protected void onSuccess(BaseLoginBean<Object> object) {
                    if (isDetachedView()) return;
                    mView.requestSmsSuccess();
                }

                @Override
                protected void onDealEspecialCode(int errorCode, String msg, BaseLoginBean<Object> object) {
                    if (isDetachedView()) return;
                    // Code 101096 opens the picture-code screen, as the inline comment says; every
                    // other special code falls through to LoginObserver's own handling.
                    if (101096 == errorCode) {//转到图形验证码
                        mView.loadPicCode();
                    } else {
                        super.onDealEspecialCode(errorCode, msg, object);
                    }
                }
            });
        } else {
            showToast(ResourceUtil.getString(R.string.toast_input_complete_phone_num));
        }
    }

    @Override
    public void verifySmsCode(final String phone, String smsCode) {
        // Only the code length is checked; the field is capped at 6, so the code must be exactly 6
        // characters long.
        if (!TextUtils.isEmpty(smsCode) && smsCode.length() >= 6) {
            Map<String, String> data = new HashMap<>(3);
            data.put("mobile", phone);
            data.put("smsVerifyCode", smsCode);
            data.put("type", "2");
            data.put("signature", RequestParamTool.getSignature(data));
            LoginRetrofit.instance().verifySmsCode(data)
                    .compose(mView.bindToLifecycle())
                    .subscribe(new LoginObserver<BaseLoginBean<Object>>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            showLoadingDialog("正在验证");
                        }

                        @Override
                        protected void onDismissDialog() {
                            dismissLoadingDialog();
                        }

                        @Override
                        protected void onToast(String s) {
                            showToast(s);
                        }

                        @Override
                        protected void onSuccess(BaseLoginBean<Object> object) {
                            if (isDetachedView()) return;
                            mView.verifySmsSuccess();
                        }
                    });
        } else {
            showToast("请输入完整的短信验证码");
        }
    }

    /**
     * Delivered on the main thread because it updates views; any PhoneExitEntity posted to the
     * default bus while registered disables the request button and starts the countdown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePicCodeRefresh(PhoneExitEntity entity) {
        if (isDetachedView()) return;
        mView.requestSmsSuccess();
    }

    @Override
    public void destroy() {
        // Unregistering here keeps later events from reaching a presenter whose view is gone.
        EventBus.getDefault().unregister(this);
        super.destroy();
    }
}
