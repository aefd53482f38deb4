package com.tsy.welfare.ui.login;

import static com.tsy.welfare.ui.login.LoginSupport.newUser;
import static com.tsy.welfare.ui.login.LoginSupport.open;
import static com.tsy.welfare.ui.login.LoginSupport.tap;
import static com.tsy.welfare.ui.login.LoginSupport.type;
import static com.tsy.welfare.ui.login.LoginSupport.typeCode;
import static com.tsy.welfare.ui.login.LoginSupport.view;
import static com.tsy.welfare.ui.login.LoginSupport.waitTop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;

import com.tsy.welfare.R;
import com.tsy.welfare.TestSupport;
import com.tsy.welfare.app.TSYWelfareApplication;
import com.tsy.welfare.common.PreferenceConstants;
import com.tsy.welfare.standin.ApiStandIn;
import com.tsy.welfare.ui.home.MainActivity;
import com.tsy.welfare.ui.login.phonenumlogin.PhoneLoginFragment;
import com.tsy.welfare.ui.login.phoneverify.SmsCodeFragment;
import com.tsy.welfare.utils.PreferenceTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs 8 to 11, each from its start, against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    @Test
    public void phoneLoginFromTheOrderTabOpensTheTab() throws Exception {
        String phone = newUser("secret12");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.main_tablayout);
        tabs.getTabAt(2).select();
        Intent toLogin = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(UserLoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertEquals(0, tabs.getSelectedTabPosition());

        UserLoginActivity login = open(toLogin);
        PhoneLoginFragment phoneLogin = waitTop(login, PhoneLoginFragment.class);
        type(phoneLogin, R.id.userInputPhoneNum, phone);
        tap(phoneLogin, R.id.phoneLoginButton);
        SmsCodeFragment smsCode = waitTop(login, SmsCodeFragment.class);
        typeCode(view(smsCode, R.id.smsCodeInputView), ApiStandIn.lastSmsCode(phone));

        TestSupport.waitUntil(login::isFinishing);
        assertEquals(UserLoginActivity.LOGIN_RESULT_CODE, shadowOf(login).getResultCode());
        assertNotNull(PreferenceTool.getString(login, PreferenceConstants.APPTOKEN));
        assertEquals(PreferenceTool.getString(login, PreferenceConstants.APPTOKEN),
                TSYWelfareApplication.getInstance().mToken);
        assertEquals(2, tabs.getSelectedTabPosition());
        assertFalse(main.isFinishing());
    }
}
