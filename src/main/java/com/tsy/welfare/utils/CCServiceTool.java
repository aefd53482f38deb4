/*
 * Customer-service chat helpers; the URL overload shows a short failure toast when the URL is null
 * or empty and then returns.
 */
package com.tsy.welfare.utils;

import android.app.Activity;
import android.text.TextUtils;

/**
 * Cc客服相关
 */

public class CCServiceTool {

    /**
     * Private constructor keeps this static-only class from being instantiated.
     */
    private CCServiceTool(){}

    public static void notityCC(Activity activity, String url){
        if(TextUtils.isEmpty(url)){
            Toasts.showShort("获取cc客服失败");
            return;
        }
    }

    /**
     * 拼接CC客服地址
     * @param activity 页面
     * @param websiteID 客服网站ID
     * @param groupID 所属对象
     */
    public static void notityCC(Activity activity,String websiteID, String groupID, String title){
        String s = "http://kefu.ziyun.com.cn/vclient/chat/?websiteid=" + websiteID + "&groupid=" + groupID
                + "&originPageTitle=" + title;
    }
}
