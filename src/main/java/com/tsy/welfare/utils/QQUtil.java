/*
 * Sends the user to other installed apps. Each entry point checks through PackageManager that a
 * package is present, then starts it with a view Intent on a URL or with an explicit launcher
 * component; if the check fails it shows a short Toast instead. communicationWithQQ and
 * launchQQURL gate on isQQClientAvailable, and launchWechat gates on isSpecialAppInstalled before
 * calling launchSpecialApp. Nothing is stored, and every method is static and uses the Context it
 * receives.
 */
package com.tsy.welfare.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.tsy.welfarelib.utils.StringTool;

public final class QQUtil {

    public static final String QQ_400 = "400";
    public static final String QQ_800 = "800";

    public static final String QQ_TIM_PACKAGE = "com.tencent.tim";
    //QQ包名和QQ启动类路径
    public static final String MOBILE_QQ_PACKAGE = "com.tencent.mobileqq";
    public static final String MOBILE_QQ_LANUCHER = "com.tencent.mobileqq.activity.HomeActivity";

    public static final String WEIBO_PACKAGE = "com.sina.weibo";
    public static final String WEIBO_LANUCHER = "com.sina.weibo.EditActivity";

    public static final String WECHAT_PACKAGE = "com.tencent.mm";
    public static final String WECHAT_LANUCHER = "com.tencent.mm.ui.LauncherUI";

    /**
     * 客服咨询
     */
    public static void communicationWithQQServer(Context context) {
        // Uses a fixed number, so it goes through the same checks as a caller-supplied one.
        communicationWithQQ(context, "123456789");
    }

    /**
     * 向指定QQ发起聊天，400开头的号码不处理
     *
     * @param context 上下文
     * @param qq      QQ号码
     */
    public static void communicationWithQQ(Context context, String qq) {
        // Only the first matching branch acts. An empty number shows a toast and a missing client
        // shows another. A number starting with QQ_400 matches no branch, so "4001234" does
        // nothing while "12345" opens the chat URL.
        if (TextUtils.isEmpty(qq)) {
            Toast.makeText(context, "未设置客服QQ号", Toast.LENGTH_SHORT).show();
        } else if (!isQQClientAvailable(context.getApplicationContext())) {
            Toast.makeText(context, "您的QQ版本过低或您当前未安装QQ,请安装最新版QQ后再试", Toast.LENGTH_SHORT).show();
        } else if (!qq.startsWith(QQ_400)) {
            String url = "mqqwpa://im/chat?chat_type=crm&uin=" + qq + "&version=1&src_type=web&web_src=http://wpa.b.qq.com";
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    /**
     * use qq url to invoke qq client
     *
     * @param context context
     * @param url     e.g. mqqwpa://im/chat?chat_type=crm&uin=" + qq + "&version=1&src_type=web&web_src=http://wpa.b.qq.com
     */
    public static void launchQQURL(Context context, String url) {
        // Unlike communicationWithQQ, the url is not checked for emptiness or prefix before it is
        // sent as ACTION_VIEW.
        if (isQQClientAvailable(context)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "您的QQ版本过低或您当前未安装QQ,请安装最新版QQ后再试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 判断QQ是否可用
     *
     * @param context 上下文
     * @return boolean Available
     */
    public static boolean isQQClientAvailable(Context context) {
        // Either package alone is enough, so a device with only QQ_TIM_PACKAGE counts as
        // available.
        return isSpecialAppInstalled(context, MOBILE_QQ_PACKAGE) || isSpecialAppInstalled(context, QQ_TIM_PACKAGE);
    }

    /**
     * 启动微信
     */
    public static void launchWechat(Context context) {
        if (!isSpecialAppInstalled(context, WECHAT_PACKAGE)) {
            Toast.makeText(context, "未检测到微信，请安装最新版微信", Toast.LENGTH_SHORT).show();
        } else {
            launchSpecialApp(context, WECHAT_PACKAGE, WECHAT_LANUCHER);
        }
    }

    /**
     * 根据包名判断特定App是否安装
     *
     * @param packageName 包名
     * @return 是否可用
     */
    public static boolean isSpecialAppInstalled(Context context, String packageName) {

        // Presence means getPackageInfo returned. NameNotFoundException is logged and read as not
        // installed, and a name that StringTool.isEmpty accepts returns false before any lookup.
        if (StringTool.isEmpty(packageName)) {
            return false;
        }

        boolean installed;
        PackageManager pkManager = context.getPackageManager();
        try {
            //第二个参数为0，只获取包的基本信息
            pkManager.getPackageInfo(packageName, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            installed = false;
        }
        return installed;
    }

    /**
     * 根据包名和启动类启动特定App
     *
     * @param packageName 包名
     * @param launcher    启动类
     */
    public static void launchSpecialApp(Context context, String packageName, String launcher) {

        // Does no install check itself, so callers such as launchWechat check first.
        // FLAG_ACTIVITY_NEW_TASK allows starting from a non-Activity Context.
        Intent intent = new Intent();
        ComponentName cmp = new ComponentName(packageName, launcher);

        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cmp);

        context.startActivity(intent);
    }

}
