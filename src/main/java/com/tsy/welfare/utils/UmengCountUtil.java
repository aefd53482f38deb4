/*
 * Analytics event ids as string constants, grouped by screen: home, game list, discover, member
 * center, order, login, registration and profile editing. Values are built from
 * underscore-separated page, event and action parts. As compile-time constants, their values are
 * copied by Java into each class that uses them, so those classes must be recompiled after a value
 * changes.
 */
package com.tsy.welfare.utils;

public class UmengCountUtil {

    // 领号相关统计
    //游戏列表选项卡

    /**
     * 首页
     */
    public static final String HOME_EVENT_TOPBANNERACATION = "home_event_topBannerAcation"; //  顶部轮播图
    public static final String HOME_EVENT_WELFAREBANNERACATION = "home_event_welfareBannerAcation";//  游戏福利轮播图 table1
    public static final String HOME_EVENT_GETNUMBUTTONACATION = "home_event_getNumButtonAcation"; //首页点击领取礼包按钮 底部是否有顶部广告
    public static final String HOME_EVENT_GETNUMLISTITEMACATION = "home_event_getNumListItemAcation";// 点击首页全部礼包列表条目 table1

    /**
     * The game list group uses its own collarNumber prefix rather than the home prefix.
     */
    public static final String COLLARNUMBER_EVENT_GAMELISTITEMACATION = "collarNumber_event_gameListItemAcation";// 点击条目领号结果统计
    //发现选项卡
    public static final String DISCOVER_EVENT_SERVICEACATION = "discover_event_serviceAcation"; // 好玩服务（3个条目）
    public static final String DISCOVER_EVENT_MORESERVICEITEMACATION = "discover_event_moreServiceItemAcation"; // 更多服务（6个条目）
    public static final String DISCOVER_EVENT_HOTACCOUNTLISTITEMACATION = "discover_event_hotAccountListItemAcation";//热门特价号列表的条目
    //会员中心选项卡
    public static final String  MEMBERCENTER_EVENT_ADSENSEACATION = "memberCenter_event_adsenseAcation"; // 广告-恭喜：XXX获得了一个大礼包-排行榜（广告条）
    public static final String MEMBERCENTER_EVENT_ORDERSTATEITEMACATION = "memberCenter_event_orderStateItemAcation"; // 我的订单列表每个状态图标 （4个条目）
    /**
     * Unlike the rest of its group, this value has an extra profile segment, giving
     * memberCenter_profile_event.
     */
    public static final String MEMBERCENTER_PROFILE_EVENT_SERVICEACATION = "memberCenter_profile_event_serviceAcation"; // 我的服务小图标 （6个条目）
    //ORDER
    public static final String ORDER_EVENT_ACCOUNTLISTACATION = "order_event_accountListAcation"; // 号列表条目
    public static final String ORDER_EVENT_DRAWACCOUNTACATION = "order_event_drawAccountAcation"; // 提取账号详情
    public static final String ORDER_EVENT_SERVICEACATION = "order_event_serviceAcation";//  客服专员
    public static final String ORDER_EVENT_DOWNLOADACATION = "order_event_downLoadAcation";//  领号成功下载按钮

    //登录注册
    public static final String LOGIN_EVENT_LOGINACATION = "login_event_loginAcation"; //登录按钮
    /**
     * Ends in the same action word as REGIST_EVENT_REGISTACATION, and the two values differ only
     * in their prefix.
     */
    public static final String LOGIN_EVENT_REGISTACATION = "login_event_registAcation";//  注册按钮
    public static final String LOGIN_EVENT_FORGETPASSWORDACATION = "login_event_forgetPasswordAcation";//  忘记密码

    public static final String REGIST_EVENT_REGISTACATION = "regist_event_registAcation";//  注册
    public static final String REGIST_EVENT_CANCELACATION = "regist_event_cancelAcation";//  取消

    //个人资料修改
    public static final String  EDITPROFILE_EVENT_GETNUMACATION = "editProfile_event_getNumAcation";//  我的领号激励（sell）
    public static final String EDITPROFILE_EVENT_SHAREACATION = "editProfile_event_shareAcation";//  邀请好友
    /**
     * Shares the cancelAcation action with REGIST_EVENT_CANCELACATION, and the editProfile prefix
     * is what tells the two apart.
     */
    public static final String EDITPROFILE_EVENT_CANCELACATION = "editProfile_event_cancelAcation";//  取消
}
