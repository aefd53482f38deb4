/*
 * Drives account login and the SMS verification branch for AccountLoginFragment. login checks both
 * fields and builds a signed parameter map. It calls LoginRetrofit on a stream bound to the view's
 * lifecycle and shows a loading dialog while the request runs. Responses are routed by code to
 * success, failure, picture-code or other-location verification callbacks on the view. smsCode
 * follows the same pattern. Between init and destroy the presenter is also registered on EventBus,
 * forwarding two LoginEvent codes to the view as login failures.
 */
package com.tsy.welfare.ui.login.account;

import android.text.TextUtils;

import com.tsy.welfare.bean.login.BaseLoginBean;
import com.tsy.welfare.bean.login.LoginEvent;
import com.tsy.welfare.bean.response.UserLoginResponse;
import com.tsy.welfare.network.LoginObserver;
import com.tsy.welfare.network.LoginRetrofit;
import com.tsy.welfare.ui.login.phoneverify.SmsCodeFragment;
import com.tsy.welfare.utils.RequestParamTool;
import com.tsy.welfare.utils.UserUtil;
import com.tsy.welfarelib.ui.mvp.BasePresenter;
import com.tsy.welfarelib.ui.mvp.IBaseView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountLoginPresenter extends BasePresenter<AccountLoginFragment> implements IAccountLoginContract.Presenter {

    public AccountLoginPresenter(IBaseView iBaseView) {
        super(iBaseView);
    }

    @Override
    public void init() {
        // Must be paired with destroy's unregister; EventBus throws if the same subscriber is
        // registered twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void login(String name, String psd) {
        // The name is checked first, so with both fields empty only the name prompt appears.
        if (TextUtils.isEmpty(name)) {
            showToast("请输入用户名");
        } else if (TextUtils.isEmpty(psd)) {
            showToast("请输入密码");
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("userName", name);
            params.put("password", psd);
            // The verification-code fields are sent empty on this first attempt.
            params.put("picVerifyCode", "");
            params.put("smsVerifyCode", "");
            // The argument is evaluated before put, so the signature covers only the four entries
            // above and never itself.
            params.put("signature", RequestParamTool.getSignature(params));

            // Binding to the view's lifecycle ends the subscription along with the fragment.
            LoginRetrofit.instance().accountLogin(params)
                    .compose(mView.bindToLifecycle())
                    .subscribe(new LoginObserver<BaseLoginBean<UserLoginResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            showLoadingDialog("正在登录");
                        }

                        @Override
                        protected void onDismissDialog() {
                            dismissLoadingDialog();
                        }

                        @Override
                        protected void onToast(String tip) {
                            // Error tips go through loginFail, so the view also clears the
                            // password field.
                            if (!isDetachedView())
                                mView.loginFail(tip);
                        }

                        @Override
                        protected void onSuccess(BaseLoginBean<UserLoginResponse> bean) {
                            if (!isDetachedView()) {
                                // getData() is used without a null check on success. The name is
                                // saved under the same key that the fragment's finishCreateView
                                // reads to refill the field.
                                UserUtil.saveOldInfo(bean.getData().getUser());
                                UserUtil.saveUserValue("account_name_backfill", name);
                                mView.loginSuccess(bean.getData().getAppToken(), bean.getData().getUserSign());
                            }
                        }

                        @Override
                        protected void onDealEspecialCode(int code, String msg, BaseLoginBean<UserLoginResponse> bean) {
                            if (101019 == code) {
                                //此状态码不做处理
                            } else if (101002 == code) {
                                // For code 101002 a numeric errorNum above 3 opens the
                                // picture-code screen, e.g. "4" does and "3" falls to the default
                                // handling. An empty errorNum also takes the default path.
                                if (!TextUtils.isEmpty(bean.getData().getErrorNum()) && Integer.parseInt(bean.getData().getErrorNum()) > 3) {
                                    mView.loadPicCode(SmsCodeFragment.TYPE_ACCOUNT_LOGIN, "");
                                } else {
                                    super.onDealEspecialCode(code, msg, bean);
                                }
                            } else if (100022 == code) {
                                UserLoginResponse response = bean.getData();
                                // For code 100022 the other-location SMS check runs when isCheck
                                // is 1. Separately, an errorNum above 2 opens the picture code, so
                                // both screens can be triggered by one response.
                                if (response.getIsCheck() == 1)
                                    mView.verifyDifferentPlace(response.getMobile());
                                if (!TextUtils.isEmpty(bean.getData().getErrorNum()) && Integer.parseInt(bean.getData().getErrorNum()) > 2) {
                                    mView.loadPicCode(SmsCodeFragment.TYPE_ACCOUNT_LOGIN, "");
                                }
                            } else {
                                // Unlisted codes fall back to LoginObserver's default handling.
                                super.onDealEspecialCode(code, msg, bean);
                            }
                        }
                    });
        }
    }

    /**
     * 请求短信验证码
     *
     * @param phone 手机号
     */
    @Override
    public void smsCode(final String phone) {
        // The capacity of 4 matches the final entry count; the signature again covers only the
        // three fields added before it.
        Map<String, String> params = new HashMap<>(4);
        params.put("mobile", phone);
        params.put("sendType", "sms");
        params.put("type", "0");
        params.put("signature", RequestParamTool.getSignature(params));

        LoginRetrofit.instance().smsCode(params)
                .compose(mView.bindToLifecycle())
                .subscribe(new LoginObserver<BaseLoginBean<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoadingDialog("正在请求短信验证码");
                    }

                    @Override
                    protected void onDismissDialog() {
                        dismissLoadingDialog();
                    }

                    @Override
                    protected void onToast(String tip) {
                        // Unlike login, failures here only show a toast and leave the password
                        // field untouched.
                        showToast(tip);
                    }

                    @Override
                    protected void onSuccess(BaseLoginBean<Object> bean) {
                        if (!isDetachedView()) {
                            mView.smsSendSuccess(phone);
                        }
                    }


                    @Override
                    protected void onDealEspecialCode(int code, String msg, BaseLoginBean<Object> bean) {
                        // Special codes are ignored once the view is detached. Code 101096 opens
                        // the picture-code screen with the other-location type and the same phone.
                        if (!isDetachedView()) {
                            if (101096 == code) {
                                //加载图形码
                                mView.loadPicCode(SmsCodeFragment.TYPE_ACCOUNT_DIFFERENT_PLACE_GO_SMS, phone);
                            } else {
                                super.onDealEspecialCode(code, msg, bean);
                            }
                        }
                    }
                });
    }

    /**
     * Delivered on the main thread, so the view may be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deliverLogin(LoginEvent loginEvent) {
        if (loginEvent != null && !isDetachedView()) {
            // Only these two event codes reach loginFail; any other LoginEvent is ignored.
            if (101046 == loginEvent.getEventCode()
                    || 101035 == loginEvent.getEventCode()) {
                mView.loginFail(loginEvent.getEventMsg());
            }
        }
    }

    @Override
    public void destroy() {
        // Unregistered before the base teardown.
        EventBus.getDefault().unregister(this);
        super.destroy();
    }
}
