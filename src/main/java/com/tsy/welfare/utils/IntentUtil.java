/*
 * Navigation helpers: opening URLs with a view intent, routing home-page links by scheme, starting
 * the online-service screen, and checking and starting login. isLogin reads the app token from the
 * network layer's request parameters and falls back to saved preferences. The goLogin variants
 * open the login screen with fixed enter and exit animations; one of them also passes a request
 * code.
 */
package com.tsy.welfare.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zallazo.core.network.FinalRequest;
import com.tsy.welfare.R;
import com.tsy.welfare.app.TSYWelfareApplication;
import com.tsy.welfare.common.PreferenceConstants;
import com.tsy.welfare.ui.html.HtmlActivity;
import com.tsy.welfare.ui.login.UserLoginActivity;
import com.tsy.welfare.ui.mine.view.ServiceOnLineActivity;
import com.tsy.welfarelib.common.URLConstant;

import java.util.HashMap;
import java.util.Map;

public class IntentUtil {
    /**
     * 系统下载
     * @param url 地址
     */
    public static void SysDownLoad(Context mContext, String url, String goodTitle) {
        try {
            Map<String, String> map = new HashMap<String, String>();
            map.put("title", goodTitle);
            map.put("from", "商品详情页-所属游戏");
            map.put("url",url );
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // startActivity throws ActivityNotFoundException when no app handles the URL; the
            // catch only logs it, so the call returns without feedback to the user.
            mContext.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 首页多应用跳转
     */
    public static void multiplePage(Context context, String url,String title) {
        Uri uri = Uri.parse(url);
        // Only links with the app's custom scheme are routed by host. Any other scheme, such as
        // http or https, opens in the in-app web page tagged as coming from the home banner.
        if ("taoshouyou".equals(uri.getScheme())) {
            // getHost is null for a URI without an authority, and a switch on a null String throws
            // NullPointerException.
            switch (uri.getHost()) {
                case "gameaccount"://游戏库
                    break;
                case "diamond"://钻石充值
                    break;
                case "gold"://元宝
                    break;
                case "equipment"://混合装备
                    break;
                case "applebehalf"://苹果代充
                    break;
                case "androidbehalf"://安卓代充
                    break;
                case "openAccount"://开新服
                    break;
                case "recharge"://充值
                    break;
                case "firstcharge"://首充
                    break;
                case "firstAccountFreeGive"://首充号免费送
                    break;
                default:
                    break;
            }
        } else {
            HtmlActivity.launch(context, url, title,"首页banner");
        }
    }

    public static void customerService(Activity activity) {
        Intent intent=new Intent(activity,ServiceOnLineActivity.class);
        // Passes the online-service URL and its title as the extras named url and title.
        intent.putExtra("url",URLConstant.URL_SERVICE_ONLINE_H5);
        intent.putExtra("title","在线客服");
        activity.startActivity(intent);
    }

    public static boolean isLogin(Activity activity) {
        // If the request parameters hold no token, the value saved under the APPTOKEN preference
        // key is used; the user counts as logged in when either source is non-empty.
        String token = FinalRequest.getParamsValueByKey("AppToken");
        if( com.tsy.welfarelib.utils.StringTool.isEmpty(token) ){
            //获取token
            token = PreferenceTool.getString(TSYWelfareApplication.getInstance(), PreferenceConstants.APPTOKEN);
        }
        return !com.tsy.welfarelib.utils.StringTool.isEmpty(token);
    }
        //跳转登录页面
    public static void goLogin(Activity activity) {
        UserLoginActivity.launch(activity, UserLoginActivity.class, R.anim.v_page_pop_enter, R.anim.no_anim);
    }

    public static void goLogin(Activity activity, int request_code) {
        UserLoginActivity.launch(activity, UserLoginActivity.class,request_code, R.anim.v_page_pop_enter, R.anim.no_anim);
    }

    /**
     * Opens the login screen after the session was taken over (errcode 1002). Called from the
     * observers, which hold no activity, so it starts from the application's context.
     */
    public static void goSingleLogin() {
        Context context = TSYWelfareApplication.getInstance();
        Intent intent = new Intent(context, UserLoginActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-activity
        // context; without it startActivity throws.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
