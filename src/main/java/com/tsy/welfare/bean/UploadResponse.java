package com.tsy.welfare.bean;

/**
 * Reply of a picture upload: the address of the stored picture.
 */
public class UploadResponse {

    private String picurl;

    public String getPicurl() {
        return picurl;
    }
}
