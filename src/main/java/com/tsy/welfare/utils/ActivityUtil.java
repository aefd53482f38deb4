/*
 * Static helpers for navigation and activity state. They route by goods-type code, check whether
 * an activity is finishing or destroyed, and open the online-service page. They also detect
 * whether a given app package is installed and fire a deep link into that app through a custom
 * scheme. goToActivity and isInitGameAccount compare the goods-type codes, held as string
 * constants, by exact equality. No state is kept between calls.
 */
package com.tsy.welfare.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;

import com.tsy.welfare.ui.html.HtmlActivity;
import com.tsy.welfarelib.common.URLConstant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ActivityUtil {
    //游戏币(商品类型:5、19)-装备(商品类型:15、16)-人民币(商品类型:11、12)-游戏账号(商品类型:1、3、9-wap发布、21-29)。
    private static final String TYPE_EQUIPMENT = "16"; //装备
    private static final String TYPE_MATERIAL = "15"; //材料
    private static final String TYPE_GAME_ACCOUNT = "1"; //游戏账号
    /**
     * TYPE_GOLDCOIN and TYPE_GAME_CURRENCY_A hold the same code. Java forbids duplicate case
     * labels, so only one of them can appear in the goToActivity switch.
     */
    private static final String TYPE_GOLDCOIN= "5";
    private static final String TYPE_GAME_CURRENCY_A = "5"; //充值类商品
    private static final String TYPE_FIRST_RECHARGE_ACCOUNT = "3"; //首充号
    private static final String TYPE_FIRST_RECHARGE_ACCOUNT_CONTINUE = "9"; //接续首充
    private static final String TYPE_GAME_CURRENCY_B = "19";
    private static final String TYPE_ANDROID_RECHARGE = "12"; //人民币安卓充值
    private static final String TYPE_APPLE_RECHARGE = "11"; //人民币苹果充值
    private static final String [] TYPE_INIT_GAME_ACCOUNT = {"21","22","23","24","25","26","27","28","29"}; //21:不找代理，看不了22:不找代理，不能交易23:不想找代理，看不了24:不想找代理，不能交易25:不想找代理，看了能改会交易26:不想找代理，看了能改不会交易27:无需代充，系统充值28:无需代充，冲了不收29:无需代充，退款


    /**
     * 按商品类型跳转，目前各类型均未接入跳转
     * 游戏币(商品类型:5、19)
     * 装备(商品类型:15、16)
     * 人民币(商品类型:11、12)
     * 游戏账号(商品类型:1、3、9-wap发布、21-29)
     */
    public static void goToActivity(Context context, String tradeId, String gameName, String goodsId){
        // Codes 21 to 29 are checked before the switch and return early. A null goodsId passes
        // this check, since the list holds no null, and then throws NullPointerException at the
        // string switch.
        if(isInitGameAccount(goodsId)){
            //todo 待接入游戏账号交易
            return;
        }
        switch (goodsId){
            case TYPE_ANDROID_RECHARGE:
            case TYPE_APPLE_RECHARGE:  //人民币
                break;
            case TYPE_EQUIPMENT:
            case TYPE_MATERIAL:  //装备，材料
                //todo 待接入装备，材料详情页
                break;
            case TYPE_GOLDCOIN: //游戏币充值商品
            case TYPE_GAME_CURRENCY_B: //游戏币充值商品
                //todo 待接入游戏币
                break;
            case TYPE_GAME_ACCOUNT:
            case TYPE_FIRST_RECHARGE_ACCOUNT_CONTINUE:
            case TYPE_FIRST_RECHARGE_ACCOUNT: //游戏账号，首充，接续首充
                break;
        }
    }

    /**
     * 是否是21-29类型的游戏账号交易商品
     */
    public static boolean isInitGameAccount(String goodsid){
        // Wraps the constant array as a fixed-size list view on each call and tests with
        // String.equals, so "21" matches while "021" or " 21" does not.
        List<String> list = Arrays.asList(TYPE_INIT_GAME_ACCOUNT);
        return list.contains(goodsid);
    }

    /**
     * 判断activity的生命周期是否结束
     */
    public static boolean isActDestroy(AppCompatActivity activity) {
        boolean isDestroy = false;
        // A null activity counts as destroyed, so callers can skip UI work without a separate null
        // check.
        if (null == activity) {
            isDestroy = true;
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity.isFinishing() || activity.getSupportFragmentManager() == null || activity.getSupportFragmentManager().isDestroyed()) {
                isDestroy = true;
            }
        } else if (activity.isFinishing() || activity.isDestroyed()) {
            isDestroy = true;
        }
        return isDestroy;
    }

    /**
     * 客服启动公共地址
     */
    public static void gotoServiceHtml(Context context) {
        // Opens the in-app web page on the online-service URL with a fixed title.
        HtmlActivity.launch(context, URLConstant.URL_SERVICE_ONLINE_H5,"客服");
    }

    /**
     * 判断手机是否安装淘手游
     */
    public static boolean isAvilible(Context context) {
        String packageName = "com.tsy.tsy";
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> pName = new ArrayList<String>();
        //从pinfo中将包名字逐一取出装入pName中
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        //判断pName中是否有目标程序的包名，有TRUE，没有FALSE
        return pName.contains(packageName);
    }

    /**
     * 跳转淘手游首页，des 目前未使用
     */
    public static void goToTsy(Context context,String des) {
        // The des slot is fixed to "home", so the des argument has no effect; the JSON payload
        // goes into the URI unencoded.
        String url = "openapp.tsymobile://virtual?params={\"category\":\"jump\",\"des\":\""+"home"+"\",\"pageParam\":{\"productid\":\"547147\",\"goodsid\":\"\"}}";
        TLog.i("ttt",url);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // If no app handles the custom scheme, startActivity throws ActivityNotFoundException,
        // which this method does not catch.
        context.startActivity(intent);
    }
}
