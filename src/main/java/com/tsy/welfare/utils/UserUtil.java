/*
 * Static helpers keep login and account state in two preference stores: the app-wide store from
 * PreferenceImpl.getPreference and the per-user store from UserPrefImpl.instance(). Login state
 * comes from the request parameter "AppToken", or from the saved token when that parameter is
 * empty. saveOldInfo writes into both stores. clearUser removes a fixed set of app-wide keys,
 * empties the per-user store and clears the request parameters.
 */
package com.tsy.welfare.utils;

import android.text.TextUtils;

import com.zallazo.core.network.FinalRequest;
import com.tsy.welfare.app.TSYWelfareApplication;
import com.tsy.welfare.bean.response.UserLoginResponse;
import com.tsy.welfare.common.PreferenceConstants;
import com.tsy.welfare.utils.sharedpreference.IPreference;
import com.tsy.welfare.utils.sharedpreference.PreferenceImpl;
import com.tsy.welfare.utils.sharedpreference.UserPrefImpl;

/**
 * 用户登录
 */
public class UserUtil {

    /**
     * The private constructor blocks instances, since every member is static.
     */
    private UserUtil() {}

    /**
     * 是否登录
     * @return
     */
    public static boolean isLogin() {
        // The request parameter is checked first, and the saved preference is read only when it is
        // empty, so the user counts as logged in if either source holds a non-empty token.
        String appToken = FinalRequest.getParamsValueByKey("AppToken");
        if (com.tsy.welfarelib.utils.StringTool.isEmpty(appToken)) {
            appToken = PreferenceTool.getString(TSYWelfareApplication.getInstance(), PreferenceConstants.APPTOKEN);
        }
        return !com.tsy.welfarelib.utils.StringTool.isEmpty(appToken);
    }

    public static void saveRealNameProve(String real_type) {
        IPreference preference = PreferenceImpl.getPreference(TSYWelfareApplication.getInstance());
        boolean isProve = false;
        // Only the exact string "2" gives true. Any other value, null included, stores false and
        // overwrites an earlier true; calling equals on the literal avoids a null dereference.
        if ("2".equals(real_type)) {
            isProve = true;
        }
        preference.put("real_name_prove", isProve);
    }

    public static boolean isRealNameProve() {
        IPreference preference = PreferenceImpl.getPreference(TSYWelfareApplication.getInstance());
        // Reads the key that saveRealNameProve writes, and clearUser removes it.
        return preference.getBoolean("real_name_prove");
    }

    public static boolean canLeaveMessage() {
        // This flag lives in the per-user store, so clearUser's clear() resets it.
        return UserPrefImpl.instance().getBoolean("leave_message_power");
    }

    public static void saveLeaveMessagePower() {
        // Only ever writes true; the flag goes away only when the per-user store is cleared.
        UserPrefImpl.instance().putBoolean("leave_message_power", true);
    }

    public static boolean isRightForSellGameMoney() {
        IPreference preference = PreferenceImpl.getPreference(TSYWelfareApplication.getInstance());
        // No method in this class writes this key; clearUser removes it.
        return preference.getBoolean("right_sell_game_money");
    }

    public static void saveUserValue(String key, String value) {
        IPreference preference = PreferenceImpl.getPreference(TSYWelfareApplication.getInstance());
        preference.put(key, value);
    }

    public static String getUserValue(String key) {
        IPreference preference = PreferenceImpl.getPreference(TSYWelfareApplication.getInstance());
        return preference.getString(key);
    }

    public static void saveUserValue(String key, boolean value) {
        IPreference preference = PreferenceImpl.getPreference(TSYWelfareApplication.getInstance());
        preference.put(key, value);
    }

    public static void removeUserValue(String key) {
        IPreference preference = PreferenceImpl.getPreference(TSYWelfareApplication.getInstance());
        preference.remove(key);
    }

    /**
     * 返回是否绑定第三方账号
     * @param bandThird 第三方标识
     * @return
     */
    public static boolean isBindThird(String bandThird) {
        // The third-party identifier itself is the key, so each platform gets its own flag in the
        // per-user store.
        return UserPrefImpl.instance().getBoolean(bandThird);
    }

    /**
     * 保存是否绑定第三方账号
     * @param wechat 第三方标识
     * @param isBind 是否绑定
     */
    public static void saveBindThird(String wechat, boolean isBind) {
        UserPrefImpl.instance().putBoolean(wechat, isBind);
    }

    /**
     * 保存userId,mobile,qq
     * @param userInfo
     */
    public static void saveOldInfo(UserLoginResponse.UserBean userInfo){
        // A null bean skips every write; the numeric id becomes a string through String.valueOf.
        if(userInfo != null){
            saveOldInfo(String.valueOf(userInfo.getId()),userInfo.getMobile(),userInfo.getAccount_qq());
        }
    }

    public static void saveOldInfo(String userid,String usermobile,String qq){
        UserPrefImpl preference = UserPrefImpl.instance();
        // 只保存非空的值
        if(!TextUtils.isEmpty(usermobile)){
            preference.putString("mobile",usermobile);
        }
        if(!TextUtils.isEmpty(qq)){
            preference.putString("account_qq",qq);
        }

        if(!TextUtils.isEmpty(userid)){
            preference.putString("uid",userid);
        }

        // 以下是old preference UserUtil
        IPreference sp = PreferenceImpl.getPreference(TSYWelfareApplication.getInstance());
        // These two keys skip the emptiness check, so an empty mobile or id replaces the stored
        // value.
        sp.put("user_mobile",usermobile);
        sp.put("user_id",userid);
    }
    /**
     * old
     * @return
     */
    public static IPreference oldPreference() {
        // Uses the named store "user_info", not the default store the other methods use.
        return PreferenceImpl.getPreference(TSYWelfareApplication.getInstance(),"user_info");

    }
    /**
     * 退出用户，清除参数，用户信息
     */
    public static void clearUser() {
        // 清除old preference内容
        IPreference preference = PreferenceImpl.getPreference(TSYWelfareApplication.getInstance());
        // Only these listed keys are removed; any other keys in the app-wide store remain.
        preference.remove("real_name_prove");
        preference.remove("right_sell_game_money");
        preference.remove("user_id");

        preference.remove("TSYUUID");
        preference.remove("PHPSESSID");
        // 清除用户偏好内容
        UserPrefImpl preferenceImpl = UserPrefImpl.instance();
        // Empties the whole per-user store, including bind flags, the message power flag, mobile,
        // account_qq and uid.
        preferenceImpl.clear();
        // 清除请求参数
        RequestParamTool.clearParams();
    }

    public static void clearNeteaseInfo() {
        // 清除old preference内容
        IPreference preference = PreferenceImpl.getPreference(TSYWelfareApplication.getInstance());
        // Removes only these three app-wide keys; the per-user store and the request parameters
        // stay as they are.
        preference.remove("netease_account");
        preference.remove("netease_token");
        preference.remove("netease_appkey");
    }


}
