/*
 * Sends the SMS-code and SMS-login requests for the unfamiliar-place login screen and reports each
 * result to the fragment. Both requests are signed maps tied to the fragment's lifecycle. A
 * loading dialog shows while each request is in flight, and every callback checks that the view is
 * still attached. It also listens on EventBus, from init to destroy, for PhoneExitEntity events
 * that restart the fragment's SMS countdown.
 */
package com.tsy.welfare.ui.login.differentplace;

import android.text.TextUtils;

import com.tsy.welfare.R;
import com.tsy.welfare.bean.login.BaseLoginBean;
import com.tsy.welfare.bean.login.PhoneExitEntity;
import com.tsy.welfare.bean.response.UserLoginResponse;
import com.tsy.welfare.network.LoginObserver;
import com.tsy.welfare.network.LoginRetrofit;
import com.tsy.welfare.utils.RequestParamTool;
import com.tsy.welfare.utils.ResourceUtil;
import com.tsy.welfare.utils.UserUtil;
import com.tsy.welfarelib.ui.mvp.BasePresenter;
import com.tsy.welfarelib.ui.mvp.IBaseView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：不同设备-输入短信
 **/
public class PlaceSmsPresenter extends BasePresenter<PlaceSmsFragment> implements IPlaceSmsContract.Presenter {

    public PlaceSmsPresenter(IBaseView mView) {
        super(mView);
    }

    @Override
    public void init() {
        // Must be matched by destroy, which unregisters. Otherwise EventBus keeps a reference to
        // this presenter.
        EventBus.getDefault().register(this);
    }

    @Override
    public void requestSms(String phone) {
        Map<String, String> params = new HashMap<>(4);
        params.put("mobile", phone);
        params.put("sendType", "sms");
        params.put("type", "0");
        // The signature is computed over the three entries above before it is added, so it never
        // signs itself. Any new parameter must be added before this line.
        params.put("signature", RequestParamTool.getSignature(params));

        // bindToLifecycle ties the request to the fragment's lifecycle, which fits with the
        // isDetachedView checks in the callbacks below.
        LoginRetrofit.instance()
                .smsCode(params)
                .compose(mView.bindToLifecycle())
                .subscribe(new LoginObserver<BaseLoginBean<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoadingDialog("正在请求短信验证码");
                    }

                    @Override
                    protected void onDismissDialog() {
                        PlaceSmsPresenter.this.dismissLoadingDialog();
                    }

                    @Override
                    protected void onToast(String tip) {
                        showToast(tip);
                    }

                    @Override
                    protected void onSuccess(BaseLoginBean<Object> bean) {
                        // A response can arrive after the fragment's view is gone, so results are
                        // passed on only while it is attached.
                        if (!isDetachedView()) {
                            mView.requestSmsSuccess();
                        }
                    }

                    @Override
                    protected void onDealEspecialCode(int code, String msg, BaseLoginBean<Object> bean) {
                        if (!isDetachedView()) {
                            //需要图形验证码
                            if (101096 == code) {
                                mView.loadPicCode();
                            } else {
                                super.onDealEspecialCode(code, msg, bean);
                            }
                        }
                    }
                });
    }

    @Override
    public void userLogin(String phone, String phoneSms) {
        // Only the phone number is checked here. The SMS code comes from the completed input view.
        if (TextUtils.isEmpty(phone)) {
            showToast(ResourceUtil.getString(R.string.toast_input_complete_phone_num));
            return;
        }

        Map<String, String> params = new HashMap<>(5);
        params.put("userName", phone);
        params.put("password", "");
        params.put("picVerifyCode", "");
        params.put("smsVerifyCode", phoneSms);
        // Password and picture code are sent as empty strings. The signature covers all four
        // entries, including those empty values.
        params.put("signature", RequestParamTool.getSignature(params));

        LoginRetrofit.instance()
                .accountLogin(params)
                .compose(mView.bindToLifecycle())
                .subscribe(new LoginObserver<BaseLoginBean<UserLoginResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoadingDialog("正在登录");
                    }

                    @Override
                    protected void onDismissDialog() {
                        PlaceSmsPresenter.this.dismissLoadingDialog();
                    }

                    @Override
                    protected void onToast(String tip) {
                        if (!isDetachedView()) {
                            showToast(tip);
                            // Along with the failure message, the code boxes are cleared so a new
                            // code can be typed and completion fires again.
                            mView.resetSmsInput();
                        }
                    }

                    @Override
                    protected void onSuccess(BaseLoginBean<UserLoginResponse> bean) {
                        if (!isDetachedView()) {
                            // The user record is saved before the tokens are handed over, so it is
                            // stored before the activity acts on the login.
                            UserUtil.saveOldInfo(bean.getData().getUser());
                            //成功
                            mView.loginSuccess(bean.getData().getAppToken(), bean.getData().getUserSign());
                        }
                    }
                });
    }

    /**
     * 接收图形验证码事件，重新开始短信倒计时
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePicCodeRefresh(PhoneExitEntity exitEntity) {
        // Runs on the main thread because it touches views. It restarts the countdown exactly as a
        // successful SMS request does.
        if (!isDetachedView()) {
            mView.requestSmsSuccess();
        }
    }

    @Override
    public void destroy() {
        // Unregisters before the base cleanup, so no event is delivered while the presenter is
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.destroy();
    }
}
