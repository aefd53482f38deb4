/*
 * Holds one page of discover items as a list of DiscoverBean, each a flat set of string fields
 * with getters and setters. DiscoverFragment appends or replaces its rows with getList(), and
 * DiscoverAdapter reads each item's fields to fill one row.
 */
package com.tsy.welfare.ui.discover.bean;

import java.util.List;

public class DiscoverListBean {

    /**
     * May be null, so DiscoverFragment checks it before adding its items to the rows it shows.
     */
    private List<DiscoverBean> list;

    public List<DiscoverBean> getList() {
        return list;
    }

    public void setList(List<DiscoverBean> list) {
        this.list = list;
    }




    /**
     * Every field is a String, including the price and the ids, so values are shown or
     * concatenated as given and never parsed.
     */
    public static class DiscoverBean {

        private String gameid;
        private String belongstoserviceareaname;
        /**
         * Set straight into the row's price text, so any formatting must already be in the string.
         */
        private String price;
        private String addtime;
        private String goodsid;
        private String name;
        /**
         * Used by DiscoverFragment to build the detail page address taoid_<id>.html on the H5
         * host.
         */
        private String id;
        private String isfixedprice;
        private String belongstoserviceareaid;
        private String belongstoclientid;
        /**
         * Shown as the client name in each row, ahead of the service area name.
         */
        private String belongstoclientname;
        /**
         * Image address that GlideLoader loads into the row's rounded image view.
         */
        private String picurl;

        public String getGameid() {
            return gameid;
        }

        public void setGameid(String gameid) {
            this.gameid = gameid;
        }

        public String getBelongstoserviceareaname() {
            return belongstoserviceareaname;
        }

        public void setBelongstoserviceareaname(String belongstoserviceareaname) {
            this.belongstoserviceareaname = belongstoserviceareaname;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getGoodsid() {
            return goodsid;
        }

        public void setGoodsid(String goodsid) {
            this.goodsid = goodsid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIsfixedprice() {
            return isfixedprice;
        }

        public void setIsfixedprice(String isfixedprice) {
            this.isfixedprice = isfixedprice;
        }

        public String getBelongstoserviceareaid() {
            return belongstoserviceareaid;
        }

        public void setBelongstoserviceareaid(String belongstoserviceareaid) {
            this.belongstoserviceareaid = belongstoserviceareaid;
        }

        public String getBelongstoclientid() {
            return belongstoclientid;
        }

        public void setBelongstoclientid(String belongstoclientid) {
            this.belongstoclientid = belongstoclientid;
        }

        public String getBelongstoclientname() {
            return belongstoclientname;
        }

        public void setBelongstoclientname(String belongstoclientname) {
            this.belongstoclientname = belongstoclientname;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }
    }
}
