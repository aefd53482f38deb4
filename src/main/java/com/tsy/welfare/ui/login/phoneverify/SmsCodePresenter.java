/*
 * Runs the network side of the SMS-code screen through LoginRetrofit. Each request is signed with
 * RequestParamTool.getSignature and tied to the fragment's lifecycle. requestSmsCode asks for a
 * code, then has the view start the cooldown or, on 101096, open the picture code.
 * verifyPhoneLogin chains three calls: verify the code, check whether the phone exists, then log
 * in or register. mIsExistingUser carries the check's answer to the final observer. init registers
 * with EventBus and destroy unregisters, and a PhoneExitEntity event restarts the view's cooldown.
 */
package com.tsy.welfare.ui.login.phoneverify;

import com.tsy.welfare.bean.login.BaseLoginBean;
import com.tsy.welfare.bean.login.PhoneExitEntity;
import com.tsy.welfare.bean.response.UserLoginResponse;
import com.tsy.welfare.network.LoginObserver;
import com.tsy.welfare.network.LoginRetrofit;
import com.tsy.welfare.utils.RequestParamTool;
import com.tsy.welfare.utils.Toasts;
import com.tsy.welfare.utils.UserUtil;
import com.tsy.welfarelib.ui.mvp.BasePresenter;
import com.tsy.welfarelib.ui.mvp.IBaseView;
import com.tsy.welfarelib.utils.StringTool;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SmsCodePresenter extends BasePresenter<SmsCodeFragment> implements ISmsCodeContract.Presenter {

    /**
     * Written in the second flatMap and read in onSuccess, which runs later in the same chain, to
     * pick loginSuccess or registerSuccess.
     */
    private boolean mIsExistingUser;

    public SmsCodePresenter(IBaseView baseView) {
        super(baseView);
    }

    @Override
    public void init() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void requestSmsCode(String phone) {
        // The signature is computed over the three entries already in the map, so it has to be put
        // last.
        Map<String, String> params = new HashMap<>(4);
        params.put("mobile", phone);
        params.put("sendType", "sms");
        params.put("type", "0");
        params.put("signature", RequestParamTool.getSignature(params));
        LoginRetrofit.instance().smsCode(params)
                .compose(mView.<BaseLoginBean<Object>>bindToLifecycle())
                .subscribe(new LoginObserver<BaseLoginBean<Object>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The dialog appears once the request is subscribed, and onDismissDialog
                        // closes it.
                        showLoadingDialog("正在请求短信验证码");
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
                    protected void onSuccess(BaseLoginBean<Object> result) {
                        // Results that arrive after the view has detached are ignored.
                        if (!isDetachedView()) {
                            mView.requestSmsSuccess();
                        }
                    }

                    @Override
                    protected void onDealEspecialCode(int code, String msg, BaseLoginBean<Object> result) {
                        if (!isDetachedView()) {
                            // On 101096 the view switches to the picture-code screen; any other
                            // special code falls back to LoginObserver's own handling.
                            if (101096 == code) {
                                mView.loadPicCode();
                            } else {
                                super.onDealEspecialCode(code, msg, result);
                            }
                        }
                    }
                });
    }

    @Override
    public void verifyPhoneLogin(String phone, String smsCode) {
        // Plain phone login: the empty openId makes the overload leave out the openid parameter.
        verifyPhoneLogin(phone, smsCode, "");
    }

    @Override
    public void verifyPhoneLogin(final String phone, final String smsCode, final String openId) {
        Map<String, String> params = new HashMap<>(4);
        params.put("mobile", phone);
        params.put("smsVerifyCode", smsCode);
        params.put("type", "0");
        // openid is added before the signature, so it is signed too.
        if(!StringTool.isEmpty(openId)){
            params.put("openid", openId);
        }
        params.put("signature", RequestParamTool.getSignature(params));
        LoginRetrofit.instance().verifySmsCode(params)
                .compose(mView.<BaseLoginBean<Object>>bindToLifecycle())
                .flatMap(new Function<BaseLoginBean<Object>, ObservableSource<BaseLoginBean<PhoneExitEntity>>>() {
                    @Override
                    public ObservableSource<BaseLoginBean<PhoneExitEntity>> apply(BaseLoginBean<Object> result) throws Exception {
                        // A non-zero code is turned into an exception carrying the server message.
                        // This ends the chain, so the later calls are skipped and the observer's
                        // error handling takes over.
                        if (result.getCode() != 0) {
                            throw new Exception(result.getMsg());
                        }
                        // The existence check is signed over the mobile key and value only.
                        return LoginRetrofit.instance().phoneExist(phone, RequestParamTool.getSignature("mobile", phone))
                                .compose(mView.<BaseLoginBean<PhoneExitEntity>>bindToLifecycle());
                    }
                })
                .flatMap(new Function<BaseLoginBean<PhoneExitEntity>,
                        ObservableSource<BaseLoginBean<UserLoginResponse>>>() {
                    @Override
                    public ObservableSource<BaseLoginBean<UserLoginResponse>> apply(BaseLoginBean<PhoneExitEntity>
                                                                                            result) throws Exception {
                        if (result.getCode() != 0) {
                            throw new Exception(result.getMsg());
                        }
                        Observable<BaseLoginBean<UserLoginResponse>> observable;
                        // A fresh map for the third call: password and picVerifyCode are sent
                        // empty, and the SMS code is sent again.
                        Map<String, String> params = new HashMap<>(6);
                        if(!StringTool.isEmpty(openId)){
                            params.put("openid", openId);
                        }
                        params.put("password", "");
                        params.put("picVerifyCode", "");
                        params.put("smsVerifyCode", smsCode);
                        // Recorded before branching so onSuccess knows which call produced the
                        // response.
                        mIsExistingUser = result.getData().isExist();
                        if (result.getData().isExist()) {
                            // Existing phone: account login with the phone as userName. New phone:
                            // registration with mobile and source 2. In both branches the
                            // signature is put last so it covers every other entry.
                            showLoadingDialog("正在登录");
                            params.put("userName", phone);
                            params.put("signature", RequestParamTool.getSignature(params));
                            observable = LoginRetrofit.instance().accountLogin(params)
                                    .compose(mView.<BaseLoginBean<UserLoginResponse>>bindToLifecycle());
                        } else {
                            showLoadingDialog("注册中");
                            params.put("mobile", phone);
                            params.put("source", "2");
                            params.put("signature", RequestParamTool.getSignature(params));
                            observable = LoginRetrofit.instance().userRegister(params)
                                    .compose(mView.<BaseLoginBean<UserLoginResponse>>bindToLifecycle());
                        }
                        return observable;
                    }
                })
                .subscribe(new LoginObserver<BaseLoginBean<UserLoginResponse>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Later steps in the chain call showLoadingDialog again with login or
                        // register text.
                        showLoadingDialog("正在验证");
                    }

                    @Override
                    protected void onDismissDialog() {
                        dismissLoadingDialog();
                    }

                    @Override
                    protected void onToast(String tip) {
                        // Besides the tip, the input is cleared so a wrong code can be typed
                        // again.
                        if (!isDetachedView()) {
                            showToast(tip);
                            mView.resetSmsInput();
                        }
                    }

                    @Override
                    protected void onSuccess(BaseLoginBean<UserLoginResponse> result) {
                        if (!isDetachedView()) {
                            // The user info and the phone (under phone_backfill) are stored before
                            // the view callback, for both login and registration.
                            UserUtil.saveOldInfo(result.getData().getUser());
                            UserUtil.saveUserValue("phone_backfill", phone);
                            if (mIsExistingUser) {
                                mView.loginSuccess(result.getData().getAppToken(), result.getData().getUserSign());
                            } else {
                                mView.registerSuccess(result.getData().getAppToken(), result.getData().getUserSign());
                            }
                        }
                    }

                    @Override
                    protected void onDealEspecialCode(int code, String msg, BaseLoginBean<UserLoginResponse> result) {
                        if (!isDetachedView()) {
                            // Code 130011 still delivers a token: it is saved, and the activity
                            // closes after 1500 ms, leaving time for the centered toast.
                            if (130011 == code) {
                                Toasts.showCenterShort(msg);
                                mView.loginSuccessDelay(result.getData().getAppToken(), result.getData().getUserSign(), 1500);
                            } else {
                                super.onDealEspecialCode(code, msg, result);
                            }
                        }

                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePicCodeRefresh(PhoneExitEntity phoneEntity) {
        if (isDetachedView()) {
            return;
        }
        mView.requestSmsSuccess();
    }

    @Override
    public void destroy() {
        // Pairs with init; without it EventBus keeps a reference to this presenter.
        EventBus.getDefault().unregister(this);
        super.destroy();
    }

}
