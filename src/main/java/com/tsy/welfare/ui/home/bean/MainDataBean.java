/*
 * Holds the fields of the home page reply. Gson leaves any field the JSON lacks at its default:
 * null for the lists and strings, and 0 for goodsid, status and logid. A 0 therefore cannot be
 * told apart from an absent value, and callers must check the lists for null before reading them.
 */
package com.tsy.welfare.ui.home.bean;

import java.util.List;

/**
 * Home page data: banners, one page of free accounts and the claim counts of the two welfare cards.
 */
public class MainDataBean {

    private List<BannerBean> bannerList;
    private List<AccountList> accountList;
    /**
     * Counts are kept as the strings the server sent, so they need parsing before any arithmetic.
     */
    private String obtainnum_first;
    private String obtainnum_open;

    public List<BannerBean> getBannerList() {
        return bannerList;
    }

    public List<AccountList> getAccountList() {
        return accountList;
    }

    public String getObtainnum_first() {
        return obtainnum_first;
    }

    public String getObtainnum_open() {
        return obtainnum_open;
    }

    /**
     * One banner: title, picture and the page it opens.
     */
    public static class BannerBean {

        private String title;
        private String picurl;
        private String href;

        public String getTitle() {
            return title;
        }

        public String getPicurl() {
            return picurl;
        }

        public String getHref() {
            return href;
        }
    }

    /**
     * One free account. goodsid 3 is a first recharge account, 2 an opening account; status and logid are
     * the user's claim of it.
     */
    public static class AccountList {

        /**
         * The id is a string, while goodsid, status and logid are ints; Gson fails on a
         * non-numeric value in an int field.
         */
        private String id;
        private int goodsid;
        private String gamename;
        private String gamepic;
        private String clientname;
        private String serviceareaname;
        private String description;
        private String obtainnum;
        private String givepremise;
        /**
         * Zero here also stands for a reply without status, so the status codes only make sense
         * with the server's own list of them.
         */
        private int status;
        private int logid;
        /**
         * Filled only when the reply carries the claimed account's login; otherwise the value is
         * null.
         */
        private String account;
        private String password;

        public String getId() {
            return id;
        }

        public int getGoodsid() {
            return goodsid;
        }

        public String getGamename() {
            return gamename;
        }

        public String getGamepic() {
            return gamepic;
        }

        public String getClientname() {
            return clientname;
        }

        public String getServiceareaname() {
            return serviceareaname;
        }

        public String getDescription() {
            return description;
        }

        public String getObtainnum() {
            return obtainnum;
        }

        public String getGivepremise() {
            return givepremise;
        }

        public int getStatus() {
            return status;
        }

        public int getLogid() {
            return logid;
        }

        public String getAccount() {
            return account;
        }

        public String getPassword() {
            return password;
        }
    }
}
