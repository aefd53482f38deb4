/*
 * Application subclass that sets up libraries once at process start (xUtils, the core library and
 * its database, Umeng analytics and push, FileDownloader). It registers shared request parameters
 * with FinalRequest and asks the server for two feature flags. App-wide state lives in public
 * fields that other code reads and writes: user, token, version code and the flags. onCreate
 * stores the instance first, then runs its setup steps in order. The token is read from
 * preferences into both the request parameters and mToken, and clearAppToken removes it from
 * preferences and parameters.
 */
package com.tsy.welfare.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.support.multidex.MultiDexApplication;

import com.zallazo.core.db.CoreDB;
import com.zallazo.core.network.FinalRequest;
import com.zallazo.core.util.CoreLibrary;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.services.DownloadMgrInitialParams;
import com.tsy.welfare.bean.BaseHttpBean;
import com.tsy.welfare.bean.OpenAccountPowerBean;
import com.tsy.welfare.common.PreferenceConstants;
import com.tsy.welfare.network.FilterObserver;
import com.tsy.welfare.network.RetrofitHelper;
import com.tsy.welfare.ui.discover.bean.DiscoveryShow;
import com.tsy.welfare.ui.mine.bean.User;
import com.tsy.welfare.utils.PreferenceTool;
import com.tsy.welfare.utils.TLog;
import com.tsy.welfare.utils.Toasts;
import com.tsy.welfarelib.common.URLConstant;
import com.tsy.welfarelib.utils.ChannelUtil;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import io.reactivex.disposables.Disposable;

import java.net.Proxy;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class TSYWelfareApplication extends MultiDexApplication {

    /**
     * Returns the instance stored in onCreate, so it is null if called before onCreate has run.
     */
    public static TSYWelfareApplication getInstance() {
        return app;
    }

    private static TSYWelfareApplication app;

    public SharedPreferences defaultPreferences;
    public ImageOptions imageOptions;
    /**
     * 账户信息
     */
    public User user;
    /**
     * 平台标识
     */
    public String mt = "Android";
    /**
     * 版本号
     */
    public int versionCode;
    /**
     * token值
     */
    public String mToken;
    /**
     * 发现功能 开关
     */
    public boolean isShowDiscover = false;
    /**
     * 开户 开关
     */
    public OpenAccountPowerBean openAccountPowerBean;
    /**
     * Starts false and is set true only by a successful response in isShowOpenAccount; no code
     * here sets it back to false.
     */
    public boolean isOpenAccountEnable = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any setup step, so code reached from the following init calls can
        // already use getInstance.
        app = this;
        //初始化xutils
        x.Ext.init(this);
        x.Ext.setDebug(false);
        CoreLibrary.InJect(this);
        CoreDB.init("tsy.db");

        TLog.e(TLog.TAG, ChannelUtil.getChannel(this));
        // The channel from ChannelUtil is the same value later sent as the "channel" request
        // parameter through getVersionChannel.
        UMConfigure.init(this, URLConstant.UMENG_APP_KEY, ChannelUtil.getChannel(this), UMConfigure.DEVICE_TYPE_PHONE, URLConstant.UMENG_PUSH_SECRET);

        //友盟推送
        initUPush();
        // The downloader set up next uses a 15-second connect timeout and a 15-second read
        // timeout, with no proxy. Both flag requests at the end of onCreate finish asynchronously,
        // so isShowDiscover and isOpenAccountEnable read false until their responses arrive.
        defaultPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        //FileDownload 配置项
        FileDownloader.init(getApplicationContext(),
                new DownloadMgrInitialParams.InitCustomMaker()
                        .connectionCreator(new FileDownloadUrlConnection
                                .Creator(new FileDownloadUrlConnection.Configuration()
                                .connectTimeout(15_000) // set connection timeout.
                                .readTimeout(15_000) // set read timeout.
                                .proxy(Proxy.NO_PROXY) // set proxy
                        ))
        );

        //初始化公参
        initParams();
        //吐司初始化
        Toasts.install(this);
        //token初始化
        mToken = getAppToken();
        //是否显示发现功能
        isShowDiscover();
        //是否显示开户功能
        isShowOpenAccount();
    }

    /**
     * Turns on notification sound, lights and vibration and sets the displayed notification count
     * to 1. The device token from registration is only logged and not stored.
     */
    private void initUPush() {
        PushAgent pushAgent = PushAgent.getInstance(this);
        pushAgent.setNotificationPlaySound(1);
        pushAgent.setNotificationPlayLights(1);
        pushAgent.setNotificationPlayVibrate(1);
        pushAgent.setPushCheck(true);
        pushAgent.setDisplayNotificationNumber(1);
        TLog.e(TLog.TAG, this.getPackageName());
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                TLog.e("UMENG PUSH", deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                TLog.e("UMENG PUSH Error", s + " | reason | " + s1);
            }
        });
    }

    /**
     * 初始化公参
     */
    public void initParams() {
        // Each call reads the version code, channel and stored token again, so calling it after a
        // new token is saved updates the AppToken parameter. mToken is not changed here.
        FinalRequest.setParamsValueForKey("mt", mt);
        versionCode = getVersionCode(this);
        FinalRequest.setParamsValueForKey("versionCode", String.valueOf(versionCode));
        FinalRequest.setParamsValueForKey("channel", getVersionChannel());
        FinalRequest.setParamsValueForKey("AppToken", getAppToken());
    }

    /**
     * 获取AppToken
     */
    public String getAppToken() {
        return PreferenceTool.getString(this, PreferenceConstants.APPTOKEN);
    }

    /**
     * 获取老用户标记
     */
    public String getNewAppToken() {
        return PreferenceTool.getString(this, PreferenceConstants.NEW_APPTOKEN);
    }

    /**
     * 清除AppToken
     */
    public void clearAppToken() {
        // Removes the token from preferences and from the shared request parameters; mToken keeps
        // its current value.
        PreferenceTool.removeString(this, PreferenceConstants.APPTOKEN);
        FinalRequest.removeParam("AppToken");
    }

    /**
     * 清除老用户标记
     */
    public void clearNewAppToken() {
        // Only the preference entry is removed; no request parameter is tied to this key.
        PreferenceTool.removeString(this, PreferenceConstants.NEW_APPTOKEN);
    }

    /**
     * Returns the versionCode from the package manager, or 0 if the package lookup throws
     * NameNotFoundException.
     */
    public static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取版本号渠道
     */
    public String getVersionChannel() {
        return ChannelUtil.getChannel(this);
    }

    /**
     * 是否显示发现功能
     */
    public void isShowDiscover() {
        // Sets isShowDiscover true only when errcode is REQUEST_SUCCESS (0), data is present and
        // is_show equals the string "1". Any other response leaves the flag as it was.
        RetrofitHelper.instance().isShowDiscovery().subscribe(new FilterObserver<BaseHttpBean<DiscoveryShow>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            protected void onToast(String msg) {

            }

            @Override
            protected void onSuccess(BaseHttpBean<DiscoveryShow> bean) {
                if (bean.getErrcode() == BaseHttpBean.REQUEST_SUCCESS) {
                    if (bean.getData() != null) {
                        if ("1".equals(bean.getData().getIs_show())) {
                            isShowDiscover = true;
                        }
                    }
                }
            }
        });
    }

    /**
     * 是否显示开户功能
     */
    public void isShowOpenAccount() {
        // On errcode 0 with data present, the bean is stored even when is_show is not 1. The flag
        // is set only when is_show equals the int 1.
        RetrofitHelper.instance().isOpenAccountEnable().subscribe(new FilterObserver<BaseHttpBean<OpenAccountPowerBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            // Messages passed to onToast are not shown for this background check.
            @Override
            protected void onToast(String msg) {
            }

            @Override
            protected void onSuccess(BaseHttpBean<OpenAccountPowerBean> bean) {
                if (bean.getErrcode() == BaseHttpBean.REQUEST_SUCCESS) {
                    if (bean.getData() != null) {
                        openAccountPowerBean = bean.getData();
                        if (1 == openAccountPowerBean.getIs_show()) {
                            isOpenAccountEnable = true;
                        }
                    }
                }
            }
        });
    }


}
