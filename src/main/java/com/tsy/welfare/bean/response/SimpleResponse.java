package com.tsy.welfare.bean.response;

/**
 * Reply carrying only its code and message.
 */
public class SimpleResponse {

    private int errcode;
    private String msg;

    public int getErrcode() {
        return errcode;
    }

    public String getMsg() {
        return msg;
    }
}
