package com.tsy.welfare.ui.login;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tsy.welfare.TestSupport;
import com.tsy.welfare.network.http.NetworkHttpClient;
import com.tsy.welfare.standin.ApiStandIn;
import com.tsy.welfare.utils.RequestParamTool;
import com.tsy.welfare.widget.input.VerifySmsView;
import com.tsy.welfarelib.common.URLConstant;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import me.yokeyword.fragmentation.ISupportFragment;
import okhttp3.FormBody;
import okhttp3.Request;

import org.robolectric.Robolectric;

/**
 * The login screen as the app opens it, a user's taps and typing, and new users of the API
 * stand-in made on the app's own HTTP client (so on this device), one per test.
 */
class LoginSupport {

    static UserLoginActivity open(Intent intent) {
        ApiStandIn.start();
        return Robolectric.buildActivity(UserLoginActivity.class, intent).setup().get();
    }

    /** The fragment the user sees, once it is of that class. */
    static <T extends Fragment> T waitTop(UserLoginActivity activity, Class<T> type) throws Exception {
        TestSupport.waitUntil(() -> type.isInstance(top(activity)) && top(activity).getView() != null);
        return type.cast(top(activity));
    }

    /** The page on top (Glide's fragment, which it adds to load the picture code, is none). */
    static Fragment top(UserLoginActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof ISupportFragment && fragment.isAdded() && !fragment.isHidden()) return fragment;
        }
        return null;
    }

    static <T extends View> T view(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    /** A user's tap: the app drops taps that come within 500 ms of the previous one. */
    static void tap(Fragment fragment, int id) throws Exception {
        Thread.sleep(550);
        shadowOf(Looper.getMainLooper()).idle();
        view(fragment, id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Fragment fragment, int id, String text) {
        EditText edit = view(fragment, id);
        edit.setText(text);
    }

    /** Types a code into the SMS code boxes, one digit after the other. */
    static void typeCode(VerifySmsView codeView, String code) {
        for (int i = 0; i < code.length(); i++) {
            ((EditText) codeView.getChildAt(i)).setText(code.substring(i, i + 1));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String newPhone() {
        return "137" + String.format("%08d", new Random().nextInt(100_000_000));
    }

    /** A new phone signed up by SMS with this password, on this device; returns the phone. */
    static String newUser(String password) throws Exception {
        ApiStandIn.start();
        String phone = newPhone();
        post("sms/send-code", "mobile", phone, "sendType", "sms", "type", "0");
        post("appuser/register", "mobile", phone, "smsVerifyCode", ApiStandIn.lastSmsCode(phone), "source", "2");
        post("appuser/set-password", "mobile", phone, "password", password, "type", "0");
        return phone;
    }

    /** A call of the login service as the app makes it (signed, with its cookies). */
    static JsonObject post(String path, String... form) throws Exception {
        Map<String, String> params = new HashMap<>();
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) {
            params.put(form[i], form[i + 1]);
            body.add(form[i], form[i + 1]);
        }
        body.add("signature", RequestParamTool.getSignature(params));
        Request request = new Request.Builder().url(URLConstant.LOGIN_URL_HOST + path).post(body.build()).build();
        String reply = NetworkHttpClient.defaultConfig().newCall(request).execute().body().string();
        return new Gson().fromJson(reply, JsonObject.class);
    }
}
