/*
 * Shared configuration values: a log id key, the Weibo app key and OAuth redirect URL, account,
 * marketing and QQ service ids, and Tencent and WeChat app credentials.
 */
package com.tsy.welfarelib.common;

/**
 * 配置参数及常量
 */

public class Constants {
    public static final String EXTRA_LOG_ID = "extra_log_id";

    //新浪微博
    public static final String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";
    public static final String WEIBO_REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
    /**
     * These fields are not final, so they can be reassigned at runtime, unlike the constants
     * above.
     */
    public static String ACCOUNT_SERVICE_QQ = "YOUR_ACCOUNT_SERVICE_QQ";
    public static String ACCOUNT_SERVICE = "YOUR_ACCOUNT_SERVICE_ID";
    public static String MARKETING_SERVICE = "YOUR_MARKETING_SERVICE_ID";
    public static String FIRST_CHARGE_SERVICE_QQ = "YOUR_FIRST_CHARGE_SERVICE_QQ";
    public static String BARGIN_SERVICE_QQ = "YOUR_BARGIN_SERVICE_QQ";
    public static String TENCENT_APPID = "YOUR_TENCENT_APP_ID";
    public static String TENCENT_APPKEY = "YOUR_TENCENT_APP_KEY";
    /**
     * Holds the same literal as WXEntryActivity.APP_ID, but the two are separate fields, so
     * changing one does not change the other.
     */
    public static String WECHAT_APPID = "YOUR_WECHAT_APP_ID";
}
