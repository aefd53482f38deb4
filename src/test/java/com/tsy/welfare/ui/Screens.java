package com.tsy.welfare.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tsy.welfare.R;
import com.tsy.welfare.TestSupport;
import com.tsy.welfare.app.TSYWelfareApplication;
import com.tsy.welfare.bean.login.BaseLoginBean;
import com.tsy.welfare.bean.response.UserLoginResponse;
import com.tsy.welfare.common.PreferenceConstants;
import com.tsy.welfare.network.LoginRetrofit;
import com.tsy.welfare.share.WxShare;
import com.tsy.welfare.standin.ApiStandIn;
import com.tsy.welfare.ui.home.MainActivity;
import com.tsy.welfare.ui.search.view.GameListActivity;
import com.tsy.welfare.utils.PreferenceTool;
import com.tsy.welfare.wxapi.WXEntryActivity;
import com.tsy.welfare.wxapi.WXObservable;
import com.zallazo.core.network.FinalRequest;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;

import java.net.ConnectException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * What the tests of the screens share: their classes extend it, so the API stand-in runs and each
 * test is a fresh phone.
 */
public class Screens {

    @BeforeClass
    public static void startServer() {
        ApiStandIn.start();
    }

    /**
     * Each test is a fresh phone: WeChat's observers of earlier tests' screens are gone, and the
     * start-up's open-account flags are in.
     */
    @Before
    public void freshProcess() throws Exception {
        WXObservable.getWXObservable().deleteObservers();
        WXObservable.getWXObservable().addObserver(WxShare.getInstance());
        TSYWelfareApplication app = TSYWelfareApplication.getInstance();
        TestSupport.waitUntil(() -> app.openAccountPowerBean != null);
    }

    /** The activity of type that launch starts from a screen of the app, opened. */
    public static <T extends Activity> T launched(Class<T> type, Consumer<Activity> launch) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        launch.accept(from);
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /**
     * Signs a new phone up by SMS through the app's LoginRetrofit and keeps its token as
     * UserLoginActivity.saveUserToken does.
     */
    public static String signUp() throws Exception {
        String phone = newPhone();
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

    /** A phone number no one has used yet, most likely. */
    public static String newPhone() {
        return "139" + String.format("%08d", new Random().nextInt(100_000_000));
    }

    /** MainActivity on the Mine tab, once the profile has loaded. */
    public static MainActivity mineTab() throws Exception {
        // The start's flag request decides whether Discover is a tab; the Mine tab is the last one.
        TestSupport.waitUntil(() -> TSYWelfareApplication.getInstance().isShowDiscover);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.main_tablayout);
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        TestSupport.waitUntil(() -> main.findViewById(R.id.user_phone_num) != null
                && main.findViewById(R.id.user_phone_num).getVisibility() == View.VISIBLE);
        return main;
    }

    /** The account list as a welfare card or a game opens it. */
    public static GameListActivity gameList(String title, int goodsid, int gameid, int clientid, String area, boolean allGames) {
        return launched(GameListActivity.class, from -> GameListActivity.launch(from, title, goodsid, gameid, clientid, area, allGames));
    }

    /** Waits for a list to show count rows, then lays them out. */
    public static void waitForRows(RecyclerView list, int count) throws Exception {
        TestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        layOut(list);
    }

    public static void layOut(View view) {
        View root = view.getRootView();
        DisplayMetrics screen = root.getResources().getDisplayMetrics();
        int width = root.getWidth() > 0 ? root.getWidth() : screen.widthPixels;
        int height = root.getHeight() > 0 ? root.getHeight() : screen.heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        root.layout(root.getLeft(), root.getTop(), root.getLeft() + width, root.getTop() + root.getMeasuredHeight());
    }

    /** The view of row position, scrolled into sight. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        layOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A tap on a view whose handler drops taps within 800 ms of the last one. */
    public static void tap(View view) throws InterruptedException {
        Thread.sleep(850);
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types a code into the boxes of an SMS code view, one digit each. */
    public static void typeCode(View codeView, String code) {
        for (int i = 0; i < code.length(); i++) {
            ((EditText) ((ViewGroup) codeView).getChildAt(i)).setText(code.substring(i, i + 1));
        }
        shadowOf(Looper.getMainLooper()).idle();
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

    /** The content of the pop-up shown last. */
    public static View popup() {
        return shadowOf(TSYWelfareApplication.getInstance()).getLatestPopupWindow().getContentView();
    }

    /** The dialog shown last, once one showing text shows. */
    public static Dialog dialog(String text) throws Exception {
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text));
        return ShadowDialog.getLatestDialog();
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

    /** WeChat's part: its answer to the share, delivered to WXEntryActivity the way WeChat sends it. */
    public static void answerFromWeChat(int errCode) throws Exception {
        // the share went out once the app finds WeChat missing here
        TestSupport.waitUntil(() -> "您还没有安装微信".equals(ShadowToast.getTextOfLatestToast()));
        Robolectric.buildActivity(WXEntryActivity.class, weChatAnswer(errCode)).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent WeChat's answer to a share starts WXEntryActivity with. */
    public static Intent weChatAnswer(int errCode) {
        TSYWelfareApplication app = TSYWelfareApplication.getInstance();
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        resp.transaction = "webpage";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp?appid=" + WXEntryActivity.APP_ID;
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        return shadowOf(app).getNextStartedActivity();
    }

    /** action's API requests fail as with no network; waits until the screen has shown it. */
    public static void offline(Runnable action) throws Exception {
        RxJavaPlugins.setOnObservableAssembly(o -> o.getClass().getName().startsWith("retrofit2")
                ? Observable.error(new ConnectException()) : o);
        action.run();
        RxJavaPlugins.setOnObservableAssembly(null);
        TestSupport.waitUntil(() -> "请求连接超时".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The positions that list's adapter reports removed from now on. */
    public static List<Integer> removals(RecyclerView list) {
        List<Integer> removed = new ArrayList<>();
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                removed.add(positionStart);
            }
        });
        return removed;
    }
}
