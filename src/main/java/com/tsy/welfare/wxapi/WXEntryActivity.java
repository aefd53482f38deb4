/*
 * Receives WeChat SDK callbacks after a share and reports the outcome. Each incoming intent,
 * whether it arrives at creation, as a new intent or as an activity result, is passed to the
 * IWXAPI, which calls back onReq or onResp on this activity. onResp acts only on send-message
 * responses. It shows a toast for each outcome, records Umeng events for "publish" transactions,
 * and on success notifies every observer of the shared WXObservable singleton. After any
 * send-message response the activity finishes itself, so it stays open only long enough to relay
 * one result.
 */
package com.tsy.welfare.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Public, static and non-final, so other code can reassign it before onCreate runs; the same
     * value goes to both createWXAPI and registerApp.
     */
    public static String APP_ID = "YOUR_WECHAT_APP_ID";

    private String openid, unionid, token;
    private IWXAPI api;

    private String GET_WX_USERINFO = "https://api.weixin.qq.com/sns/userinfo";

    private WXObservable observable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        api.registerApp(APP_ID);
        // Handling the launching intent here delivers the response that started this activity to
        // onResp.
        api.handleIntent(getIntent(), this);
        // Uses the process-wide singleton so the notification reaches observers registered by
        // other screens.
        observable = WXObservable.getWXObservable();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest one rather than the
        // one that created the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
        Log.d("微信WX", intent.getExtras().toString());
    }

    /** 微信分享确认参数 */
    private void wechatShareConfirm(JSONObject data) {
        Map<String, String> params = new HashMap<>();
        params.put("id", data.optString("id"));
        params.put("price", data.optString("price"));
        params.put("source", "3");
        // Joins id, price and the fixed source "3" with no separator; for example, id "12" and
        // price "5" give "1253".
        params.put("verifyCode", data.optString("id") + data.optString("price") + "3");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result intents are also given to the SDK so any response they carry reaches onResp.
        api.handleIntent(data, this);
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses other than send-message return here without calling finish.
        if (resp.getType() != ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            return;
        }
        // The transaction string is the one attached to the original share request; its prefix
        // tells the share kinds apart.
        String transaction = resp.transaction;
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:// 分享成功
                if (transaction != null) {
                    try {
                        if (transaction.startsWith("publish")) {
                            // Because startsWith matched, indexOf returns 0 and this takes
                            // everything after the 7-character prefix; "publish{...}" yields
                            // "{...}".
                            String json = transaction.substring(transaction.indexOf("publish") + "publish".length());
                            // 解析失败时不记录分享成功事件
                            new JSONObject(json);
                            MobclickAgent.onEvent(this, "wx_share_suc");
                        } else if (transaction.startsWith("freeGame")) {
                            String json = transaction.substring("freeGame".length());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Shown even when transaction is null or the JSON failed to parse, because it sits
                // outside the try block.
                Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
                if (observable == null) {
                    observable = WXObservable.getWXObservable();
                }
                // Tells every registered observer that a share succeeded.
                observable.notifyWXObservable();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:// 分享取消
                // Cancel events are recorded for "publish" transactions without parsing their
                // payload.
                if (transaction != null && transaction.startsWith("publish")) {
                    MobclickAgent.onEvent(this, "wx_share_cancel");
                }
                Toast.makeText(this, "取消分享", Toast.LENGTH_SHORT).show();
                break;
            // Error codes not listed here show no toast, but the activity still finishes below.
            case BaseResp.ErrCode.ERR_AUTH_DENIED:// 分享失败
                Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
                break;
        }
        finish();
    }


}
