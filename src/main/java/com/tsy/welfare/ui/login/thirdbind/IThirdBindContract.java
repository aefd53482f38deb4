/*
 * Declares the view callbacks and presenter call for binding a phone number.
 */
package com.tsy.welfare.ui.login.thirdbind;

public class IThirdBindContract {

    interface View {

        void requestSmsSuccess(String phoneNum);

        void showPicCode(String phone);
    }


    interface Presenter{

        void requestSms(String phoneNum);
    }
}
