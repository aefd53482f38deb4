/*
 * Singleton that shares a web page to the WeChat timeline and reports successful shares to the
 * server. share() stores the page details, log id and callback in fields, then gets a thumbnail (a
 * remote image through Glide, or a bundled logo), crops overly wide images, compresses it and
 * passes it to shareWeb, which builds and sends the WeChat request. The constructor registers the
 * instance with WXObservable, and each update notification posts updateShareSuccess with the last
 * stored logid, which fires the callback when the server answers with success. These fields are
 * shared, so a second share() before the first completes overwrites what the pending Glide
 * listener and the next update read.
 */
package com.tsy.welfare.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tsy.welfare.R;
import com.tsy.welfare.bean.BaseHttpBean;
import com.tsy.welfare.bean.ShareBean;
import com.tsy.welfare.network.FilterObserver;
import com.tsy.welfare.network.RetrofitHelper;
import com.tsy.welfare.ui.search.bean.OpeningAccountBean;
import com.tsy.welfare.utils.ImageUtil;
import com.tsy.welfare.utils.Toasts;
import com.tsy.welfare.wxapi.WXObservable;
import com.tsy.welfare.wxapi.WXObserve;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

public class WxShare implements WXObserve {

    /**
     * Replaced on every share(); invoked only after the server confirms the share.
     */
    private ShareSuccessCallBack callBack;
    private static WxShare wxShare;
    private Context context;
    private Bitmap thumBitmap;
    private String appId;
    private String webUrl;
    private String title;
    private String content;

    /**
     * Private, so registration with WXObservable happens once, when getInstance first builds the
     * singleton.
     */
    private WxShare() {
        WXObservable.getWXObservable().addObserver(this);
    }

    /**
     * Synchronized so concurrent first calls cannot build two instances and register two
     * observers.
     */
    public static synchronized WxShare getInstance() {
        if (wxShare == null) {
            wxShare = new WxShare();
        }
        return wxShare;
    }

    /**
     * Can also be called directly with a caller-supplied bitmap, but that bitmap is recycled at
     * the end, so the caller must not draw it again afterwards.
     */
    public void shareWeb(Context context, String appIdWX, String webUrlWX, String titleWX, String contentWX, Bitmap bitmap) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appIdWX);
        // When WeChat is missing it only shows a toast and returns; nothing is sent and no success
        // report follows.
        if (!api.isWXAppInstalled()) {
            Toasts.showShort("您还没有安装微信");
            return;
        }
        //第一步注册应用到微信
        api.registerApp(appIdWX);
        //第二步创建消息
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webUrlWX;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = titleWX;
        msg.description = contentWX;
        msg.setThumbImage(bitmap);

        //第三步给微信发送消息
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        //唯一标识
        req.transaction = "webpage";
        req.message = msg;
        // WXSceneTimeline posts to the timeline rather than to a chat.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);

        // Recycling frees the pixel memory right away; this is why getThumBitmapByGlide checks
        // isRecycled before reusing the cached thumBitmap.
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    /**
     * The bitmap argument is not used; the thumbnail always comes from imgurl or the bundled logo.
     * The fields set here are read later from the Glide listener and from update.
     */
    public void share(Context context, String appId, String webUrl, String title, String content, Bitmap bitmap, String imgurl, int logId, ShareSuccessCallBack callBack) {
        this.context = context;
        this.appId = appId;
        this.title = title;
        this.content = content;
        this.webUrl = webUrl;
        // Stored so the success report triggered through update can name this share.
        this.logid = logId;
        this.callBack = callBack;
        getThumBitmapByGlide(imgurl);
    }

    private void getThumBitmapByGlide(String imgUrl) {
        // A null or empty URL skips Glide and shares synchronously with the logo.
        if (TextUtils.isEmpty(imgUrl)) { // 封面为空
            // 上次分享后缩略图已被回收，需要重新生成
            if (thumBitmap == null || thumBitmap.isRecycled()) { //微信要求Thumb不超过32KB
                thumBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_about_logo);
                thumBitmap = ImageUtil.compressImage(thumBitmap);
            }
            shareWeb(context,appId,webUrl,title,content,thumBitmap);
            return;
        }
        // preload() fetches the bitmap without a view target, so the result reaches this code only
        // through the listener.
        Glide.with(context).
                asBitmap().
                load(imgUrl).
                listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Bitmap> target, boolean b) {
                        // A failed load falls back to the same logo as an empty URL, so a share is
                        // still sent. Returning false leaves Glide's own failure handling in
                        // place.
                        thumBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_about_logo);
                        thumBitmap = ImageUtil.compressImage(thumBitmap);
                        shareWeb(context,appId,webUrl,title,content,thumBitmap);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap bitmap, Object o, Target<Bitmap> target, DataSource dataSource, boolean b) {
                        thumBitmap = bitmap;
                        // Caps width at 5/4 of height by cropping from the top-left corner.
                        // Example: 1000x500 gives 500*5/4 = 625, and 1000 > 625, so it becomes
                        // 625x500; 400x500 is left unchanged. Integer division truncates the
                        // limit.
                        if (thumBitmap.getWidth() > thumBitmap.getHeight() * 5 / 4) {
                            //裁剪为4：5的比例 宽高比大于5：4
                            int width = thumBitmap.getHeight() * 5 / 4;
                            int height = thumBitmap.getHeight();
                            thumBitmap = Bitmap.createBitmap(thumBitmap, 0, 0, width, height);
                        }
                        // Every thumbnail path goes through compressImage before sending.
                        thumBitmap = ImageUtil.compressImage(thumBitmap);
                        shareWeb(context,appId,webUrl,title,content,thumBitmap);
                        return false;
                    }
                }).
                preload();
    }

    /**
     * Starts at 0 and holds the id from the most recent share(); update always reports this value.
     */
    private int logid = 0;

    @Override
    public void update(Observable observable, Object o) {
        updateShareSuccess(logid);
    }

    /**
     * 调用分享接口
     */
    public void shareTrade(int logid) {
        // Uses only its own argument, not the stored fields. The server reply is ignored apart
        // from the messages FilterObserver passes to onToast.
        Map<String, String> params = new HashMap<>();
        params.put("logid", logid + "");
        RetrofitHelper.instance().share(params).subscribe(new FilterObserver<BaseHttpBean<ShareBean>>() {
            @Override
            protected void onToast(String msg) {
                Toasts.showShort(msg);
            }

            @Override
            protected void onSuccess(BaseHttpBean<ShareBean> baseHttpBean) {

            }
        });
    }

    /**
     * 分享成功后，异步通知服务器修改数据
     */
    public void updateShareSuccess(final int logId) {
        Map<String, String> ops = new HashMap<>();
        ops.put("logid", logId + "");
        // source is always sent as "3" beside the log id.
        ops.put("source", "3");
        RetrofitHelper.instance().updateShareSuccess(ops).subscribe(new FilterObserver<BaseHttpBean<OpeningAccountBean>>() {
            @Override
            protected void onToast(String msg) {
                Toasts.showShort(msg);
            }

            @Override
            protected void onSuccess(BaseHttpBean<OpeningAccountBean> baseHttpBean) {
                // The server message is shown whatever the errcode; the callback runs only when
                // errcode equals REQUEST_SUCCESS and a callback was supplied.
                Toasts.showShort(baseHttpBean.getMsg());
                if (baseHttpBean.getErrcode() == BaseHttpBean.REQUEST_SUCCESS) {
                    // 成功后回调
                    if (callBack != null) {
                        callBack.onSuccess();
                    }
                }

            }
        });
    }

}
