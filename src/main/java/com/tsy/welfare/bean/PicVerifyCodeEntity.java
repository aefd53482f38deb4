package com.tsy.welfare.bean;

/**
 * Picture captcha reply: the image address, which carries a v= parameter.
 */
public class PicVerifyCodeEntity {

    private String url;

    public String getUrl() {
        return url;
    }
}
