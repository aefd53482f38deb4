package com.tsy.welfare.ui.login.differentplace;

/**
 * Contract between the SMS login screen and its presenter. The presenter checks that the view is
 * still attached before it calls any of these View methods.
 */
public interface IPlaceSmsContract {

    interface View {

        /**
         * 获取验证码成功
         */
        void requestSmsSuccess();

        /**
         * 重置验证码输入框
         */
        void resetSmsInput();

        /**
         * 处理不同类型
         *
         * @param oldId
         */
        void dealDifferentType(String oldId);

        /**
         * 加载图形验证码
         */
        void loadPicCode();

        /**
         * 登录成功
         *
         * @param appToken 授权口令
         * @param userSig  用户签名
         */
        void loginSuccess(String appToken, String userSig);
    }


    interface Presenter {

        /**
         * 获取验证码
         *
         * @param phone 手机号
         */
        void requestSms(String phone);

        /**
         * 用户登录
         *
         * @param phone    手机号
         * @param phoneSms 短信验证码
         */
        void userLogin(String phone, String phoneSms);
    }
}
