/*
 * Generic envelope for server responses: an error code, a message and a payload of type T. Callers
 * compare getErrcode against the constants below, mainly REQUEST_SUCCESS (0), before reading
 * getData.
 */
package com.tsy.welfare.bean;

public class BaseHttpBean<T> {

    /***
     * 请求成功
     ***/
    public static final int REQUEST_SUCCESS = 0;
    /***
     * 请求成功 用于下单接口
     ***/
    public static final int REQUEST_SUCCESS_ONE = 1;
    /***
     * 未登录返回值
     ***/
    public static final int LOGIN_STATUS_ERROR = 1002;
    /***
     * token 验证错误码
     ***/
    public static final int REQUEST_UNLEGAL = 10003;
    /***
     * 手机号码或身份证号码格式错误
     ***/
    public static final int APPEAL_PHONE_NUMBER_ERROR = 1013;
    /***
     * 申诉类型为空（未输入手机号码）
     ***/
    public static final int APPEAL_PHONE_NUMBER_EMPTY = 210001;
    /***
     * 绑定手机信息
     ***/
    public static final int BIND_PHONE_TIP = 1017;
    /***
     * 登陆地址无法申诉
     ***/
    public static final int APPEAL_LOGIN_ADDR_EMPTY = 160002;
    /***
     * 登陆时间无法申诉
     ***/
    public static final int APPEAL_LOGIN_DATE_EMPTY = 160003;
    /***
     * 您已经申请过了，请耐心等待
     ***/
    public static final int APPEAL_COMMIT_REPEAT = 160004;
    /***
     * 身份证号填写错误
     ***/
    public static final int APPEAL_ID_CARD_ERROR = 1023;
    /**
     * 身份证号为空（未输入身份证号码）
     **/
    public static final int APPEAL_ID_CARD_EMPTY = 210007;
    /**
     * qq号码错误
     **/
    public static final int APPEAL_QQ_ERROR = 2018;
    /***
     * 已绑定新手机号，请输入验证码
     ***/
    public static final int INPUT_VERIFY_CODE = 100022;
    /***
     * 新手机格式错误
     ***/
    public static final int VERIFY_PHONE_NUMBER = 101019;
    /***
     * 发送验证码，太过频繁
     ***/
    public static final int REQUEST_SMS_REPEAT = 100021;
    /**
     * 需要输入图形验证码
     **/
    public static final int PIC_VERIFY_CODE = 101002;
    /**
     * 图形验证码错误
     **/
    public static final int CODE_LOGIN_ACCOUNT_PIC_ERROR = 101046;
    /***
     * 忘记密码先设置用户名
     ***/
    public static final int CODE_MODIFY_PSD_INPUT_NAME = 101015;
    /***
     * 绑定已有手机号，提示手机号码前三位+****+后四位+是否解绑绑过version_type
     ***/
    public static final int CODE_THIRD_LOGIN_BIND = 130007;
    /***
     * 绑定失败但登录成功，跳首页
     ***/
    public static final int CODE_THIRD_LOGIN_BIND_FAIL_BUT_LOGIN = 130011;
    /***
     * 请求短信验证码时需要获取图形验证码
     ***/
    public static final int REQUEST_SMS_PIC_CODE = 101096;
    /***
     * 当前已经是最新版本
     **/
    public static final int NO_NEW_VERSION = 1030;
    /**
     * If never set, this int holds 0, the same value as REQUEST_SUCCESS.
     */
    private int errcode;
    private String msg;
    /**
     * Can be null even when errcode signals success, which is why callers check getData() for
     * null.
     */
    private T data;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Uses data's own toString; a null payload prints as "null".
        return "errcode:" + errcode + ", msg:" + msg + ", data:" + data;
    }
}
