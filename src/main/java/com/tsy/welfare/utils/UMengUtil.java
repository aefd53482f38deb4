/*
 * Wraps MobclickAgent event, page and error reporting, and registers the push registration id with
 * the server. Page tracking works in pairs: onPageStart comes before onPageEnd for the same name.
 * For fragments, onFragmentStart and onFragmentEnd track the label, while onFragmentActStart and
 * onFragmentActEnd cover the host's resume and pause. registerUser reads the id from PushAgent and
 * the token from the application before it sends the request.
 */
package com.tsy.welfare.utils;

import android.content.Context;
import android.text.TextUtils;

import com.tsy.welfare.app.TSYWelfareApplication;
import com.tsy.welfare.bean.BaseHttpBean;
import com.tsy.welfare.network.RetrofitHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class UMengUtil {

    private UMengUtil() {
    }

    /**
     * 点击统计
     *
     * @param context  上下文
     * @param gameName 游戏名称
     * @param key      友盟key
     */
    public static void clickCount(Context context, String gameName, String key) {
        // Sends the event with a single gameName attribute, while the two-argument clickCount
        // sends the key alone.
        Map<String, String> v_map = new HashMap<>();
        v_map.put("gameName", gameName);
        MobclickAgent.onEvent(context, key, v_map);
    }

    /**
     * 点击统计
     *
     * @param context 上下文
     * @param key     友盟key
     */
    public static void clickCount(Context context, String key) {
        MobclickAgent.onEvent(context, key);
    }

    /**
     * 关闭屏幕，页面进入后台时调用
     */
    public static void onPageEnd(String pageName, Context context) {
        // Ends the named page before pausing the session. This is the reverse order of
        // onPageStart, which starts the page and then resumes.
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(context);
    }

    /**
     * 页面进入前台时调用
     *
     * @param context 上下文
     */
    public static void onPageStart(String pageName, Context context) {
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(context);
    }

    /**
     * 在fragment中使用需配合Activity使用
     *
     * @param context 上下文
     */
    public static void onFragmentActStart(Context context) {
        // Handles only session resume and pause; page names are recorded separately by
        // onFragmentStart and onFragmentEnd.
        MobclickAgent.onResume(context);
    }

    /**
     * 在fragment中使用需配合Activity使用
     *
     * @param context 上下文
     */
    public static void onFragmentActEnd(Context context) {
        MobclickAgent.onPause(context);
    }

    /**
     * 友盟统计
     *
     * @param label 标记标签
     */
    public static void onFragmentStart(String label) {
        MobclickAgent.onPageStart(label);
    }

    /**
     * 状态统计结束
     *
     * @param label 标记标签
     */
    public static void onFragmentEnd(String label) {
        MobclickAgent.onPageEnd(label);
    }

    public static void registerUser(Context context) {
        //推送server绑定TOKEN
        final String pushAgentToken = PushAgent.getInstance(context).getRegistrationId();
        // Both the push registration id and the app token must be non-empty; otherwise nothing is
        // sent, and nothing here retries later.
        if (!TextUtils.isEmpty(pushAgentToken)) {
            String appToken = TSYWelfareApplication.getInstance().getAppToken();
            if (!TextUtils.isEmpty(appToken)) {
                // Success and failure are each only logged at error level through TLog, and the
                // response is used for nothing else.
                RetrofitHelper.instance()
                        .registerUpush(pushAgentToken)
                        .subscribe(new Consumer<BaseHttpBean<Object>>() {
                            @Override
                            public void accept(BaseHttpBean<Object> objectBaseHttpBean) throws Exception {
                                TLog.e(TLog.TAG, "Umeng Device Token init Success. " + objectBaseHttpBean.getMsg());
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                TLog.e(TLog.TAG, throwable.toString());
                                throwable.printStackTrace();
                            }
                        });
            }
        }
    }

    public static void reportError(Context context,String errorMsg){
        MobclickAgent.reportError(context, errorMsg);
    }

    public static void reportError(Context context,Throwable throwable){
        MobclickAgent.reportError(context, throwable);
    }
}
