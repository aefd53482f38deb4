package com.tsy.welfare.ui.mine;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tsy.welfare.TestSupport;
import com.tsy.welfare.standin.ApiStandIn;
import com.tsy.welfare.ui.home.MainActivity;
import com.tsy.welfare.ui.login.UserLoginActivity;
import com.tsy.welfare.R;
import com.tsy.welfarelib.common.URLConstant;

import java.util.Random;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.robolectric.Robolectric;

/**
 * A new user of the API stand-in for each test (so tests change no one else's data), signed in and
 * stored as the login screen stores it, and the Mine tab of MainActivity.
 */
class MineSupport {

    /** Signs a new phone up on the stand-in, stores its token through UserLoginActivity; returns the phone. */
    static String signIn() throws Exception {
        ApiStandIn.start();
        String phone = "139" + String.format("%08d", new Random().nextInt(100_000_000));
        post("api/sms/send-code", "mobile", phone, "type", "0");
        JsonObject data = post("api/appuser/register", "mobile", phone,
                "smsVerifyCode", ApiStandIn.lastSmsCode(phone)).getAsJsonObject("data");
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).create().get();
        login.saveUserToken(data.get("AppToken").getAsString(), data.get("userSign").getAsString());
        return phone;
    }

    /** A user's tap: the app drops taps that come within 800 ms of the previous one. */
    static void tap(View view) throws Exception {
        Thread.sleep(850);
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static JsonObject post(String path, String... form) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) body.add(form[i], form[i + 1]);
        Request request = new Request.Builder().url(URLConstant.URL_HOST + path).post(body.build()).build();
        String reply = new OkHttpClient().newCall(request).execute().body().string();
        return new Gson().fromJson(reply, JsonObject.class);
    }

    /** MainActivity on the Mine tab, once the profile has loaded. */
    static MainActivity mineTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.main_tablayout);
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        TestSupport.waitUntil(() -> main.findViewById(R.id.user_phone_num) != null
                && main.findViewById(R.id.user_phone_num).getVisibility() == View.VISIBLE);
        return main;
    }

}
