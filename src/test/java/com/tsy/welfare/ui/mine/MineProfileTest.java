/*
 * Each test builds the screen under test with Robolectric and checks it through view text, started
 * intents and dialogs. Most tests first sign a new phone up so the app holds a logged-in user.
 * Profile edits are checked twice: once on the open screen, then on a freshly built
 * UserInfoActivity that reads the saved values. Two recursive finders walk a dialog's decor view
 * depth first to reach the wheel and its confirm text.
 */
package com.tsy.welfare.ui.mine;

import static com.tsy.welfare.ui.mine.MineSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tsy.welfare.R;
import com.tsy.welfare.TestSupport;
import com.tsy.welfare.ui.Screens;
import com.tsy.welfare.app.TSYWelfareApplication;
import com.tsy.welfare.ui.home.MainActivity;
import com.tsy.welfare.ui.html.HtmlActivity;
import com.tsy.welfare.ui.mine.about.AboutActivity;
import com.tsy.welfare.ui.mine.bean.User;
import com.tsy.welfare.ui.mine.userinfo.view.EditUserInfoActivity;
import com.tsy.welfare.ui.mine.userinfo.view.UserInfoActivity;
import com.tsy.welfare.ui.mine.view.ServiceOnLineActivity;
import com.tsy.welfare.ui.order.view.OrderStateListActivity;
import com.tsy.welfarelib.common.URLConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The Mine tab, editing the profile, about, online service and the QQ link.
 */
@RunWith(RobolectricTestRunner.class)
public class MineProfileTest extends Screens {

    @Test
    public void mineTabShowsProfileCountsAndAd() throws Exception {
        String phone = Screens.signUp();
        MainActivity main = mineTab();
        // The name shows the phone from index 7 on, and the number is masked from index 3 to 7.
        // For 13812345678 that gives 用户5678 and 138****5678.
        assertEquals("用户" + phone.substring(7), text(main.findViewById(R.id.user_name)));
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), text(main.findViewById(R.id.user_phone_num)));
        // A new user has received nothing, so the count is 0.
        assertEquals("0", text(main.findViewById(R.id.mineReceiveNum)));

        Screens.tap(main.findViewById(R.id.layout_mineDeliverNum));
        Intent tile = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderStateListActivity.class.getName(), tile.getComponent().getClassName());
        // The tile must pass 2 in ORDER_STATE. The 0 passed as default is what a missing extra
        // would read as.
        assertEquals(2, tile.getIntExtra(OrderStateListActivity.ORDER_STATE, 0));

        View ad = main.findViewById(R.id.layout_ads);
        // The ad is shown for the signed-in user, and tapping it opens HtmlActivity with the page
        // in its url extra.
        assertEquals(View.VISIBLE, ad.getVisibility());
        Screens.tap(ad);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(HtmlActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("/h5/activity1.html"));
    }

    @Test
    public void nicknameAndGenderAreSavedAndShownAfterReload() throws Exception {
        Screens.signUp();
        mineTab();
        // The nickname request sends the gender back, so it goes second: the new user's is unknown.
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        Screens.tap(info.findViewById(R.id.userinfo_layout_gender));
        Dialog wheel = ShadowDialog.getLatestDialog();
        // The first visible NumberPicker in the dialog is the gender column. Value 1 yields the 女
        // label that is asserted after confirming.
        NumberPicker column = findPicker(wheel.getWindow().getDecorView());
        column.setValue(1);
        // The confirm button is found by its text, since the dialog is searched without ids.
        TextView ok = findText(wheel.getWindow().getDecorView(), "确定");
        ok.performClick();
        TestSupport.waitUntil(() -> "女".equals(text(info.findViewById(R.id.userinfo_text_gender))));

        Screens.tap(info.findViewById(R.id.userinfo_layout_nickname));
        Intent edit = shadowOf(info).getNextStartedActivity();
        // The editor is built from the intent the nickname row started.
        EditUserInfoActivity editor = Robolectric.buildActivity(EditUserInfoActivity.class, edit).setup().get();
        ((EditText) editor.findViewById(R.id.edit_nickname)).setText("小明");
        Screens.tap(editor.findViewById(R.id.userinfo_edit_nikename_sure));
        // The wait is on the application's cached user, which holds the nickname once the save is
        // answered.
        TestSupport.waitUntil(() -> "小明".equals(TSYWelfareApplication.getInstance().user.getNickname()));

        // A new info screen reads the profile again, so both values must come back from what was
        // saved.
        UserInfoActivity reloaded = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        TestSupport.waitUntil(() -> "小明".equals(text(reloaded.findViewById(R.id.userinfo_text_nickname))));
        assertEquals("女", text(reloaded.findViewById(R.id.userinfo_text_gender)));
        // The wheel opens on the current gender, so confirming at once keeps it.
        for (int i = 0; i < 4; i++) {
            // Each of the four opens must start on value 1. Dismissing without confirming sends
            // nothing.
            Screens.tap(reloaded.findViewById(R.id.userinfo_layout_gender));
            Dialog again = ShadowDialog.getLatestDialog();
            assertEquals(1, findPicker(again.getWindow().getDecorView()).getValue());
            again.dismiss();
        }
    }

    @Test
    public void profileShowsTheBirthDateAndTheQqInTheirOwnFields() {
        // No sign-up here: a user parsed from JSON with only qq and birth set is placed on the
        // application, and each value must land in its own field.
        TSYWelfareApplication.getInstance().user = new Gson().fromJson("{\"qq\":\"10001\",\"birth\":\"1990-01-01\"}", User.class);
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals("1990-01-01", text(info.findViewById(R.id.userinfo_text_birth)));
        assertEquals("10001", text(info.findViewById(R.id.userinfo_text_qq)));
    }

    @Test
    public void aboutOpensOnlineServiceAndQqChat() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The version row's text starts with 版本.
        assertTrue(text(about.findViewById(R.id.about_text_version)).startsWith("版本"));

        Screens.tap(about.findViewById(R.id.about_layout_service));
        Intent service = shadowOf(about).getNextStartedActivity();
        ServiceOnLineActivity page = Robolectric.buildActivity(ServiceOnLineActivity.class, service).setup().get();
        assertEquals("在线客服", text(page.findViewById(R.id.page_title)));
        // The service page's WebView must have loaded URL_SERVICE_ONLINE_H5 last.
        assertEquals(URLConstant.URL_SERVICE_ONLINE_H5,
                shadowOf((android.webkit.WebView) page.findViewById(R.id.service_webview)).getLastLoadedUrl());

        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // The package is installed so that the about screen finds the app and starts the chat
        // link.
        shadowOf(about.getPackageManager()).installPackage(qq);
        Screens.tap(about.findViewById(R.id.about_layout_qq));
        Uri chat = shadowOf(about).getNextStartedActivity().getData();
        assertEquals("mqqwpa", chat.getScheme());
        // The link must use the mqqwpa scheme and carry a fixed uin query value.
        assertEquals("123456789", chat.getQueryParameter("uin"));
    }

    /**
     * Searches depth first and returns the first visible NumberPicker. Hidden ones are passed
     * over, and null means none was found.
     */
    private static NumberPicker findPicker(View view) {
        if (view instanceof NumberPicker && view.getVisibility() == View.VISIBLE) return (NumberPicker) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = findPicker(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Walks the same way but matches a TextView whose text equals the given string exactly. It
     * returns null when none matches.
     */
    static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
