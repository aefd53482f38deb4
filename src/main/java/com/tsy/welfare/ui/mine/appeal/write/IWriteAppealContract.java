package com.tsy.welfare.ui.mine.appeal.write;

import android.widget.GridLayout;

/**
 * 类描述：填写申诉资料
 */
public interface IWriteAppealContract {

    /**
     * certType uses 1 = phone number and 2 = ID card. The commit step sends type 1 as the old
     * mobile number and any other type as a certificate number.
     */
    interface View {

        /**
         * 点击申诉按钮
         */
        void appealInfoCheck();

        /**
         * 检测申诉原因
         */
        void dealNextButton();

        /**
         * 检测表单信息成功
         *
         * @param certType          1=手机号   2=身份证
         * @param idcard            证件号
         * @param idcardPic         证件照url
         * @param city              registered city
         * @param registeredTime    注册时间
         * @param qq                QQ number
         */
        void checkAppealInfoSuccess(int certType, String idcard,
                                    String idcardPic, String city, String registeredTime, String qq);

        /**
         * 检测表单信息错误
         *
         * @param responseCode
         * @param msg
         */
        void checkAppealInfoError(final int responseCode, final String msg);

        /**
         * 选择相册
         */
        void chooseMethod(int code);

        /**
         * 显示图片选择弹窗
         */
        void showIdCardPopupWindow();

        /**
         * 上传图片结果
         *
         * @param requestCode
         * @param url
         */
        void uploadPictureSuccess(int requestCode, String url);
        /**
         * 设置日期
         * @param dateLayout
         * @param strings
         */
        void addDateItem(GridLayout dateLayout, int strings, android.view.View.OnClickListener ocl);
    }

    /**
     * appealInfoCommit takes the fields that checkAppealInfoSuccess reports, plus lastprepaidtime
     * and prepaidPic, so a passed check can be forwarded with the extra fields.
     */
    interface Presenter {

        /**
         * 上传图片
         *
         * @param path
         * @param requestCode
         */
        void uploadPicture(String path, int requestCode);

        /**
         * 申诉信息提交
         * @param certType
         * @param idcard
         * @param idcardPic
         * @param city
         * @param qqNumber
         * @param registeredTime
         * @param lastprepaidtime
         * @param prepaidPic
         */
        void appealInfoCommit(int certType, String idcard, String idcardPic, String city,
                              String qqNumber, String registeredTime, String lastprepaidtime, String prepaidPic);

    }
}
