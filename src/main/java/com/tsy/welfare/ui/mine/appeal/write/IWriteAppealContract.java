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
         * @param registeredTime    注册时间
         * @param idcardPic         证件照url
         * @param lastprepaidtime   上次充值时间
         * @param prepaidPic        充值凭证url
         */
        void checkAppealInfoSuccess(int certType, String idcard,
                                    String registeredTime, String idcardPic, String lastprepaidtime, String prepaidPic);

        /**
         * 检测表单信息错误
         *
         * @param index
         * @param tips
         */
        void checkAppealInfoError(final int index, final String tips);

        /**
         * 选择相册
         */
        void chooseMethod(int index);

        /**
         * 显示图片选择弹窗
         */
        void showIdCardPopupWindow();

        /**
         * 上传图片结果
         *
         * @param result
         * @param url
         */
        void uploadPictureSuccess(int result, String url);
        /**
         * 设置日期
         * @param dateLayout
         * @param inputId
         */
        void addDateItem(GridLayout dateLayout, int inputId, android.view.View.OnClickListener ocl);
    }

    /**
     * appealInfoCommit takes the fields that checkAppealInfoSuccess reports, plus mobileName and
     * qqNumber, so a passed check can be forwarded with the extra fields.
     */
    interface Presenter {

        /**
         * 上传图片
         *
         * @param path
         * @param inputId
         */
        void uploadPicture(String path, int inputId);

        /**
         * 申诉信息提交
         * @param certType
         * @param idcard
         * @param mobileName
         * @param registeredTime
         * @param lastprepaidtime
         * @param qqNumber
         * @param idcardPic
         * @param prepaidPic
         */
        void appealInfoCommit(int certType, String idcard, String mobileName, String registeredTime,
                              String lastprepaidtime, String qqNumber, String idcardPic, String prepaidPic);

    }
}
