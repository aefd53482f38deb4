/*
 * Holds one parsed page of free accounts: a list of entries, each with game, client and
 * service-area names, a description, claim data and, when present, an account and password.
 */
package com.tsy.welfare.ui.search.bean;

import java.util.List;

/**
 * One page of free accounts (freeaccount/list).
 */
public class GameListBean {

    /**
     * There are no setters, so anything not filled from outside keeps its Java default, and
     * getList may return null.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One free account with the user's claim status and logid.
     */
    public static class ListBean {

        private String id;
        private String goodsid;
        private String gamename;
        private String gamepic;
        private String clientname;
        private String serviceareaname;
        private String description;
        private String obtainnum;
        private String givepremise;
        /**
         * status and logid are ints and read as 0 when absent; every other field is a String and
         * reads as null.
         */
        private int status;
        private int logid;
        private String account;
        private String password;

        public String getId() {
            return id;
        }

        public String getGoodsid() {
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
