/*
 * Runs the network calls behind the picture-captcha screen: fetching a captcha image, sending an
 * SMS code and an account login. Each call builds a parameter map, adds a signature computed from
 * it, sends it through LoginRetrofit and binds the stream to the view's lifecycle. mSmsPath is the
 * only field, and setSmsPath must come before refreshPicCode because it names the image request's
 * path. Results go back through the contract's view methods, with a loading dialog shown on
 * subscribe and dismissed when a result or error arrives.
 */
package com.tsy.welfare.ui.login.picverify;

import android.text.TextUtils;

import com.tsy.welfare.bean.PicVerifyCodeEntity;
import com.tsy.welfare.bean.login.BaseLoginBean;
import com.tsy.welfare.bean.response.UserLoginResponse;
import com.tsy.welfare.network.LoginObserver;
import com.tsy.welfare.network.LoginRetrofit;
import com.tsy.welfare.utils.RequestParamTool;
import com.tsy.welfare.utils.UserUtil;
import com.tsy.welfarelib.common.URLConstant;
import com.tsy.welfarelib.ui.mvp.BasePresenter;
import com.tsy.welfarelib.ui.mvp.IBaseView;
import com.tsy.welfarelib.utils.StringTool;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class PicCodePresenter extends BasePresenter<PicCodeFragment> implements IPicCodeContract.Presenter {

    /**
     * Path segment for the captcha image request; null until setSmsPath is called.
     */
    private String mSmsPath;

    public PicCodePresenter(IBaseView iBaseView) {
        super(iBaseView);
    }

    @Override
    public void init() {

    }

    @Override
    public void setSmsPath(String smsPath) {
        this.mSmsPath = smsPath;
    }

    @Override
    public void refreshPicCode(final boolean isShowDialog) {
        // A random value in [0, 100001) sent as "_", e.g. Math.random() 0.5 gives "50000.5", so
        // each refresh sends different parameters.
        final String random = String.valueOf(Math.random() * 100001);
        Map<String, String> params = new HashMap<>();
        params.put("refresh", "1");
        params.put("_", random);
        // The signature is computed from the map before it is added, so it covers refresh and _
        // only.
        params.put("signature", RequestParamTool.getSignature(params));
        LoginRetrofit.instance()
                .picVerifyCode(mSmsPath, params)
                // 跟随生命周期
                .compose(mView.bindToLifecycle())
                .subscribe(new Observer<PicVerifyCodeEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only user-initiated refreshes show the dialog; onNext and onError
                        // dismiss it either way.
                        if (isShowDialog)
                            showLoadingDialog("验证码刷新中");
                    }

                    @Override
                    public void onNext(PicVerifyCodeEntity picVerifyCodeEntity) {
                        dismissLoadingDialog();
                        if (TextUtils.isEmpty(picVerifyCodeEntity.getUrl()) && mView != null) {
                            mView.showShortToast("获取验证码失败");
                        } else {
                            String imgUrl = picVerifyCodeEntity.getUrl();
                            //从v=开始截取到末尾
                            String v = imgUrl.substring(imgUrl.indexOf("v="));
                            //以/api/开头的相对地址拼接登录域名
                            if (imgUrl.startsWith("/api/")) {
                                // substring(5) drops the "/api/" prefix, so "/api/captcha?v=12"
                                // becomes LOGIN_URL_HOST + "captcha?v=12"; other urls pass
                                // unchanged.
                                imgUrl = URLConstant.LOGIN_URL_HOST + imgUrl.substring(5);
                            }
                            mView.showPicCode(imgUrl, v);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed fetch shows a toast and logs the error; nothing is retried.
                        showToast("获取验证码失败");
                        e.printStackTrace();
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void requestSmsCode(String picCode, final String phoneNumber) {
        if (TextUtils.isEmpty(picCode)) {
            mView.showShortToast("请输入验证码");
            return;
        }

        // Capacity 5 fits the four fields plus the signature; sendType and type are fixed values.
        Map<String, String> params = new HashMap<>(5);
        params.put("picVerifyCode", picCode);
        params.put("mobile", phoneNumber);
        params.put("sendType", "sms");
        params.put("type", "0");
        params.put("signature", RequestParamTool.getSignature(params));
        LoginRetrofit.instance()
                .smsCode(params)
                .compose(mView.bindToLifecycle())
                .subscribe(new LoginObserver<BaseLoginBean<Object>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoadingDialog("验证中");
                    }

                    @Override
                    protected void onDismissDialog() {
                        dismissLoadingDialog();
                    }

                    @Override
                    protected void onToast(String toast) {
                        showToast(toast);
                    }

                    @Override
                    protected void onSuccess(BaseLoginBean<Object> entity) {
                        // The view is called only if it is still attached when the response
                        // arrives.
                        if (!isDetachedView()) {
                            mView.smsAgainSuccess(phoneNumber);
                        }
                    }
                });
    }

    @Override
    public void accountLogin(String userName, String userPsd, final String picCode) {
        if (TextUtils.isEmpty(picCode)) {
            mView.showShortToast("请输入验证码");
            return;
        }

        Map<String, String> params = new HashMap<>();
        // An empty user name or password is left out of the map instead of sent blank, while
        // smsVerifyCode is always sent as an empty string.
        if (!StringTool.isEmpty(userName)) {
            params.put("userName", userName);
        }
        if (!StringTool.isEmpty(userPsd)) {
            params.put("password", userPsd);
        }
        params.put("picVerifyCode", picCode);
        params.put("smsVerifyCode", "");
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
                        dismissLoadingDialog();
                    }

                    @Override
                    protected void onToast(String toast) {
                        showToast(toast);
                    }

                    @Override
                    protected void onSuccess(BaseLoginBean<UserLoginResponse> entity) {
                        if (!isDetachedView()) {
                            // 用于回填账号
                            UserUtil.saveUserValue("account_name_backfill", userName);
                            mView.loginSuccess(entity.getData().getAppToken(), entity.getData().getUserSign());
                        }
                    }

                    @Override
                    protected void onDealEspecialCode(int code, String errorMsg, BaseLoginBean<UserLoginResponse> entity) {
                        // These two response codes go to the view's loginError, which posts a
                        // LoginEvent and pops the page; any other special code, or a detached
                        // view, falls back to LoginObserver's default handling.
                        if ((101046 == entity.getCode() || 101035 == entity.getCode()) && !isDetachedView()) {
                            mView.loginError(code, errorMsg);
                        } else {
                            super.onDealEspecialCode(code, errorMsg, entity);
                        }
                    }
                });
    }
}
