/*
 * Links the phone-login view's two outcomes, the SMS page or the picture-code page, to the
 * presenter's SMS request.
 */
package com.tsy.welfare.ui.login.phonenumlogin;

public interface IPhoneLoginContract {
    interface View {
        void requestSmsSuccess(String phoneNumber);

        void picCode(String phoneNumber);
    }

    interface Presenter {
        void requestSms(String phoneNumber);
    }
}
