/*
 * Shows a bottom share sheet listing the share targets read from the tsy_share.xml asset, and
 * carries out the chosen share through WeChat, QQ, QZone, SMS or the clipboard. The show methods
 * and onlyShareOne store the share data map, the owning context and an optional callback in
 * fields. parserXml and getEnableApps turn the asset into a filtered, sorted list for
 * TsyShareView, whose clicks come back to itemClick. For WeChat targets with no cached thumbnail,
 * itemClick first loads one with Glide, and handleBitmapSuccess then repeats the dispatch. Results
 * arrive through onResp for WeChat and through the IUiListener methods for QQ and QZone.
 */
package com.tsy.welfare.share;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tsy.welfare.R;
import com.tsy.welfare.app.TSYWelfareApplication;
import com.tsy.welfare.share.bean.AppInfo;
import com.tsy.welfare.share.parse.PullAppParser;
import com.tsy.welfare.share.view.TsyShareView;
import com.tsy.welfare.utils.DeviceParams;
import com.tsy.welfare.utils.ImageUtil;
import com.tsy.welfare.utils.Notice;
import com.tsy.welfare.utils.Toasts;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 分享入口
 */

public class TsyShare implements TsyShareView.ShareItemClickListener, IWXAPIEventHandler, IUiListener {
    private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;

    //微信
    public static final int WECHAT = 1;
    //朋友圈
    public static final int WECHAT_MOMENTS = 2;
    //qq
    public static final int QQ = 3;
    //QQ空间
    public static final int QZONE = 4;
    //新浪微博
    public static final int SINA_WEIBO = 5;
    //短信
    public static final int SHORT_MSG = 6;
    //复制链接
    public static final int COPY_LINK = 7;
    //分享设置
    public static final int SETTING = 8;


    /**
     * Passed to TsyShareView unchanged. onekeyshowShareAll with a callback and the ByCount methods
     * overwrite it, and the new value stays for later shows on the same instance: after
     * onekeyshowShareAll sets 4, a later onekeyshowShare also gets 4.
     */
    private int count = 3;

    //用户处理分享业务的上下文
    private Context shareOwner;
    /**
     * Keys read from it are msg, url, title, img, imgdefault, transaction, userName, path and
     * CopyLink. Every value is cast to String, so a value of another type throws
     * ClassCastException when it is read.
     */
    private HashMap<String, Object> shareMap;
    /**
     * Optional. SMS, copy link and setting clear it after calling it once, while a WeChat success
     * in onResp calls it without clearing it. QQ and QZone results never reach it.
     */
    private TsyShareCallBack shareCallback;
    /**
     * The last entry passed to itemClick. handleBitmapSuccess and onResp read it after the
     * asynchronous step, so it must still be set by then.
     */
    private AppInfo appInfo;
    /**
     * Set only by the CreateView that takes ids alone; dimissDialog dismisses whatever it last
     * held.
     */
    private AlertDialog dlg;

    /**
     * Lazily created shared instance. getSelf uses its argument only on the first call, but the
     * show methods and onlyShareOne replace shareOwner anyway.
     */
    public static TsyShare self;

    public TsyShare(Context shareOwner) {
        this.shareOwner = shareOwner;
    }

    public static TsyShare getSelf(Context shareOwner) {
        if (self == null) {
            self = new TsyShare(shareOwner);
        }
        return self;
    }

    /**
     * Despite the name, shows only WeChat, Moments, QQ, QZone and Weibo, with no SMS, copy link or
     * setting entries, and passes no callback.
     */
    public void onekeyshowShare(HashMap<String, Object> shareMap, Activity shareOwner) {
        onekeyshowShareWithoutShortMessage(shareMap, shareOwner, null);
    }

    /**
     * Shows every enabled entry with no callback and keeps the current count, unlike the
     * three-argument version below, which sets count to 4.
     */
    public void onekeyshowShareAll(HashMap<String, Object> shareMap, Activity shareOwner) {
        onekeyshowShare(shareMap, shareOwner, null);
    }

    public void onekeyshowShareAll(HashMap<String, Object> shareMap, Activity shareOwner, TsyShareCallBack shareCallback) {
        this.count = 4;
        onekeyshowShare(shareMap, shareOwner, shareCallback);
    }

    public void onekeyshowShareByCount(HashMap<String, Object> shareMap, Activity shareOwner, int count) {
        onekeyshowShareByCount(shareMap, shareOwner, null, count);
    }

    /**
     * Shows every enabled entry, with the given count handed to the view.
     */
    public void onekeyshowShareByCount(HashMap<String, Object> shareMap, Activity shareOwner, TsyShareCallBack shareCallback, int count) {
        this.count = count;
        this.shareCallback = shareCallback;
        this.shareMap = shareMap;
        this.shareOwner = shareOwner;
        CreateView();
    }

    public void onekeyshowShareById(HashMap<String, Object> shareMap, Activity shareOwner, int... ids) {
        onekeyshowShareById(shareMap, shareOwner, null, ids);
    }

    /**
     * Only the entries whose ids are listed appear; count keeps its last value.
     */
    public void onekeyshowShareById(HashMap<String, Object> shareMap, Activity shareOwner, TsyShareCallBack shareCallback, int... ids) {
        this.shareMap = shareMap;
        this.shareOwner = shareOwner;
        this.shareCallback = shareCallback;
        CreateView(ids);
    }

    public void onekeyshowShareByCountAndId(HashMap<String, Object> shareMap, Activity shareOwner, int count, int... ids) {
        onekeyshowShareByCountAndId(shareMap, shareOwner, null, count, ids);
    }

    public void onekeyshowShareByCountAndId(HashMap<String, Object> shareMap, Activity shareOwner, TsyShareCallBack shareCallback, int count, int... ids) {
        this.count = count;
        this.shareCallback = shareCallback;
        this.shareMap = shareMap;
        this.shareOwner = shareOwner;
        CreateView(ids);
    }

    /**
     * Lists the six ids from WECHAT to SHORT_MSG, leaving out COPY_LINK and SETTING. An id appears
     * only if its XML entry is also enabled.
     */
    public void onekeyshowShareWithoutCopySetting(HashMap<String, Object> shareMap, Activity shareOwner, TsyShareCallBack shareCallback) {
        this.shareCallback = shareCallback;
        this.shareMap = shareMap;
        this.shareOwner = shareOwner;
        CreateView(WECHAT, WECHAT_MOMENTS, QQ, QZONE, SINA_WEIBO, SHORT_MSG);
    }

    public void onekeyshowShareWithoutShortMessage(HashMap<String, Object> shareMap, Activity shareOwner, TsyShareCallBack shareCallback) {
        this.shareCallback = shareCallback;
        this.shareMap = shareMap;
        this.shareOwner = shareOwner;
        CreateView(WECHAT, WECHAT_MOMENTS, QQ, QZONE, SINA_WEIBO);
    }

    public void onekeyshowShareWithoutWeibo(HashMap<String, Object> shareMap, Activity shareOwner, TsyShareCallBack shareCallback) {
        this.shareCallback = shareCallback;
        this.shareMap = shareMap;
        this.shareOwner = shareOwner;
        CreateView(WECHAT, WECHAT_MOMENTS, QQ, QZONE);
    }

    public void onekeyshowShare(HashMap<String, Object> shareMap, Activity shareOwner, TsyShareCallBack shareCallback) {
        this.shareCallback = shareCallback;
        this.shareMap = shareMap;
        this.shareOwner = shareOwner;
        CreateView();
    }

    /**
     * Reads and parses the asset again on every call. Returns null when the asset cannot be opened
     * or when parsing or filtering throws, and that null goes straight to TsyShareView. Sorting
     * follows AppInfo's own ordering, so the order of the ids argument never affects the result.
     */
    private List<AppInfo> parserXml(Context context, int... ids) {
        List<AppInfo> appList = null;
        //获得要解析的资源
        try (InputStream inputStream = context.getAssets().open("tsy_share.xml")) {
            //获得pull解析器对象
            PullAppParser parser = new PullAppParser();
            // 调用parse方法开始解析XML,返回AppInfo的集合
            appList = getEnableApps(parser.parse(inputStream), ids);
            // 对集合进行排序
            Collections.sort(appList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appList;
    }

    /**
     * Returns the first enabled entry whose id matches. The result is null when none matches or
     * the asset cannot be read.
     */
    public AppInfo parserXmlOneApp(Context context, int id) {

        AppInfo app = null;
        //获得要解析的资源
        try (InputStream inputStream = context.getAssets().open("tsy_share.xml")) {
            //获得pull解析器对象
            PullAppParser parser = new PullAppParser();
            // 调用parse方法开始解析XML,返回AppInfo的集合
            List<AppInfo> appList = parser.parse(inputStream);
            // A null parse result is treated as an empty list, so the method falls through to
            // return null.
            for (int i = 0, len = appList == null ? 0 : appList.size(); i < len; i++) {
                app = appList.get(i);
                if (app.isEnable() && app.getId() == id) {
                    return app;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Disabled entries are always dropped. A null or empty ids keeps every enabled entry;
     * otherwise an entry is added once per matching id, so ids {1, 1} adds the id-1 entry twice.
     * Output keeps the input list's order, and a null appList throws NullPointerException.
     */
    public List<AppInfo> getEnableApps(List<AppInfo> appList, int... ids) {
        List<AppInfo> enableApps = new ArrayList<AppInfo>();

        for (AppInfo appInfo : appList) {
            if (appInfo.isEnable()) {
                if (ids == null || ids.length == 0) {
                    enableApps.add(appInfo);
                } else {
                    for (int id : ids) {
                        if (appInfo.getId() == id) {
                            enableApps.add(appInfo);
                        }
                    }
                }
            }
        }
        return enableApps;
    }

    /**
     * Builds and shows the bottom sheet from the stored fields, so the owner, map and callback
     * must already be set. With no ids, every enabled entry appears.
     */
    public void CreateView(int... ids) {

        dlg = new AlertDialog.Builder(shareOwner).create();
        dlg.setCanceledOnTouchOutside(true);

        // Showing first makes the dialog set up its window; the setContentView call at the end
        // then replaces the default alert layout with the share view.
        dlg.show();

        Window window = dlg.getWindow();
        window.setWindowAnimations(R.style.BottomDialogAnimation);
        WindowManager.LayoutParams lp = window.getAttributes();
        // With bottom gravity, y = 0 keeps the sheet flush with the bottom edge.
        lp.y = 0;
        //宽度等于屏幕宽度
        lp.width = DeviceParams.screenWidth(shareOwner);

        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);

        // The list may be null when parsing failed.
        TsyShareView shareView = new TsyShareView(shareOwner, parserXml(shareOwner, ids), count);
        shareView.setShareItemClickListener(this);
        window.setContentView(shareView);
    }

    /**
     * Passes null ids, which getEnableApps treats as no filter, and a count of 4.
     */
    public View CreateView(HashMap<String, Object> shareMap, Activity shareOwner) {
        return CreateView(shareMap, shareOwner, null, 4, null);
    }


    public View CreateView(HashMap<String, Object> shareMap, Activity shareOwner, TsyShareCallBack shareCallback) {
        return CreateView(shareMap, shareOwner, shareCallback, 4, null);
    }

    /**
     * A call with exactly one int after the callback resolves to the count overload below, because
     * Java picks fixed-arity methods before varargs. This one is reached with zero ints, two or
     * more ints, or an int array.
     */
    public View CreateView(HashMap<String, Object> shareMap, Activity shareOwner, TsyShareCallBack shareCallback, int... ids) {
        return CreateView(shareMap, shareOwner, shareCallback, 4, ids);
    }

    public View CreateView(HashMap<String, Object> shareMap, Activity shareOwner, TsyShareCallBack shareCallback, int count) {
        return CreateView(shareMap, shareOwner, shareCallback, count, null);
    }

    /**
     * Returns the share view for the caller to embed instead of showing a dialog. dlg is left
     * untouched, so item clicks dismiss only a dialog that an earlier CreateView left in it. The
     * first two child views are hidden.
     */
    public View CreateView(HashMap<String, Object> shareMap, Activity shareOwner, TsyShareCallBack shareCallback, int count, int... ids) {

        this.shareOwner = shareOwner;
        this.shareMap = shareMap;
        this.shareCallback = shareCallback;

        TsyShareView shareView = new TsyShareView(shareOwner, parserXml(shareOwner, ids), count);
        shareView.getChildAt(0).setVisibility(View.GONE);
        shareView.getChildAt(1).setVisibility(View.GONE);
        shareView.setShareItemClickListener(this);
        return shareView;
    }

    /**
     * Takes one of two paths. If no thumbnail is cached and the clicked id is WECHAT,
     * WECHAT_MOMENTS or SINA_WEIBO, the id decides the action and WeChat shares wait for the
     * thumbnail; otherwise the entry's name string decides it. Storing info in appInfo first lets
     * handleBitmapSuccess and onResp find it later.
     */
    @Override
    public void itemClick(AppInfo info) {
        appInfo = info;
        String url, text, title, imgUrl, imgUrlDefault, userName, path, transactionId;
        imgUrl = (String) shareMap.get("img");
        imgUrlDefault = (String) shareMap.get("imgdefault");
        transactionId = (String) shareMap.get("transaction");

        // A missing transaction id becomes the current time in milliseconds as a decimal string.
        if (TextUtils.isEmpty(transactionId)) {
            transactionId = String.valueOf(System.currentTimeMillis());
        }
        if (thumBitmap == null && (info.getId() == WECHAT || info.getId() == WECHAT_MOMENTS || info.getId() == SINA_WEIBO)) {
            if (info.getId() == WECHAT) {
                // The sheet stays open here; handleBitmapSuccess sends the share and dismisses the
                // sheet once Glide finishes.
                getThumBitmapByGlide(imgUrl);
            } else if (info.getId() == WECHAT_MOMENTS) {
                // Moments prefers imgdefault but only tests it for null, so an empty imgdefault
                // still wins and leads to the default drawable.
                if (imgUrlDefault != null) {
                    getThumBitmapByGlide(imgUrlDefault);
                } else {
                    getThumBitmapByGlide(imgUrl);
                }
            } else if (SINA_WEIBO == info.getId()) {
                // Weibo is handled by copying the url to the clipboard through the application
                // context and closing the sheet; no callback is called.
                url = (String) shareMap.get("url");
                //新浪分享
                ClipboardManager cmb = (ClipboardManager) TSYWelfareApplication.getInstance().getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);//剪贴板服务
                cmb.setPrimaryClip(ClipData.newPlainText("text", url));
                Toasts.showShort("商品链接已复制到剪切板");
                dimissDialog();
            }
        } else {
            if (appInfo != null) {
                String name = appInfo.getName();
                text = (String) shareMap.get("msg");
                url = (String) shareMap.get("url");
                title = (String) shareMap.get("title");
                userName = (String) shareMap.get("userName");
                path = (String) shareMap.get("path");

                // Only title is normalised; a null text or url is passed on as it is.
                if (TextUtils.isEmpty(title)) title = "";
                Log.d("msg", "title:" + title + "\ntext:" + text + "\nurl:" + url + "\nimgUrl:" + imgUrl + "\nusername:" + userName + "\npath:" + path);
                // Names come from the XML entries and must match these strings exactly.
                if (name.equals("WechatMoments")) {
                    wechatShareMoment(appInfo, title, text, url, transactionId);
                    dimissDialog();
                } else if (name.equals("Wechat")) {
                    wechatShare(appInfo, title, text, url, transactionId, userName, path);
                    dimissDialog();
                } else if (name.equals("QZone")) {
                    shareQZone(appInfo, title, text, url, imgUrlDefault);
                    dimissDialog();
                } else if (name.equals("QQ")) {
                    shareQQ(appInfo, title, text, url, imgUrlDefault);
                    dimissDialog();
                } else if (name.equals("SinaWeibo")) {
                    weiboShare(appInfo, title, text, url, imgUrlDefault);
                    dimissDialog();
                } else if (name.equals("ShortMessage")) {
                    // Opens the SMS composer with the body "title text url", where a null text or
                    // url shows up as the word null. The callback fires as soon as the composer
                    // starts, not when a message is sent, and is cleared so it fires once.
                    Uri smsToUri = Uri.parse("smsto:");
                    Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                    intent.putExtra("sms_body", title + " " + text + " " + url);
                    shareOwner.startActivity(intent);
                    if (shareCallback != null) {
                        shareCallback.onComplete(appInfo);
                        shareCallback = null;
                    }
                    dimissDialog();
                } else if (name.equals("CopyLink")) {
                    // Copy link and setting leave the sheet open.
                    copyLink(appInfo);
                } else if (name.equals("ShareSetting")) {
                    // Setting only reports the click to the callback.
                    if (shareCallback != null) {
                        shareCallback.onComplete(appInfo);
                        shareCallback = null;
                    }
                }
            }
        }
    }

    /**
     * Guards the cases with no dialog, such as onlyShareOne and the embeddable CreateView.
     */
    private void dimissDialog() {
        if (dlg != null) dlg.dismiss();
    }


    public void onlyShareOne(Context shareOwner, int id, HashMap<String, Object> shareMap) {
        onlyShareOne(shareOwner, id, shareMap, null);
    }

    /**
     * Skips the sheet and runs the share for one id directly; a missing or disabled id does
     * nothing. The QQ and QZone paths cast the context to Activity, so they need an Activity here.
     */
    public void onlyShareOne(Context context, int id, HashMap<String, Object> shareMap, TsyShareCallBack shareCallback) {
        this.shareOwner = context;
        this.shareMap = shareMap;
        this.shareCallback = shareCallback;
        AppInfo app = parserXmlOneApp(shareOwner, id);
        if (app != null) {
            itemClick(app);
        }
    }

    //新浪分享
    public void weiboShare(AppInfo appInfo, String title, String text, String url, String imgUrl) {
        if (appInfo == null) {
            parserXmlOneApp(shareOwner, SINA_WEIBO);
        }
    }

    //微信分享
    public void wechatShare(AppInfo appInfo, String title, String text, String url, String transaction, String userName, String path) {
        // Returns silently when no map has been set.
        if (shareMap == null) {
            return;
        }
        //微信分享
        //通过WXAPIFactory工厂，获取IWXAPI的实例
        final IWXAPI wxApi = WXAPIFactory.createWXAPI(shareOwner, appInfo.getAppId());
        if (isSupportWeiXin(wxApi)) {
            //将应用的appId注册到微信
            wxApi.registerApp(appInfo.getAppId());
            //小程序
            WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
            miniProgramObj.webpageUrl = url; // 兼容低版本的网页链接
            miniProgramObj.userName = userName;// 小程序原始id
            miniProgramObj.path = path;//小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"
            miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2

            WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
            msg.title = title;                // 小程序消息title
            msg.description = text;           // 小程序消息desc

            // Falls back to the bundled default icon when thumBitmap is null.
            msg.setThumbImage(null == thumBitmap ? BitmapFactory.decodeResource(this.shareOwner.getResources(), R.drawable.icon_share_default) : thumBitmap);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = transaction;
            req.message = msg;
            // An entry with id WECHAT goes to a chat; any other id, including WECHAT_MOMENTS, goes
            // to the timeline.
            req.scene = appInfo.getId() == WECHAT ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;

            wxApi.sendReq(req);
            // The thumbnail is recycled after sending and the field is cleared, so the next WeChat
            // click loads a new one through getThumBitmapByGlide.
            if (thumBitmap != null) {
                thumBitmap.recycle();
                thumBitmap = null;
            }
        }
    }

    //微信分享朋友圈
    public void wechatShareMoment(AppInfo appInfo, String title, String text, String url, String transaction) {
        // Shares a plain web page link rather than a mini program. Otherwise it follows
        // wechatShare, including the thumbnail fallback, the choice of scene and the recycling.
        if (shareMap == null) {
            return;
        }
        //微信分享
        //通过WXAPIFactory工厂，获取IWXAPI的实例
        final IWXAPI wxApi = WXAPIFactory.createWXAPI(shareOwner, appInfo.getAppId());
        if (isSupportWeiXin(wxApi)) {
            wxApi.registerApp(appInfo.getAppId());
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            msg.description = text;
            msg.setThumbImage(null == thumBitmap ? BitmapFactory.decodeResource(this.shareOwner.getResources(), R.drawable.icon_share_default) : thumBitmap);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = transaction;
            req.message = msg;
            req.scene = appInfo.getId() == WECHAT ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            wxApi.sendReq(req);
            if (thumBitmap != null) {
                thumBitmap.recycle();
                thumBitmap = null;
            }
        }

    }

    //判断微信是否可用
    public boolean isSupportWeiXin(IWXAPI wxApi) {
        // Only installation is checked, not the WeChat version; a missing app shows an alert and
        // blocks the share.
        boolean installed = wxApi.isWXAppInstalled();
        if (!installed) {
            Notice.alert(shareOwner, "您还没有安装微信");
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only auth-denied, user-cancel and OK produce feedback; other codes are ignored. On
        // success the callback gets the last clicked appInfo and is not cleared, unlike on the SMS
        // and copy paths.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Toast.makeText(shareOwner, "分享失败", Toast.LENGTH_SHORT).show();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Toast.makeText(shareOwner, "取消分享", Toast.LENGTH_SHORT).show();
                break;
            case BaseResp.ErrCode.ERR_OK:
                if (shareCallback != null) {
                    shareCallback.onComplete(appInfo);
                }
                Toast.makeText(shareOwner, "分享成功", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    //QQ空间分享
    public void shareQZone(AppInfo appInfo, String title, String text, String url, String imgUrl) {
        // Status 2 means QQ is installed but too old; status 0, where QQ is not found, still goes
        // on to the SDK call.
        if (getQQStatus(shareOwner) == 2) {//QQ版本太低
            Toast.makeText(shareOwner,
                    "您安装的QQ版本较低,请更新到最新版本后再进行分享", Toast.LENGTH_SHORT)
                    .show();
        } else {
            Tencent mTencent = Tencent.createInstance(appInfo.getAppId(), shareOwner);
            Bundle params = new Bundle();
            // Uses the image-text type with imgUrl as the only image; a null imgUrl is still put
            // in the list.
            params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
            params.putString(QzoneShare.SHARE_TO_QQ_TITLE, title);
            params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, text);
            params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, url);
            params.putString(QzoneShare.SHARE_TO_QQ_APP_NAME, "示例应用");
            ArrayList<String> imageUrls = new ArrayList<String>();
            imageUrls.add(imgUrl);
            params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, imageUrls);
            // This object is the listener, so the result shows up only as a toast from onComplete,
            // onError or onCancel, and shareCallback is not called.
            mTencent.shareToQzone((Activity) shareOwner, params, this);
        }
    }

    /**
     * qq分享
     *
     * @param appInfo 分享的app
     * @param text    摘要
     */
    public void shareQQ(AppInfo appInfo, String title, String text, String url, String imgUrl) {
        // Params are built before the version check, which follows the same rules as shareQZone.
        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, text);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imgUrl);
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "示例应用");
        if (getQQStatus(shareOwner) == 2) {//QQ版本太低
            Toast.makeText(shareOwner,
                    "您安装的QQ版本较低,请更新到最新版本后再进行分享", Toast.LENGTH_SHORT)
                    .show();
        } else {
            Tencent mTencent = Tencent.createInstance(appInfo.getAppId(), shareOwner);
            mTencent.shareToQQ((Activity) shareOwner, params, this);
        }
    }

    /**
     * The Tencent result callbacks for QQ and QZone only show a toast.
     */
    @Override
    public void onComplete(Object o) {
        Toast.makeText(shareOwner, "分享成功！", Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void onError(UiError uiError) {
        Toast.makeText(shareOwner, "分享失败！", Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void onCancel() {
        Toast.makeText(shareOwner, "取消分享", Toast.LENGTH_SHORT)
                .show();
    }

    /**
     * Returns 0 when the QQ package is not found, 1 when its version passes the test below, and 2
     * otherwise. Each dot-separated part of versionName is parsed on its own, with non-numeric
     * parts counted as 0.
     */
    public int getQQStatus(Context ctx) {
        PackageInfo pi = null;
        try {
            String packageName = "com.tencent.mobileqq";
            PackageManager packageManager = ctx.getPackageManager();
            pi = packageManager.getPackageInfo(packageName, 0);
            if (pi == null) {
                return 0;
            }
        } catch (Throwable e) {
            return 0;
        }
        String version = pi.versionName;
        String[] ver = version.split("\\.");
        int[] verCode = new int[ver.length];
        for (int i = 0; i < verCode.length; i++) {
            try {
                verCode[i] = Integer.parseInt(ver[i]);
            } catch (Throwable e) {
                verCode[i] = 0;
            }
        }
        // && binds tighter than ||, so this reads as major >= 5, or major >= 4 and minor >= 6.
        // "4.6.2" and "8.2" give 1; "4.5" and "3.9" give 2; "4.10" gives 1 since 10 >= 6.
        if (verCode.length > 0 && verCode[0] >= 5 || verCode.length > 1
                && verCode[0] >= 4 && verCode[1] >= 6) {
            return 1;// 版本和系统满足时返回1
        } else {
            return 2;
        }
    }


    /**
     * Picks the link from CopyLink, then from url, then a fixed fallback address. The callback
     * fires once and is cleared; the sheet is not dismissed here.
     */
    public void copyLink(AppInfo appInfo) {
        String url = "";
        if (shareMap != null) {
            url = (String) shareMap.get("CopyLink");
        }
        if (TextUtils.isEmpty(url)) {
            url = (String) shareMap.get("url");
        }
        if (TextUtils.isEmpty(url)) url = "http://www.app.example";
        // Below API 11 only the older text ClipboardManager exists.
        if (Build.VERSION.SDK_INT < 11) {
            copyToClipboardLv8(url);
        } else {
            copyToClipboardLv11(url);
        }

        Toast.makeText(shareOwner, "已复制到剪切板", Toast.LENGTH_SHORT).show();

        if (shareCallback != null) {
            shareCallback.onComplete(appInfo);
            shareCallback = null;
        }
    }

    @TargetApi(Build.VERSION_CODES.FROYO)
    @SuppressWarnings("deprecation")
    public void copyToClipboardLv8(String msg) {
        android.text.ClipboardManager c = (android.text.ClipboardManager) shareOwner
                .getSystemService(Context.CLIPBOARD_SERVICE);
        c.setText(msg);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void copyToClipboardLv11(String msg) {
        ClipboardManager c = (ClipboardManager) shareOwner.getSystemService(Context.CLIPBOARD_SERVICE);
        // Stores the link as a plain-text clip with no label.
        c.setPrimaryClip(ClipData.newPlainText(null, msg));
    }

    /**
     * Thumbnail shared between the Glide callbacks and the WeChat senders. Null means none is
     * loaded, and itemClick takes the loading path for WeChat ids only while it is null.
     */
    private Bitmap thumBitmap;

    /**
     * Loads the thumbnail, then continues the share through handleBitmapSuccess whether the load
     * succeeds or fails. An empty uri uses the default drawable synchronously, and only if nothing
     * is cached yet.
     */
    private void getThumBitmapByGlide(String uri) {
        if (TextUtils.isEmpty(uri)) {
            if (thumBitmap == null) {
                thumBitmap = BitmapFactory.decodeResource(shareOwner.getResources(), R.drawable.icon_share_default);
                thumBitmap = ImageUtil.compressImage(thumBitmap);
                handleBitmapSuccess();
            }
        } else {
            // preload() fetches the bitmap without a view; the listener is the only place the
            // result is used.
            Glide.with(shareOwner)
                    .asBitmap()
                    .load(uri)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            //请求失败
                            thumBitmap = BitmapFactory.decodeResource(shareOwner.getResources(), R.drawable.icon_share_default);
                            thumBitmap = ImageUtil.compressImage(thumBitmap);
                            handleBitmapSuccess();
                            // Returning false lets Glide carry on with its normal handling of the
                            // result.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            //请求成功
                            thumBitmap = bitmap;
                            // Crops wide images from the left edge to a 5:4 ratio using integer
                            // math. A 1000x400 image becomes 500x400, since 400*5/4 = 500, while a
                            // 500x400 image is left alone because 500 is not greater than 500.
                            if (thumBitmap.getWidth() > thumBitmap.getHeight() * 5 / 4) {//判断图片的宽高  宽高比大于5/4裁剪成宽高比5/4的图片
                                thumBitmap = Bitmap.createBitmap(thumBitmap, 0, 0, thumBitmap.getHeight() * 5 / 4, thumBitmap.getHeight());
                            }
                            thumBitmap = ImageUtil.compressImage(thumBitmap);
                            handleBitmapSuccess();
                            return false;
                        }
                    })
                    .preload();
        }

    }

    /**
     * Runs after the thumbnail step, on success or fallback, and repeats itemClick's name-based
     * dispatch, reading every value again from shareMap. It returns early if no item was clicked.
     * Because thumBitmap is now set, the WeChat senders attach it and then recycle it.
     */
    private void handleBitmapSuccess() {
        if (appInfo == null) {
            return;
        }
        String url, text, title, userName, path;
        String name = appInfo.getName();
        text = (String) shareMap.get("msg");
        url = (String) shareMap.get("url");
        String imgUrlDefault = (String) shareMap.get("imgdefault");
        title = (String) shareMap.get("title");
        userName = (String) shareMap.get("userName");
        path = (String) shareMap.get("path");
        String imgUrl = (String) shareMap.get("img");

        if (TextUtils.isEmpty(title)) title = "";
        // Reads the transaction id again, so when none was given, a new timestamp is made that may
        // differ from the one itemClick generated.
        String transactionId = (String) shareMap.get("transaction");
        if (TextUtils.isEmpty(transactionId)) {
            transactionId = String.valueOf(System.currentTimeMillis());
        }

        if (name.equals("WechatMoments")) {
            wechatShareMoment(appInfo, title, text, url, transactionId);
            dimissDialog();
        } else if (name.equals("Wechat")) {
            wechatShare(appInfo, title, text, url, transactionId, userName, path);
            dimissDialog();
        } else if (name.equals("QZone")) {
            shareQZone(appInfo, title, text, url, imgUrlDefault);
            dimissDialog();
        } else if (name.equals("QQ")) {
            shareQQ(appInfo, title, text, url, imgUrlDefault);
            dimissDialog();
        } else if (name.equals("SinaWeibo")) {
            weiboShare(appInfo, title, text, url, imgUrlDefault);
            dimissDialog();
        } else if (name.equals("ShortMessage")) {
            Uri smsToUri = Uri.parse("smsto:");
            Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
            intent.putExtra("sms_body", title + " " + text + " " + url);
            shareOwner.startActivity(intent);
            if (shareCallback != null) {
                shareCallback.onComplete(appInfo);
                shareCallback = null;
            }
            dimissDialog();
        } else if (name.equals("CopyLink")) {
            copyLink(appInfo);
        } else if (name.equals("ShareSetting")) {
            if (shareCallback != null) {
                shareCallback.onComplete(appInfo);
                shareCallback = null;
            }
        }
    }
}
