/*
 * Pairs the account-login view callbacks with the presenter actions: results of login and smsCode
 * come back through the View methods, e.g. a successful smsCode calls smsSendSuccess.
 */
package com.tsy.welfare.ui.login.account;

public interface IAccountLoginContract {

    interface View {

        void loginSuccess(String appToken, String userSign);

        void loginFail(String msg);

        void loadPicCode(int code, String phone);

        void verifyDifferentPlace(String mobile);

        void smsSendSuccess(String phone);
    }

    interface Presenter {

        /**
         * 登录
         */
        void login(String name, String psd);


        /**
         * 请求短信验证码
         *
         * @param phone 手机号
         */
        void smsCode(final String phone);
    }
}
