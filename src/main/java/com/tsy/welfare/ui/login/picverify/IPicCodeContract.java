/*
 * Defines the calls between the picture-captcha screen and its presenter: the presenter loads
 * images and sends SMS or login requests, and the view shows the image and handles each outcome.
 */
package com.tsy.welfare.ui.login.picverify;

public interface IPicCodeContract {

    interface View {
        void showPicCode(String url, String v);

        void dealDifferentType(String value);

        void loginSuccess(String appToken, String userSign);

        void smsAgainSuccess(String phoneNumber);

        void loginError(int code, String msg);
    }

    interface Presenter {
        void setSmsPath(String path);

        void refreshPicCode(boolean isShowDialog);

        void accountLogin(String userName, String psd, String verifyCode);

        void requestSmsCode(String picCode, String phoneNumber);
    }
}
