/*
 * Declares the Retrofit endpoints for home data, discovery, game and free-account lists,
 * first-top-up orders, feedback, push registration, the user profile and WeChat sharing, each
 * returning an RxJava Observable. The paths are relative, so they resolve against the base URL of
 * the Retrofit instance that creates this service. Most calls are wrapped in BaseHttpBean. The
 * mobile-change SMS calls use BaseLoginBean, updateUserInfo uses MyResponse, bargainGoods returns
 * a raw String and uploadPic returns an untyped Object.
 */
package com.tsy.welfare.network.service;

import com.tsy.welfare.bean.BaseHttpBean;
import com.tsy.welfare.bean.GameSearchEntity;
import com.tsy.welfare.bean.MyResponse;
import com.tsy.welfare.bean.OpenAccountPowerBean;
import com.tsy.welfare.bean.ShareBean;
import com.tsy.welfare.bean.ShareDataBean;
import com.tsy.welfare.bean.login.BaseLoginBean;
import com.tsy.welfare.ui.discover.bean.DiscoverListBean;
import com.tsy.welfare.ui.discover.bean.DiscoveryBean;
import com.tsy.welfare.ui.discover.bean.DiscoveryShow;
import com.tsy.welfare.ui.home.bean.MainDataBean;
import com.tsy.welfare.ui.mine.bean.User;
import com.tsy.welfare.ui.mine.userinfo.bean.FeedbackBean;
import com.tsy.welfare.ui.order.bean.OrderBean;
import com.tsy.welfare.ui.search.bean.FillFirstRechargeBean;
import com.tsy.welfare.ui.search.bean.GameListBean;
import com.tsy.welfare.ui.search.bean.OpeningAccountBean;
import com.tsy.welfare.ui.search.bean.OpeningFilterBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiService {
    /**
     * 首页数据
     */
    @GET("index/getmaindata")
    Observable<BaseHttpBean<MainDataBean>> getMainInfo(@QueryMap Map<String, String> map);

    /**
     * 获取图标
     */
    @GET("api/discovery/icon-list")
    Observable<BaseHttpBean<DiscoveryBean>> getDiscovery();

    /**
     * 是否显示发现
     */
    @GET("api/discovery")
    Observable<BaseHttpBean<DiscoveryShow>> isShowDiscovery();

    /**
     * 发现-订单列表
     */
    @POST("api/discovery/new-trades-list")
    Observable<BaseHttpBean<DiscoverListBean>> getDisCoverOrderList(@QueryMap Map<String, String> map);


    /**
     * 获取所有游戏名字
     */
    @GET("game/list")
    Observable<BaseHttpBean<GameSearchEntity>> getAllGames(@QueryMap Map<String, String> map);

    /**
     * 小号列表
     */
    @POST("freeaccount/list")
    Observable<BaseHttpBean<GameListBean>> getfreeaccountList(@QueryMap Map<String, String> map);

    /**
     * 获取小号列表筛选条件
     */
    @POST("freeaccount/list/start-screening")
    Observable<BaseHttpBean<OpeningFilterBean>> getOpeningFilter(@QueryMap Map<String, String> map);

    /**
     * 获取首充筛选条件
     */
    @POST("freeaccount/list/first-topup-screening")
    Observable<BaseHttpBean<OpeningFilterBean>> getFirstRechargeFilter(@QueryMap Map<String, String> map);

    /**
     * 开通小号列表
     */
    @POST("freeaccount/list/obtain-open-account")
    Observable<BaseHttpBean<OpeningAccountBean>> getOpeningAccount(@QueryMap Map<String, String> map);

    /**
     * 首充订单编辑
     */
    @POST("freeaccount/demand/edit")
    Observable<BaseHttpBean<FillFirstRechargeBean>> checkAccount(@QueryMap Map<String, String> map);

    /**
     * 填写首充信息
     */
    @POST("freeaccount/demand/save")
    Observable<BaseHttpBean<FillFirstRechargeBean>> fillFirstRechargeInfo(@QueryMap Map<String, String> map);

    /**
     * 我的订单
     */
    @POST("freeaccount/order")
    Observable<BaseHttpBean<OrderBean>> getOrderList(@QueryMap Map<String, String> map);

    /**
     * 砍价交易检测
     */
    @POST("bargain/check-trade")
    Observable<String> bargainGoods(@QueryMap Map<String, String> map);

    /**
     * 取货券发货判断
     */
    @POST("freeaccount/demand/message")
    Observable<BaseHttpBean<ShareBean>> share(@QueryMap Map<String, String> map);

    /**
     * 上传图片
     */
    @Multipart
    @POST
    Observable<Object> uploadPic(@Part MultipartBody.Part body, @Url String url);

    /**
     * 是否可开通小号
     */
    @GET("api/common/openaccount-power")
    Observable<BaseHttpBean<OpenAccountPowerBean>> isOpenAccountEnable();

    /**
     * 反馈-提交文字
     */
    @POST("feedback/feedback/save")
    Observable<BaseHttpBean<FeedbackBean>> uploadFeedback(@QueryMap Map<String, String> map);

    /**
     * 注册推送信息
     */
    @GET("y-push/register-push")
    Observable<BaseHttpBean<Object>> registerUpush(@QueryMap Map<String, String> map);

    /**
     * 保存用户信息
     */
    @POST("personal/info/infomodify")
    Observable<MyResponse> updateUserInfo(@QueryMap Map<String, String> params);

    /**
     * 获取用户信息
     */
    @POST("personal/info/getuserinfo")
    Observable<BaseHttpBean<User>> getUserInfo();

    /*
     *发送短信验证码到用户修改的手机号上
     */
    @POST("api/sms/sendsms")
    Observable<BaseLoginBean<Object>> smsCodeForMobilechange(@QueryMap Map<String, String> params);

    /*
     *验证验证码是否正确
     */
    @POST("personal/info/update-mobile")
    Observable<BaseLoginBean<Object>> updateMobile(@QueryMap Map<String, String> params);

    /*
     *微信分享信息
     */
    @POST("api/wechat/wechat-share")
    Observable<BaseHttpBean<ShareDataBean>> getShareData(@QueryMap Map<String, String> params);

    /*
     *微信分享成功回调
     */
    @POST("api/wechat/wechat-share-callback")
    Observable<BaseHttpBean<OpeningAccountBean>> updateShareSuccess(@QueryMap Map<String, String> params);
}
