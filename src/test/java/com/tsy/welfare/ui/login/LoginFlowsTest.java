/*
 * Runs each login flow of UserLoginActivity from its first screen to its end against ApiStandIn's
 * API. The LoginSupport helpers open the activity, wait for a given fragment to be on top, type
 * into its fields and post to the API directly. SMS and picture codes are read back from
 * ApiStandIn after the app has asked for them. Most flows end by waiting for the activity to
 * finish and checking LOGIN_RESULT_CODE. The cases are phone login from the order tab, sign-up
 * with a new password, account login, picture codes after failed passwords, a new-device SMS
 * check, a password reset and change, and an expired session.
 */
package com.tsy.welfare.ui.login;

import static com.tsy.welfare.ui.login.LoginSupport.newUser;
import static com.tsy.welfare.ui.login.LoginSupport.open;
import static com.tsy.welfare.ui.login.LoginSupport.type;
import static com.tsy.welfare.ui.login.LoginSupport.view;
import static com.tsy.welfare.ui.login.LoginSupport.waitTop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import com.tsy.welfare.R;
import com.tsy.welfare.TestSupport;
import com.tsy.welfare.ui.Screens;
import com.tsy.welfare.app.TSYWelfareApplication;
import com.tsy.welfare.common.PreferenceConstants;
import com.tsy.welfare.standin.ApiStandIn;
import com.tsy.welfare.ui.home.MainActivity;
import com.tsy.welfare.ui.login.account.AccountLoginFragment;
import com.tsy.welfare.ui.login.differentplace.PlaceSmsFragment;
import com.tsy.welfare.ui.login.findpwd.FindPsdFragment;
import com.tsy.welfare.ui.login.newpsd.NewPsdFragment;
import com.tsy.welfare.ui.login.phonenumlogin.PhoneLoginFragment;
import com.tsy.welfare.ui.login.phoneverify.SmsCodeFragment;
import com.tsy.welfare.ui.login.picverify.PicCodeFragment;
import com.tsy.welfare.ui.mine.userinfo.view.UserInfoActivity;
import com.tsy.welfare.utils.PreferenceTool;
import com.tsy.welfare.utils.UserUtil;
import com.tsy.welfarelib.utils.StringTool;

import java.util.Objects;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The login flows, each from its start, against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowsTest extends Screens {

    @Test
    public void phoneLoginFromTheOrderTabOpensTheTab() throws Exception {
        // newUser registers a user with the given password and returns that user's phone.
        String phone = newUser("secret12");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.main_tablayout);
        // The order tab needs a login: selecting it starts UserLoginActivity for a result and
        // leaves tab 0 selected.
        tabs.getTabAt(2).select();
        Intent toLogin = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(UserLoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertEquals(0, tabs.getSelectedTabPosition());

        UserLoginActivity login = open(toLogin);
        PhoneLoginFragment phoneLogin = waitTop(login, PhoneLoginFragment.class);
        type(phoneLogin, R.id.userInputPhoneNum, phone);
        tap(view(phoneLogin, R.id.phoneLoginButton));
        SmsCodeFragment smsCode = waitTop(login, SmsCodeFragment.class);
        // The code typed is the last one ApiStandIn sent to this phone, so it matches the request
        // the button just made.
        typeCode(view(smsCode, R.id.smsCodeInputView), ApiStandIn.lastSmsCode(phone));

        TestSupport.waitUntil(login::isFinishing);
        assertEquals(UserLoginActivity.LOGIN_RESULT_CODE, shadowOf(login).getResultCode());
        assertNotNull(PreferenceTool.getString(login, PreferenceConstants.APPTOKEN));
        // The token saved in preferences and the application's mToken must be the same value.
        assertEquals(PreferenceTool.getString(login, PreferenceConstants.APPTOKEN),
                TSYWelfareApplication.getInstance().mToken);
        // After the login result, the order tab is selected and MainActivity stays open.
        assertEquals(2, tabs.getSelectedTabPosition());
        assertFalse(main.isFinishing());
    }

    @Test
    public void newPhoneSignsUpAndSetsAPassword() throws Exception {
        // A phone with no user yet, so the SMS login signs it up.
        String phone = Screens.newPhone();
        UserLoginActivity login = open(new Intent());
        PhoneLoginFragment phoneLogin = waitTop(login, PhoneLoginFragment.class);
        type(phoneLogin, R.id.userInputPhoneNum, phone);
        tap(view(phoneLogin, R.id.phoneLoginButton));
        SmsCodeFragment smsCode = waitTop(login, SmsCodeFragment.class);
        typeCode(view(smsCode, R.id.smsCodeInputView), ApiStandIn.lastSmsCode(phone));

        // Signed up and signed in; the screen stays open for the password.
        NewPsdFragment newPsd = waitTop(login, NewPsdFragment.class);
        assertTrue(ShadowToast.showedToast("注册成功"));
        assertFalse(login.isFinishing());
        // The result code is already set while the screen stays open for the new password.
        assertEquals(UserLoginActivity.LOGIN_RESULT_CODE, shadowOf(login).getResultCode());
        type(newPsd, R.id.newPsdInput, "newpass66");
        tap(view(newPsd, R.id.newPsdConfirm));
        TestSupport.waitUntil(login::isFinishing);
        assertTrue(ShadowToast.showedToast("设置密码成功"));
        // Posting a login straight to the API with the new password must return code 0.
        assertEquals(0, LoginSupport.post("appuser/login", "userName", phone, "password", "newpass66",
                "picVerifyCode", "", "smsVerifyCode", "").get("code").getAsInt());
    }

    @Test
    public void accountLoginWithNameAndPassword() throws Exception {
        String phone = newUser("secret12");
        // INDEX_LOGIN_ACCOUNT_MODIFY_PSD opens the account login screen directly.
        UserLoginActivity login = open(new Intent().putExtra(UserLoginActivity.LOGIN_INDEX,
                UserLoginActivity.INDEX_LOGIN_ACCOUNT_MODIFY_PSD));
        AccountLoginFragment account = waitTop(login, AccountLoginFragment.class);
        type(account, R.id.userInputName, phone);
        type(account, R.id.userInputPassword, "secret12");
        tap(view(account, R.id.userLoginButton));
        TestSupport.waitUntil(login::isFinishing);
        assertEquals(UserLoginActivity.LOGIN_RESULT_CODE, shadowOf(login).getResultCode());
        // After login the phone is stored both for name backfill and as the user's mobile.
        assertEquals(phone, UserUtil.getUserValue("account_name_backfill"));
        assertEquals(phone, UserUtil.getUserValue("user_mobile"));
    }

    @Test
    public void pictureCodeIsAskedAfterFailedPasswordsAndChecked() throws Exception {
        String phone = newUser("secret12");
        UserLoginActivity login = open(new Intent());
        // phoneLoginAccount switches from phone login to account login.
        tap(view(waitTop(login, PhoneLoginFragment.class), R.id.phoneLoginAccount));
        AccountLoginFragment account = waitTop(login, AccountLoginFragment.class);
        type(account, R.id.userInputName, phone);
        // Each of three wrong passwords empties the password field and shows the error toast, and
        // the account screen stays on top.
        for (int i = 1; i <= 3; i++) {
            type(account, R.id.userInputPassword, "wrong" + i);
            tap(view(account, R.id.userLoginButton));
            // Waiting for the empty field makes sure the server's answer has arrived before the
            // toast is read.
            TestSupport.waitUntil(() -> LoginSupport.<EditText>view(account, R.id.userInputPassword).length() == 0);
            assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
            assertSame(account, LoginSupport.top(login));
        }
        // The picture code is recorded before the fourth attempt, so the wait below can tell when
        // a new one was served.
        String first = ApiStandIn.lastPictureCode();
        type(account, R.id.userInputPassword, "wrong4");
        // The fourth wrong password brings up the picture code screen.
        tap(view(account, R.id.userLoginButton));
        PicCodeFragment pic = waitTop(login, PicCodeFragment.class);
        // A wrong picture code: back to the account screen with the server's message.
        TestSupport.waitUntil(() -> !Objects.equals(first, ApiStandIn.lastPictureCode()));
        type(pic, R.id.picCodeInput, "0000");
        tap(view(pic, R.id.picCodeConfirm));
        // After the wrong code the same account fragment comes back on top, and the test types
        // into it again.
        waitTop(login, AccountLoginFragment.class);
        assertEquals("图形验证码错误", ShadowToast.getTextOfLatestToast());

        String before = ApiStandIn.lastPictureCode();
        type(account, R.id.userInputPassword, "secret12");
        tap(view(account, R.id.userLoginButton));
        pic = waitTop(login, PicCodeFragment.class);
        // Typing before a new picture code is served would enter the old one.
        TestSupport.waitUntil(() -> !before.equals(ApiStandIn.lastPictureCode()));
        type(pic, R.id.picCodeInput, ApiStandIn.lastPictureCode());
        tap(view(pic, R.id.picCodeConfirm));
        TestSupport.waitUntil(login::isFinishing);
        assertEquals(UserLoginActivity.LOGIN_RESULT_CODE, shadowOf(login).getResultCode());
    }

    @Test
    public void pictureCodePageGivenNameAndPasswordLogsIn() throws Exception {
        String phone = newUser("secret12");
        UserLoginActivity login = open(new Intent());
        String before = ApiStandIn.lastPictureCode();
        // Starting PicCodeFragment with the name and password skips the failed attempts;
        // confirming the code logs in with them.
        waitTop(login, PhoneLoginFragment.class).start(PicCodeFragment.newInstance(phone, "secret12"));
        PicCodeFragment pic = waitTop(login, PicCodeFragment.class);
        TestSupport.waitUntil(() -> !Objects.equals(before, ApiStandIn.lastPictureCode()));
        type(pic, R.id.picCodeInput, ApiStandIn.lastPictureCode());
        tap(view(pic, R.id.picCodeConfirm));
        TestSupport.waitUntil(login::isFinishing);
    }

    @Test
    public void loginOnANewDeviceIsCheckedBySms() throws Exception {
        String phone = newUser("secret12");
        // Logging out drops the device's cookies: the next call comes from a new device.
        UserUtil.clearUser();
        UserLoginActivity login = open(new Intent().putExtra(UserLoginActivity.LOGIN_INDEX,
                UserLoginActivity.INDEX_LOGIN_ACCOUNT_MODIFY_PSD));
        AccountLoginFragment account = waitTop(login, AccountLoginFragment.class);
        type(account, R.id.userInputName, phone);
        type(account, R.id.userInputPassword, "secret12");
        tap(view(account, R.id.userLoginButton));
        // An account login from a new device is stopped at the SMS check, and the activity stays
        // open.
        PlaceSmsFragment placeSms = waitTop(login, PlaceSmsFragment.class);
        assertFalse(login.isFinishing());
        typeCode(view(placeSms, R.id.placeCodeInputView), ApiStandIn.lastSmsCode(phone));
        TestSupport.waitUntil(login::isFinishing);
        assertEquals(UserLoginActivity.LOGIN_RESULT_CODE, shadowOf(login).getResultCode());
    }

    @Test
    public void forgottenPasswordIsResetBySms() throws Exception {
        String phone = newUser("secret12");
        UserLoginActivity login = open(new Intent().putExtra(UserLoginActivity.LOGIN_INDEX,
                UserLoginActivity.INDEX_LOGIN_ACCOUNT_MODIFY_PSD));
        tap(view(waitTop(login, AccountLoginFragment.class), R.id.userFindLostPassword));
        FindPsdFragment find = waitTop(login, FindPsdFragment.class);
        type(find, R.id.findPsdInputPhone, phone);
        tap(view(find, R.id.findPsdRequestCode));
        // The request button stops being clickable once the code is sent, so the code is read only
        // after that.
        TestSupport.waitUntil(() -> !LoginSupport.view(find, R.id.findPsdRequestCode).isClickable());
        type(find, R.id.findPsdVerifyCode, ApiStandIn.lastSmsCode(phone));
        tap(view(find, R.id.findPsdButton));
        NewPsdFragment newPsd = waitTop(login, NewPsdFragment.class);
        type(newPsd, R.id.newPsdInput, "reset789");
        tap(view(newPsd, R.id.newPsdConfirm));
        // The phone has no user name yet: the server asks for one.
        TestSupport.waitUntil(() -> LoginSupport.view(newPsd, R.id.newPsdNameLayout).getVisibility() == View.VISIBLE);
        type(newPsd, R.id.newPsdNameInput, "u" + phone);
        tap(view(newPsd, R.id.newPsdConfirm));

        // Once the name is set, the flow returns to account login, where the new name and password
        // log in.
        AccountLoginFragment account = waitTop(login, AccountLoginFragment.class);
        assertTrue(ShadowToast.showedToast("重置密码成功"));
        type(account, R.id.userInputName, "u" + phone);
        type(account, R.id.userInputPassword, "reset789");
        tap(view(account, R.id.userLoginButton));
        TestSupport.waitUntil(login::isFinishing);
    }

    @Test
    public void passwordIsChangedFromSettings() throws Exception {
        String phone = newUser("secret12");
        // The stored old info supplies the phone that the change-password screen shows.
        UserUtil.saveOldInfo("1", phone, "");
        // Index 102 opens FindPsdFragment with the change-password title checked below.
        UserLoginActivity login = open(new Intent().putExtra(UserLoginActivity.LOGIN_INDEX, 102));
        FindPsdFragment find = waitTop(login, FindPsdFragment.class);
        assertEquals("修改密码", LoginSupport.<TextView>view(find, R.id.findPSdTitle).getText().toString());
        assertEquals(StringTool.encryptString(phone),
                LoginSupport.<TextView>view(find, R.id.findPsdInputPhone).getText().toString());
        tap(view(find, R.id.findPsdRequestCode));
        TestSupport.waitUntil(() -> !LoginSupport.view(find, R.id.findPsdRequestCode).isClickable());
        type(find, R.id.findPsdVerifyCode, ApiStandIn.lastSmsCode(phone));
        tap(view(find, R.id.findPsdButton));
        NewPsdFragment newPsd = waitTop(login, NewPsdFragment.class);
        type(newPsd, R.id.newPsdInput, "change77");
        tap(view(newPsd, R.id.newPsdConfirm));
        TestSupport.waitUntil(() -> LoginSupport.view(newPsd, R.id.newPsdNameLayout).getVisibility() == View.VISIBLE);
        // As in the reset flow, the server asks for a user name, and the login below uses it.
        type(newPsd, R.id.newPsdNameInput, "c" + phone);
        tap(view(newPsd, R.id.newPsdConfirm));
        TestSupport.waitUntil(login::isFinishing);
        assertTrue(ShadowToast.showedToast("修改密码成功"));
        assertEquals(0, LoginSupport.post("appuser/login", "userName", "c" + phone, "password", "change77",
                "picVerifyCode", "", "smsVerifyCode", "").get("code").getAsInt());
    }

    @Test
    public void expiredSessionLeadsBackToLogin() throws Exception {
        String phone = newUser("secret12");
        // A first login through the API supplies the token and sign that this device saves.
        JsonObject data = LoginSupport.post("appuser/login", "userName", phone, "password", "secret12",
                "picVerifyCode", "", "smsVerifyCode", "").getAsJsonObject("data");
        UserLoginActivity login = open(new Intent());
        login.saveUserToken(data.get("AppToken").getAsString(), data.get("userSign").getAsString());
        // The same user signs in again elsewhere: this device's token is no longer good.
        LoginSupport.post("appuser/login", "userName", phone, "password", "secret12", "picVerifyCode", "", "smsVerifyCode", "");

        // The request UserInfoActivity makes meets the stale token, which must end the session.
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        TestSupport.waitUntil(() -> ShadowToast.showedToast("登录已过期，请重新登录"));
        Intent next = shadowOf(TSYWelfareApplication.getInstance()).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), next.getComponent().getClassName());
        // The login screen is started from the application context, which needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Ending the session clears the saved NEW_APPTOKEN.
        assertTrue(PreferenceTool.getString(info, PreferenceConstants.NEW_APPTOKEN).isEmpty());
    }
}
