/*
 * Lazily built singleton that owns one Retrofit client for the login host, using the client from
 * NetworkHttpClient.defaultConfig, the RxJava2 call adapter and the Gson converter. Each method
 * creates a LoginService proxy and returns its Observable. Most methods subscribe on the io
 * scheduler and deliver on the Android main thread, but three leave some or all threading to the
 * caller. No request is sent until the returned Observable is subscribed. destroy drops both the
 * client and the singleton, so the next instance() call builds a fresh one.
 */
package com.tsy.welfare.network;

import com.tsy.welfare.bean.AccessTokenEntity;
import com.tsy.welfare.bean.PicVerifyCodeEntity;
import com.tsy.welfare.bean.login.BaseLoginBean;
import com.tsy.welfare.bean.login.PhoneExitEntity;
import com.tsy.welfare.bean.response.UserLoginResponse;
import com.tsy.welfare.bean.response.WXUserResponse;
import com.tsy.welfare.bean.response.WeiboUserResponse;
import com.tsy.welfare.network.http.NetworkHttpClient;
import com.tsy.welfare.network.service.LoginService;
import com.tsy.welfare.utils.RequestParamTool;
import com.tsy.welfarelib.common.URLConstant;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class LoginRetrofit {
    /**
     * volatile lets the double-checked locking in instance() publish a fully constructed object to
     * other threads.
     */
    private static volatile LoginRetrofit mLoginRetrofit = null;
    private Retrofit mRetrofit;

    private LoginRetrofit() {
        mRetrofit = new Retrofit.Builder()
                .baseUrl(URLConstant.LOGIN_URL_HOST)
                .client(NetworkHttpClient.defaultConfig())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static LoginRetrofit instance() {
        // The outer check skips locking once the object exists; the inner one, under the class
        // lock, stops two threads that both saw null from each building a client.
        if (mLoginRetrofit == null) {
            synchronized (LoginRetrofit.class) {
                if (mLoginRetrofit == null) {
                    mLoginRetrofit = new LoginRetrofit();
                }
            }
        }
        return mLoginRetrofit;
    }

    public Observable<BaseLoginBean<AccessTokenEntity>> accessToken(String code, String signer) {
        LoginService service = mRetrofit.create(LoginService.class);
        // Only subscribeOn is applied, so results arrive on an io thread; observers that touch
        // views must add observeOn themselves.
        return service.wxAccessToken(code, signer).subscribeOn(Schedulers.io());
    }

    public Observable<BaseLoginBean<UserLoginResponse>> wxAccountRegister(Map<String, String> params) {
        LoginService service = mRetrofit.create(LoginService.class);
        // No schedulers are applied: the request runs on whatever thread subscribes, so callers
        // must choose them.
        return service.wxUserInfo(params);
    }

    /**
     * 补填用户信息
     */
    public Observable<WXUserResponse> wxSupplyUserInfo(String openID, String accessToken) {
        LoginService service = mRetrofit.create(LoginService.class);
        // As above, neither subscribeOn nor observeOn is applied; threading is up to the caller.
        return service.wxSupplyUserInfo(openID, accessToken);
    }
    public Observable<WeiboUserResponse> weiboUserInfo(String accessToken, String uid) {
        LoginService service = mRetrofit.create(LoginService.class);
        // Pattern used from here on: network work on io, results on the main thread, so observers
        // such as LoginObserver can update the UI directly.
        return service.weiboUserInfo(accessToken, uid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseLoginBean<UserLoginResponse>> weiboAccountRegister(Map<String, String> params) {
        LoginService service = mRetrofit.create(LoginService.class);
        return service.weiboAccountRegister(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 账号登录
     */
    public Observable<BaseLoginBean<UserLoginResponse>> accountLogin(Map<String, String> params) {
        LoginService service = mRetrofit.create(LoginService.class);
        // Parameters are passed through as given; unlike unbindThird, this method adds no
        // signature itself.
        return service.accountLogin(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseLoginBean<UserLoginResponse>> userRegister(Map<String, String> params) {
        LoginService service = mRetrofit.create(LoginService.class);
        return service.userRegister(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 解绑第三方账号
     *
     * @param type 第三方登录类别
     */
    public Observable<BaseLoginBean<Object>> unbindThird(int type) {
        // Capacity 3 fits the type, platform and signature entries.
        Map<String, String> params = new HashMap<>(3);
        params.put("type", String.valueOf(type));
        params.put("platform", "TSY");
        // The signature is computed while the map holds only type and platform, so it is not part
        // of its own input; it must be added last.
        params.put("signature", RequestParamTool.getSignature(params));
        LoginService service = mRetrofit.create(LoginService.class);
        return service.unbindThird(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 设置密码
     */
    public Observable<BaseLoginBean<Object>> setPsd(Map<String, String> params) {
        LoginService service = mRetrofit.create(LoginService.class);
        return service.setPsd(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取验证码
     */
    public Observable<PicVerifyCodeEntity> picVerifyCode(String path, Map<String, String> parmas) {
        LoginService service = mRetrofit.create(LoginService.class);
        return service.picVerifyCode(path, parmas).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseLoginBean<UserLoginResponse>> qqAccountRegister(Map<String, String> params) {
        LoginService service = mRetrofit.create(LoginService.class);
        return service.qqAccountRegister(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseLoginBean<PhoneExitEntity>> phoneExist(String phoneNum, String verifyCode) {
        LoginService service = mRetrofit.create(LoginService.class);
        return service.phoneExist(phoneNum, verifyCode).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseLoginBean<Object>> smsCode(Map<String, String> params) {
        LoginService service = mRetrofit.create(LoginService.class);
        return service.smsCode(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 验证手机验证码
     *
     */
    public Observable<BaseLoginBean<Object>> verifySmsCode(Map<String, String> params) {
        LoginService service = mRetrofit.create(LoginService.class);
        return service.verifySmsCode(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 验证用户输入的图形验证码
     */

    public Observable<BaseLoginBean<Object>> verifyPicCode(Map<String, String> params) {
        LoginService service = mRetrofit.create(LoginService.class);
        return service.verifyPicCode(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void destroy() {
        // After this, any reference kept from before would dereference a null mRetrofit, so
        // callers must fetch a new object through instance().
        mRetrofit = null;
        mLoginRetrofit = null;
    }
}
