package com.tsy.welfare.bean;

/**
 * What a claim is shared to WeChat with. logid holds a decimal integer.
 */
public class ShareDataBean {

    private String logid;
    private String imageServerHost;
    private WechatlistBean wechatlist;

    public String getLogid() {
        return logid;
    }

    public String getImageServerHost() {
        return imageServerHost;
    }

    public WechatlistBean getWechatlist() {
        return wechatlist;
    }

    /**
     * The page shared: link, title, text and the image path below imageServerHost.
     */
    public static class WechatlistBean {

        private String url;
        private String title;
        private String content;
        private String title_img;

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getTitle_img() {
            return title_img;
        }
    }
}
