/*
 * Checks the rules the login flows rest on. One test types bad input into the phone, account and
 * find-password screens; each time a toast appears and the same fragment stays on top. Another
 * posts three SMS code requests for a new phone, so the phone login first asks for a picture code,
 * which is loaded twice to show it is not taken from memory; a wrong SMS code must then clear
 * every box. The last saves a token and checks each place it lands, then makes a call that
 * LoginObserver sees answered with 1002, which clears the token and opens the login screen.
 */
package com.tsy.welfare.ui.login;

import static com.tsy.welfare.ui.login.LoginSupport.open;
import static com.tsy.welfare.ui.login.LoginSupport.type;
import static com.tsy.welfare.ui.login.LoginSupport.view;
import static com.tsy.welfare.ui.login.LoginSupport.waitTop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tsy.welfare.R;
import com.tsy.welfare.TestSupport;
import com.tsy.welfare.ui.Screens;
import com.tsy.welfare.app.TSYWelfareApplication;
import com.tsy.welfare.bean.login.BaseLoginBean;
import com.tsy.welfare.common.PreferenceConstants;
import com.tsy.welfare.network.LoginObserver;
import com.tsy.welfare.network.RetrofitHelper;
import com.tsy.welfare.standin.ApiStandIn;
import com.tsy.welfare.ui.login.account.AccountLoginFragment;
import com.tsy.welfare.ui.login.findpwd.FindPsdFragment;
import com.tsy.welfare.ui.login.phonenumlogin.PhoneLoginFragment;
import com.tsy.welfare.ui.login.phoneverify.SmsCodeFragment;
import com.tsy.welfare.ui.login.picverify.PicCodeFragment;
import com.tsy.welfare.utils.PreferenceTool;
import com.tsy.welfare.utils.UserUtil;
import com.tsy.welfare.widget.input.VerifySmsView;
import com.tsy.welfarelib.common.URLConstant;
import com.zallazo.core.network.FinalRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules the login flows rest on: the checks made before a request, the picture code asked for
 * SMS codes, and the token saved and cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest extends Screens {

    @Test
    public void inputIsCheckedBeforeAnyRequest() throws Exception {
        UserLoginActivity login = open(new Intent());
        PhoneLoginFragment phoneLogin = waitTop(login, PhoneLoginFragment.class);
        // The welcome tip carries at least two colour spans, and the second must run to the end of
        // the text.
        Spanned welcome = (Spanned) LoginSupport.<TextView>view(phoneLogin, R.id.phoneLoginWelcomeTip).getText();
        ForegroundColorSpan[] spans = welcome.getSpans(0, welcome.length(), ForegroundColorSpan.class);
        assertEquals(welcome.length(), welcome.getSpanEnd(spans[1]));

        // Seven digits are short of a full phone number, so the button only shows a toast and the
        // screen stays.
        type(phoneLogin, R.id.userInputPhoneNum, "1380000");
        tap(view(phoneLogin, R.id.phoneLoginButton));
        assertEquals("请输入完整的手机号码", ShadowToast.getTextOfLatestToast());
        assertSame(phoneLogin, LoginSupport.top(login));
        // The delete button empties the field, hides itself and makes the login button
        // unclickable.
        tap(view(phoneLogin, R.id.userInputPhoneNumDel));
        assertEquals(0, LoginSupport.<EditText>view(phoneLogin, R.id.userInputPhoneNum).length());
        assertFalse(view(phoneLogin, R.id.phoneLoginButton).isClickable());
        assertEquals(View.GONE, view(phoneLogin, R.id.userInputPhoneNumDel).getVisibility());

        tap(view(phoneLogin, R.id.phoneLoginAccount));
        AccountLoginFragment account = waitTop(login, AccountLoginFragment.class);
        type(account, R.id.userInputName, "welfare01");
        // A name without a password is refused before any request.
        tap(view(account, R.id.userLoginButton));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        tap(view(account, R.id.userFindLostPassword));
        FindPsdFragment find = waitTop(login, FindPsdFragment.class);
        type(find, R.id.findPsdInputPhone, "1380000");
        tap(view(find, R.id.findPsdRequestCode));
        assertEquals("请输入完整的手机号码", ShadowToast.getTextOfLatestToast());
        // A fresh phone has no user, so this toast comes from the server, which is why the test
        // waits for it.
        type(find, R.id.findPsdInputPhone, Screens.newPhone());
        tap(view(find, R.id.findPsdRequestCode));
        TestSupport.waitUntil(() -> "此手机号尚未注册，请检查是否输入正确".equals(ShadowToast.getTextOfLatestToast()));
        // Three digits are short of a full SMS code, so the request is not made and the find
        // screen stays on top.
        type(find, R.id.findPsdVerifyCode, "123");
        tap(view(find, R.id.findPsdButton));
        assertEquals("请输入完整的短信验证码", ShadowToast.getTextOfLatestToast());
        assertSame(find, LoginSupport.top(login));
    }

    @Test
    public void unusedSmsCodesLeadToThePictureCodeAndAWrongSmsCodeIsRefused() throws Exception {
        String phone = Screens.newPhone();
        // Three SMS code requests, of types 7, 8 and 9, are left unused for the phone; afterwards
        // the phone login goes to the picture code screen.
        for (String kind : new String[]{"7", "8", "9"}) {
            LoginSupport.post("sms/send-code", "mobile", phone, "sendType", "sms", "type", kind);
        }
        String before = ApiStandIn.lastPictureCode();
        UserLoginActivity login = open(new Intent());
        PhoneLoginFragment phoneLogin = waitTop(login, PhoneLoginFragment.class);
        type(phoneLogin, R.id.userInputPhoneNum, phone);
        tap(view(phoneLogin, R.id.phoneLoginButton));
        PicCodeFragment pic = waitTop(login, PicCodeFragment.class);
        TestSupport.waitUntil(() -> !Objects.equals(before, ApiStandIn.lastPictureCode()));
        // A picture loaded again from the same address is asked of the server again, not shown from memory.
        ImageView shown = view(pic, R.id.picCodeDisplay);
        // Loading the same address a second time must first drop the shown bitmap and only then
        // show a newly fetched one.
        pic.loadPicCode(URLConstant.HOST + "/img/code.png", shown);
        TestSupport.waitUntil(() -> shown.getDrawable() instanceof BitmapDrawable);
        pic.loadPicCode(URLConstant.HOST + "/img/code.png", shown);
        assertFalse(shown.getDrawable() instanceof BitmapDrawable);
        TestSupport.waitUntil(() -> shown.getDrawable() instanceof BitmapDrawable);
        type(pic, R.id.picCodeInput, ApiStandIn.lastPictureCode());
        tap(view(pic, R.id.picCodeConfirm));

        SmsCodeFragment smsCode = waitTop(login, SmsCodeFragment.class);
        // The wrong code is chosen to differ from the real one: if the real code is 000000, 111111
        // is typed.
        String wrong = "000000".equals(ApiStandIn.lastSmsCode(phone)) ? "111111" : "000000";
        VerifySmsView codeView = view(smsCode, R.id.smsCodeInputView);
        typeCode(codeView, wrong);
        TestSupport.waitUntil(() -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Both the first box and the sixth box, at child index 5, are empty after the wrong code.
        assertEquals(0, codeView.getFirstView().length());
        assertEquals(0, ((EditText) codeView.getChildAt(5)).length());
        assertFalse(login.isFinishing());
    }

    @Test
    public void tokenIsSavedForRequestsAndClearedWhenTheSessionEnds() throws Exception {
        UserLoginActivity login = open(new Intent());
        // saveUserToken puts the token under APPTOKEN, the sign under NEW_APPTOKEN, the AppToken
        // request parameter and mToken, then finishes the activity.
        login.saveUserToken("token-of-another-device", "sign-1");
        assertEquals("token-of-another-device", PreferenceTool.getString(login, PreferenceConstants.APPTOKEN));
        assertEquals("sign-1", PreferenceTool.getString(login, PreferenceConstants.NEW_APPTOKEN));
        assertEquals("token-of-another-device", FinalRequest.getParamsValueByKey("AppToken"));
        assertEquals("token-of-another-device", TSYWelfareApplication.getInstance().mToken);
        assertTrue(UserUtil.isLogin());
        assertTrue(login.isFinishing());

        // A signed-in call of the login service that the server answers with 1002.
        Map<String, String> params = new HashMap<>();
        params.put("mobile", Screens.newPhone());
        params.put("type", "1");
        // The empty callbacks leave the 1002 handling to LoginObserver itself.
        RetrofitHelper.instance().smsCodeForMobilechange(params).subscribe(new LoginObserver<BaseLoginBean<Object>>() {
            @Override
            protected void onToast(String msg) {
            }

            @Override
            protected void onSuccess(BaseLoginBean<Object> response) {
            }
        });
        // The cleared NEW_APPTOKEN shows that the session ended, and the login screen is started
        // from the application.
        TestSupport.waitUntil(() -> PreferenceTool.getString(login, PreferenceConstants.NEW_APPTOKEN).isEmpty());
        Intent next = shadowOf(TSYWelfareApplication.getInstance()).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
