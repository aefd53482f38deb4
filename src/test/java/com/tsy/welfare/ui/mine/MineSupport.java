package com.tsy.welfare.ui.mine;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tsy.welfare.TestSupport;
import com.tsy.welfare.app.TSYWelfareApplication;
import com.tsy.welfare.standin.ApiStandIn;
import com.tsy.welfare.ui.home.MainActivity;
import com.tsy.welfare.ui.login.UserLoginActivity;
import com.tsy.welfare.R;
import com.tsy.welfarelib.common.URLConstant;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.robolectric.Robolectric;

/**
 * Test classes start the API stand-in in @BeforeClass, before the application's start asks it
 * for its flags. A new user of the API stand-in for each test (so tests change no one else's data), signed in and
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

    /** Waits as TestSupport.waitUntil does, for up to a minute: the first screens of a test run load slowly. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; ; i++) {
            try {
                TestSupport.waitUntil(condition);
                return;
            } catch (AssertionError e) {
                if (i == 3) throw e;
            }
        }
    }

    /** A PNG of side x side random pixels in the app's files dir (about 4 bytes a pixel). */
    static File picture(String name, int side) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Random random = new Random(side);
        int[] pixels = new int[side * side];
        for (int i = 0; i < pixels.length; i++) pixels[i] = 0xFF000000 | random.nextInt(0xFFFFFF);
        bitmap.setPixels(pixels, 0, side, 0, 0, side, side);
        File file = new File(TSYWelfareApplication.getInstance().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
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
        // The start's flag request decides whether Discover is a tab; the Mine tab is the last one.
        waitFor(() -> TSYWelfareApplication.getInstance().isShowDiscover);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.main_tablayout);
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        waitFor(() -> main.findViewById(R.id.user_phone_num) != null
                && main.findViewById(R.id.user_phone_num).getVisibility() == View.VISIBLE);
        return main;
    }

}
