package com.tsy.welfare.bean.login;

/**
 * Common reply of the login service. code 0 is success, 1002 an expired session.
 */
public class BaseLoginBean<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
