/*
 * Drives the settings screen under Robolectric after a sign-up through Screens. It covers clearing
 * the cache, flipping the push preference, opening password change, logging out, and changing the
 * bound phone by SMS code. Each test reaches MySettingActivity through openSettings, which taps
 * the Mine tab's settings entry and builds the activity from the intent that tap started.
 * openSettings also keeps that intent in opened, so the logout test can hand the result back to
 * the same MainActivity. SMS codes are read from ApiStandIn and entered with Screens.typeCode, and
 * TestSupport.waitUntil polls until asynchronous replies have arrived.
 */
package com.tsy.welfare.ui.mine;

import static com.tsy.welfare.ui.mine.MineSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.tsy.welfare.R;
import com.tsy.welfare.TestSupport;
import com.tsy.welfare.ui.Screens;
import com.tsy.welfare.app.TSYWelfareApplication;
import com.tsy.welfare.common.PreferenceConstants;
import com.tsy.welfare.standin.ApiStandIn;
import com.tsy.welfare.ui.home.MainActivity;
import com.tsy.welfare.ui.login.UserLoginActivity;
import com.tsy.welfare.ui.mine.bean.User;
import com.tsy.welfare.ui.mine.setting.MySettingActivity;
import com.tsy.welfare.ui.mine.userinfo.view.MobileChangeActivity;
import com.tsy.welfare.utils.PreferenceTool;
import com.zallazo.core.network.FinalRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Settings (cache, push switch, change password, log out) and changing the phone.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends Screens {

    @Test
    public void settingsClearCacheSwitchPushAndLogOutClearsWhatLoginStored() throws Exception {
        // Sign up first, so the settings screen has a logged-in user whose stored data the logout
        // below must clear.
        Screens.signUp();
        MainActivity main = mineTab();
        MySettingActivity settings = openSettings(main);
        TSYWelfareApplication app = TSYWelfareApplication.getInstance();

        // Writes 4096 bytes into the cache directory so there is something to clear; after the tap
        // the size label must read 0.00KB.
        new FileOutputStream(new File(app.getCacheDir(), "page.cache")).write(new byte[4096]);
        Screens.tap(settings.findViewById(R.id.setting_layout_cleardata));
        assertEquals("0.00KB", text(settings.findViewById(R.id.setting_text_cleardata)));

        // Reads the push flag before the tap, so the check holds whichever value the stored state
        // started with.
        boolean push = PreferenceTool.getBoolean(app, "umeng_push");
        Screens.tap(settings.findViewById(R.id.togglebtn_push));
        assertEquals(!push, PreferenceTool.getBoolean(app, "umeng_push"));

        Screens.tap(settings.findViewById(R.id.setting_layout_updatepwd));
        // The password entry opens UserLoginActivity rather than a screen of its own, with
        // login_index set to 102; 0 is only the fallback when the extra is missing.
        Intent password = shadowOf(settings).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), password.getComponent().getClassName());
        assertEquals(102, password.getIntExtra("login_index", 0));

        // Logging out must finish the screen with SETTING_RESULT_CODE and empty both stored
        // tokens, the AppToken request parameter and the in-memory user.
        Screens.tap(settings.findViewById(R.id.exitBtn));
        assertTrue(settings.isFinishing());
        assertEquals(MySettingActivity.SETTING_RESULT_CODE, shadowOf(settings).getResultCode());
        assertTrue(TextUtils.isEmpty(PreferenceTool.getString(app, PreferenceConstants.APPTOKEN)));
        assertTrue(TextUtils.isEmpty(PreferenceTool.getString(app, PreferenceConstants.NEW_APPTOKEN)));
        assertTrue(TextUtils.isEmpty(FinalRequest.getParamsValueByKey("AppToken")));
        assertNull(app.user);
        // The Mine tab gets the result and shows the logged-out look.
        shadowOf(main).receiveResult(opened, MySettingActivity.SETTING_RESULT_CODE, null);
        assertEquals(View.GONE, main.findViewById(R.id.user_phone_num).getVisibility());
        assertEquals("", text(main.findViewById(R.id.user_name)));
    }

    @Test
    public void phoneChangeChecksTheOldPhoneThenBindsTheNewOne() throws Exception {
        String phone = Screens.signUp();
        MainActivity main = mineTab();
        MySettingActivity settings = openSettings(main);
        // The settings row masks the middle of the phone: the first three characters, four stars,
        // then everything from index 7, so an 11-digit 13800001111 shows as 138****1111.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), text(settings.findViewById(R.id.setting_text_updatephone)));

        Screens.tap(settings.findViewById(R.id.setting_layout_updatephone));
        // The code view and the code recorded by ApiStandIn both arrive asynchronously, so the
        // test waits for both before typing.
        TestSupport.waitUntil(() -> settings.findViewById(R.id.smsCodeInputView) != null
                && ApiStandIn.lastSmsCode(phone) != null);
        Screens.typeCode(settings.findViewById(R.id.smsCodeInputView), ApiStandIn.lastSmsCode(phone));
        // A correct code for the old phone leads on to MobileChangeActivity.
        TestSupport.waitUntil(() -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(MobileChangeActivity.class.getName(), next.getComponent().getClassName());

        MobileChangeActivity change = Robolectric.buildActivity(MobileChangeActivity.class, next).setup().get();
        // Changes only the first three digits and keeps the length and tail of the old number, so
        // the masked form in the last check is predictable.
        String newPhone = "137" + phone.substring(3);
        ((EditText) change.findViewById(R.id.edit_mobile)).setText(newPhone);
        Screens.tap(change.findViewById(R.id.userinfo_btn_sure));
        TestSupport.waitUntil(() -> change.findViewById(R.id.smsCodeInputView) != null
                && ApiStandIn.lastSmsCode(newPhone) != null);
        Screens.typeCode(change.findViewById(R.id.smsCodeInputView), ApiStandIn.lastSmsCode(newPhone));
        // Binding the new phone finishes the change screen and starts MainActivity with cate set
        // to 4.
        TestSupport.waitUntil(change::isFinishing);
        Intent home = shadowOf(change).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(4, home.getIntExtra("cate", 0));

        // A fresh Mine tab must show the masked new number, which shows the binding reached the
        // stored user.
        MainActivity reloaded = mineTab();
        assertEquals(newPhone.substring(0, 3) + "****" + newPhone.substring(7),
                text(reloaded.findViewById(R.id.user_phone_num)));
    }

    @Test
    public void settingsOpenForAMobileShorterThanSevenCharacters() {
        // The mobile here is the four-character string null, shorter than the seven characters the
        // masking substring needs; the screen must still open and must not show that raw value.
        TSYWelfareApplication.getInstance().user = new Gson().fromJson("{\"mobile\":\"null\"}", User.class);
        MySettingActivity settings = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        assertNotEquals("null", text(settings.findViewById(R.id.setting_text_updatephone)));
    }

    @Test
    public void leavingThePhoneCheckBeforeItsCountdownEndsIsSafe() throws Exception {
        Screens.signUp();
        MySettingActivity settings = openSettings(mineTab());
        Screens.tap(settings.findViewById(R.id.setting_layout_updatephone));
        // Leaves the code check through its exit layout while its countdown is still running.
        TestSupport.waitUntil(() -> settings.findViewById(R.id.smsCodeExitLayout) != null);
        Screens.tap(settings.findViewById(R.id.smsCodeExitLayout));
        // Runs the main looper 61 seconds ahead so any countdown callback left behind fires after
        // the dialog is gone; the test passes if nothing throws and the exit layout is no longer
        // found.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertNull(settings.findViewById(R.id.smsCodeExitLayout));
    }

    /** The intent the Mine tab opened the settings with. */
    private Intent opened;

    /**
     * Taps the settings entry on the given Mine tab, builds MySettingActivity from the started
     * intent and checks that its layout was inflated; each call overwrites opened.
     */
    private MySettingActivity openSettings(MainActivity main) throws Exception {
        Screens.tap(main.findViewById(R.id.mine_layout_setting));
        opened = shadowOf(main).getNextStartedActivity();
        assertEquals(MySettingActivity.class.getName(), opened.getComponent().getClassName());
        MySettingActivity settings = Robolectric.buildActivity(MySettingActivity.class, opened).setup().get();
        assertNotEquals(null, settings.findViewById(R.id.setting_text_cleardata));
        return settings;
    }
}
