/*
 * Declares the Retrofit endpoints for sign-in and account flows: SMS codes, passwords, login,
 * registration, and third-party account lookup and unbinding. It also covers the assets section
 * (withdrawal, bank cards, coupons, account statements, freeze records) and profile calls to the
 * WeChat and Weibo public APIs. Sign-in calls are mostly form-encoded POSTs whose field map goes
 * in the request body and which return BaseLoginBean. Asset calls mostly use GET with query
 * parameters and return BaseHttpBean.
 */
package com.tsy.welfare.network.service;

import com.tsy.welfare.bean.AccessTokenEntity;
import com.tsy.welfare.bean.BankListEntity;
import com.tsy.welfare.bean.BaseHttpBean;
import com.tsy.welfare.bean.CapitalDetailEntity;
import com.tsy.welfare.bean.CapitalEntity;
import com.tsy.welfare.bean.CapitalListEntity;
import com.tsy.welfare.bean.CouponEntity;
import com.tsy.welfare.bean.FreezeRecordEntity;
import com.tsy.welfare.bean.PicVerifyCodeEntity;
import com.tsy.welfare.bean.login.BaseLoginBean;
import com.tsy.welfare.bean.login.PhoneExitEntity;
import com.tsy.welfare.bean.response.SimpleResponse;
import com.tsy.welfare.bean.response.UserLoginResponse;
import com.tsy.welfare.bean.response.WXUserResponse;
import com.tsy.welfare.bean.response.WeiboUserResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Relative paths resolve against the Retrofit base URL, but the bankList path starts with "/", so
 * it resolves from the host root and drops any path part of the base URL. In picVerifyCode the
 * smsPath argument fills the first path segment, so "user" requests "user/captcha"; Retrofit
 * encodes a "/" inside it, so the argument must be a single segment. In capitalList and
 * capitalDetail, a null argument leaves that query parameter out.
 */
public interface LoginService {

    /**
     * 获取验证码
     */
    @FormUrlEncoded
    @POST("sms/send-code")
    Observable<BaseLoginBean<Object>> smsCode(@FieldMap Map<String, String> params);

    /**
     * 检验验证码
     */
    @FormUrlEncoded
    @POST("sms/check-code")
    Observable<BaseLoginBean<Object>> verifySmsCode(@FieldMap Map<String, String> params);

    /**
     * 设置密码
     */
    @FormUrlEncoded
    @POST("appuser/set-password")
    Observable<BaseLoginBean<Object>> setPsd(@FieldMap Map<String, String> params);

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("appuser/login")
    Observable<BaseLoginBean<UserLoginResponse>> accountLogin(@FieldMap Map<String, String> params);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("appuser/register")
    Observable<BaseLoginBean<UserLoginResponse>> userRegister(@FieldMap Map<String, String> params);

    /**
     * 验证第三方账号是否已经注册过
     */
    @FormUrlEncoded
    @POST("wechat/get-user-info")
    Observable<BaseLoginBean<UserLoginResponse>> wxUserInfo(@FieldMap Map<String, String> params);

    /**
     * 验证第三方账号是否已经注册过
     */
    @FormUrlEncoded
    @POST("qq/get-user-info")
    Observable<BaseLoginBean<UserLoginResponse>> qqAccountRegister(@FieldMap Map<String, String> params);

    /**
     * 验证第三方账号是否已经注册过
     */
    @FormUrlEncoded
    @POST("weibo/get-user-info")
    Observable<BaseLoginBean<UserLoginResponse>> weiboAccountRegister(@FieldMap Map<String, String> params);

    /**
     * 解绑第三方账号
     */
    @FormUrlEncoded
    @POST("appuser/oauth-unbind")
    Observable<BaseLoginBean<Object>> unbindThird(@FieldMap Map<String, String> params);

    /**
     * 修改手机之后，请求修改手机号
     */
    @FormUrlEncoded
    @POST("personal/change-bind-mobile")
    Observable<SimpleResponse> appealAccount(@FieldMap Map<String, String> params);

    //*** 资产  ***/

    /**
     * 提现验证码
     */
    @GET("siteauth/sendsms")
    Observable<BaseHttpBean<Object>> takeOutSms(@QueryMap Map<String, String> params);


    /**
     * 绑定银行卡
     */
    @GET("personal/bindcard")
    Observable<BaseHttpBean<Object>> bindBank(@QueryMap Map<String, String> params);

    /**
     * 更新指定银行卡
     */
    @GET("personal/updatebank")
    Observable<BaseHttpBean<Object>> updateBank(@QueryMap Map<String, String> params);


    /**
     * 获取绑定的银行卡列表
     */
    @GET("/api/personal/getbindcards")
    Observable<BaseHttpBean<BankListEntity>> bankList();


    /**
     * 最新获取优惠券
     */
    @GET("index/get-coupon-list")
    Observable<BaseHttpBean<CouponEntity>> couponList(@QueryMap Map<String, String> params);

    /**
     * 账户详情
     */
    @GET("assets/brief-introduc")
    Observable<BaseHttpBean<CapitalEntity>> capitalInfo();

    /**
     * 提现申请
     */
    @FormUrlEncoded
    @POST("assets/accountdraw")
    Observable<BaseHttpBean<Object>> takeOutMoney(@FieldMap Map<String, String> params);

    /**
     * 账户流水列表
     */
    @GET("assets/capital-list")
    Observable<BaseHttpBean<CapitalListEntity>> capitalList(@Query("lastId") String lastId,
                                                            @Query("type") String type,
                                                            @Query("verifyCode") String verifyCode);

    /**
     * 账户流水详情
     */
    @GET("assets/capital-details")
    Observable<BaseHttpBean<CapitalDetailEntity>> capitalDetail(@Query("id") String id,
                                                                @Query("type") String type,
                                                                @Query("verifyCode") String verifyCode);

    /**
     * 图形验证码
     */
    @GET("{smsPath}/captcha")
    Observable<PicVerifyCodeEntity> picVerifyCode(@Path("smsPath") String smsPath, @QueryMap Map<String, String> smsName);

    /**
     * Exchanges a code plus a signature for an AccessTokenEntity wrapped in BaseLoginBean; unlike
     * the form-encoded sign-in calls, both values travel as query parameters of a GET.
     */
    @GET("wechat/get-access-token")
    Observable<BaseLoginBean<AccessTokenEntity>> wxAccessToken(@Query("code") String code, @Query("signature") String signature);

    /**
     * The absolute URL replaces the base URL, so this request goes straight to the WeChat
     * user-info API, and its reply is read directly as WXUserResponse with no app wrapper.
     */
    @GET("https://api.weixin.qq.com/sns/userinfo")
    Observable<WXUserResponse> wxSupplyUserInfo(@Query("openid") String openId,
                                                @Query("access_token") String accessToken);

    /**
     * The absolute URL likewise bypasses the base URL and calls the Weibo users/show API, and the
     * reply maps straight onto WeiboUserResponse.
     */
    @GET("https://api.weibo.com/2/users/show.json")
    Observable<WeiboUserResponse> weiboUserInfo(@Query("access_token") String accessToken,
                                                @Query("uid") String uid);

    /**
     * Sends the field map as a urlencoded body to check a verification code, and returns the
     * BaseLoginBean wrapper used by the other sign-in calls.
     */
    @FormUrlEncoded
    @POST("user/check-verify-code")
    Observable<BaseLoginBean<Object>> verifyPicCode(@FieldMap Map<String, String> params);

    /**
     * 判断手机号码是否存在
     */
    @GET("appuser/mobile-is-exist")
    Observable<BaseLoginBean<PhoneExitEntity>> phoneExist(@Query("mobile") String phone, @Query("signature") String signature);

    /**
     * 冻结记录
     */
    @GET("assets/freezingexact")
    Observable<BaseHttpBean<List<FreezeRecordEntity>>> freezeList(@QueryMap Map<String, String> params);

}
