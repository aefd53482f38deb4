/*
 * Holds one page of orders as a list of OrderEntity records. Every field is a String, numbers and
 * codes included. Only getters are defined, so the values are filled in from outside, not by this
 * code.
 */
package com.tsy.welfare.ui.order.bean;

import java.util.List;

/**
 * One page of the user's orders.
 */
public class OrderBean {

    /**
     * Never assigned in this class; it stays null unless it is filled in from outside.
     */
    private List<OrderEntity> list;

    public List<OrderEntity> getList() {
        return list;
    }

    /**
     * One order. id is the claim's logid; status "1" waits for share, "2" for delivery, "3" is received.
     */
    public static class OrderEntity {

        private String id;
        private String userid;
        private String goodsid;
        /**
         * Compared as text, so a caller checks status against "1", "2" or "3" as strings, not as
         * numbers.
         */
        private String status;
        private String gamename;
        private String gamepic;
        private String gameclient;
        private String clientname;
        private String ereaservicename;
        private String description;
        private String tradename;
        /**
         * price and count are strings, so arithmetic needs parsing first. An empty or malformed
         * value makes Integer.parseInt or Double.parseDouble throw NumberFormatException.
         */
        private String price;
        private String count;
        private String account;
        private String password;

        public String getId() {
            return id;
        }

        public String getUserid() {
            return userid;
        }

        public String getGoodsid() {
            return goodsid;
        }

        public String getStatus() {
            return status;
        }

        public String getGamename() {
            return gamename;
        }

        public String getGamepic() {
            return gamepic;
        }

        public String getGameclient() {
            return gameclient;
        }

        public String getClientname() {
            return clientname;
        }

        public String getEreaservicename() {
            return ereaservicename;
        }

        public String getDescription() {
            return description;
        }

        public String getTradename() {
            return tradename;
        }

        public String getPrice() {
            return price;
        }

        public String getCount() {
            return count;
        }

        public String getAccount() {
            return account;
        }

        public String getPassword() {
            return password;
        }
    }
}
