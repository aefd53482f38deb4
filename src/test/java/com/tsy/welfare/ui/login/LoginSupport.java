package com.tsy.welfare.ui.login;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tsy.welfare.TestSupport;
import com.tsy.welfare.app.TSYWelfareApplication;
import com.tsy.welfare.network.http.NetworkHttpClient;
import com.tsy.welfare.ui.Screens;
import com.tsy.welfare.utils.RequestParamTool;
import com.tsy.welfarelib.common.URLConstant;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.ISupportFragment;
import okhttp3.FormBody;
import okhttp3.Request;

import org.robolectric.Robolectric;

/**
 * The login screen as the app opens it, a user's typing, new users of the API stand-in (one per
 * test) and calls of the login service made on the app's own HTTP client (so on this device).
 */
class LoginSupport {

    static UserLoginActivity open(Intent intent) {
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

    static void type(Fragment fragment, int id, String text) {
        EditText edit = view(fragment, id);
        edit.setText(text);
    }

    /**
     * A new phone signed up by SMS (Screens.signUp) with this password, then logged out on this
     * device, which the server keeps knowing; returns the phone.
     */
    static String newUser(String password) throws Exception {
        String phone = Screens.signUp();
        post("appuser/set-password", "mobile", phone, "password", password, "type", "0");
        TSYWelfareApplication.getInstance().clearAppToken();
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
