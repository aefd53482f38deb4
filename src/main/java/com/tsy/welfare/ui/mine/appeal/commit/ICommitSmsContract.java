/*
 * Pairs the view and presenter of the appeal's SMS step. The presenter requests a code for a phone
 * and submits the appeal, then reports back through requestSmsSuccess and commitAppealSuccess.
 */
package com.tsy.welfare.ui.mine.appeal.commit;

/**
 * 类描述：申诉提交短信验证
 */
public interface ICommitSmsContract {

    interface View {

        /**
         * 验证码已发送
         */
        void requestSmsSuccess();

        /**
         * 申诉已提交，isSuccess false 表示此前已提交过
         */
        void commitAppealSuccess(boolean isSuccess);
    }

    interface Presenter {

        void requestSms(String phone);

        void commitAppealInfo(int type, String id, String pics, String city, String qq, String registerDate,
                              String rechargeDate, String rechargePic, String phone, String sms);
    }
}
