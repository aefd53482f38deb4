/*
 * Defines the two sides of the SMS-code step: the presenter requests a code or verifies an entered
 * one, and the view receives each outcome as a callback.
 */
package com.tsy.welfare.ui.login.phoneverify;

public interface ISmsCodeContract {
    interface View {
        void requestSmsSuccess();

        void resetSmsInput();

        void dealDifferentType(String smsCode);

        void loginSuccess(String appToken, String userSign);

        void loginSuccessDelay(String appToken, String userSign, int delay);

        void registerSuccess(String appToken, String userSign);

        void loadPicCode();
    }

    interface Presenter {
        void requestSmsCode(String phone);

        void verifyPhoneLogin(String phone, String smsCode);

        void verifyPhoneLogin(String phone, String smsCode, String openId);
    }
}
