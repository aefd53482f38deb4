/*
 * Sets out the calls between the find-password screen and its presenter: the presenter requests
 * and checks SMS codes, and the view shows the results and gives the phone number.
 */
package com.tsy.welfare.ui.login.findpwd;

/**
 * @描述 找回密码
 */
public interface IFindPsdContract {

    interface View {
        /*请求短信验证码成功*/
        void requestSmsSuccess();

        /*重置验证码输入框*/
        void resetSmsInput();

        /*加载图形验证码界面*/
        void loadPicCode();

        /*校验短信验证码成功*/
        void verifySmsSuccess();

        /*号码*/
        String phoneNumber();
    }

    interface Presenter {
        /*请求短信验证码*/
        void requestSmsCode(String phone);

        /*验证短信验证码*/
        void verifySmsCode(String phone, String smsCode);
    }
}
