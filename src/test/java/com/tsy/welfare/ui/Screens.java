package com.tsy.welfare.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.tsy.welfare.TestSupport;
import com.tsy.welfare.app.TSYWelfareApplication;
import com.tsy.welfare.bean.login.BaseLoginBean;
import com.tsy.welfare.bean.response.UserLoginResponse;
import com.tsy.welfare.common.PreferenceConstants;
import com.tsy.welfare.network.LoginRetrofit;
import com.tsy.welfare.share.WxShare;
import com.tsy.welfare.standin.ApiStandIn;
import com.tsy.welfare.utils.PreferenceTool;
import com.tsy.welfare.wxapi.WXObservable;
import com.zallazo.core.network.FinalRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

import org.robolectric.shadows.ShadowDialog;

/** What the tests of the home, search, claim, discover, order and web screens share. */
public class Screens {

    /** Each test is a fresh phone: WeChat's observers of earlier tests' screens are gone. */
    public static void freshProcess() {
        WXObservable.getWXObservable().deleteObservers();
        WXObservable.getWXObservable().addObserver(WxShare.getInstance());
    }

    /**
     * Signs a new phone up by SMS through the app's LoginRetrofit and keeps its token as
     * UserLoginActivity.saveUserToken does.
     */
    public static String signUp() throws Exception {
        String phone = "139" + String.format("%08d", new Random().nextInt(100_000_000));
        Map<String, String> sms = new HashMap<>();
        sms.put("mobile", phone);
        sms.put("sendType", "sms");
        sms.put("type", "0");
        AtomicReference<Object> sent = new AtomicReference<>();
        LoginRetrofit.instance().smsCode(sms).subscribe(sent::set, sent::set);
        TestSupport.waitUntil(() -> sent.get() != null);
        Map<String, String> register = new HashMap<>();
        register.put("mobile", phone);
        register.put("source", "2");
        register.put("password", "");
        register.put("smsVerifyCode", ApiStandIn.lastSmsCode(phone));
        AtomicReference<BaseLoginBean<UserLoginResponse>> reply = new AtomicReference<>();
        LoginRetrofit.instance().userRegister(register).subscribe(reply::set);
        TestSupport.waitUntil(() -> reply.get() != null);
        TSYWelfareApplication app = TSYWelfareApplication.getInstance();
        String appToken = reply.get().getData().getAppToken();
        PreferenceTool.putString(app, PreferenceConstants.APPTOKEN, appToken);
        PreferenceTool.putString(app, PreferenceConstants.NEW_APPTOKEN, reply.get().getData().getUserSign());
        FinalRequest.setParamsValueForKey("AppToken", appToken);
        app.mToken = appToken;
        return phone;
    }

    /** Waits for a list to show count rows, then lays them out. */
    public static void waitForRows(RecyclerView list, int count) throws Exception {
        TestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        layOut(list);
    }

    public static void layOut(View view) {
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
    }

    /** The view of row position, scrolled into sight. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        layOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger dragging over view by dy pixels (negative: up, which loads more). */
    public static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** The texts of the dialog shown last, once one shows. */
    public static List<String> dialogTexts(Dialog before) throws Exception {
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().isShowing());
        return TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** The next activity started from activity, once one is. */
    public static Intent started(Activity activity) throws Exception {
        AtomicReference<Intent> next = new AtomicReference<>();
        TestSupport.waitUntil(() -> {
            next.set(shadowOf(activity).getNextStartedActivity());
            return next.get() != null;
        });
        return next.get();
    }
}
