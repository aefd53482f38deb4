package com.tsy.welfare.bean;

/**
 * One ad of HomeAdsView: picture, link and title.
 */
public class ADEntity {

    private String picurl;
    private String href;
    private String title;

    public String getPicurl() {
        return picurl;
    }

    public String getHref() {
        return href;
    }

    public String getTitle() {
        return title;
    }
}
