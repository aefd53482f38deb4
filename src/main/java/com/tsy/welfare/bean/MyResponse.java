package com.tsy.welfare.bean;

/**
 * Reply without data, e.g. of personal/info/infomodify.
 */
public class MyResponse {

    private int errcode;
    private String msg;

    public int getErrcode() {
        return errcode;
    }

    public String getMsg() {
        return msg;
    }
}
