/*
 * Holds three lists that share one entry type, OpeningBean: games in g_list, channels in c_list
 * and service areas in a_list. Each entry fills only the fields its list uses, as the field
 * comments show, and the others stay null. In this document GamespopAdapter reads game name and
 * picture, SearchServerCategoryAdapter reads gameclient, and SearchServerAdapter reads
 * serviceareaname. A list that was never set stays null, so check it before passing it to an
 * adapter, whose getItemCount calls size on it.
 */
package com.tsy.welfare.ui.search.bean;

import java.util.List;

public class OpeningFilterBean {

    private List<OpeningBean> g_list ;//游戏列表
    private List<OpeningBean> c_list ;//渠道列表
    private List<OpeningBean> a_list ;//游戏分区列表

    public List<OpeningBean> getG_list() {
        return g_list;
    }

    public void setG_list(List<OpeningBean> g_list) {
        this.g_list = g_list;
    }

    public List<OpeningBean> getC_list() {
        return c_list;
    }

    public void setC_list(List<OpeningBean> c_list) {
        this.c_list = c_list;
    }

    public List<OpeningBean> getA_list() {
        return a_list;
    }

    public void setA_list(List<OpeningBean> a_list) {
        this.a_list = a_list;
    }

    /**
     * Static, so entries can be created without an outer OpeningFilterBean. The ids are Strings,
     * so compare them with equals rather than ==.
     */
    public static class OpeningBean{
        private String pic; //图片（g_LIST）
        private String gameid; //游戏ID（g_LIST）
        private String gamename;//游戏名称        (g_LIST)
        private String gameclientid;     //渠道ID        (c_LIST)
        private String gameclient;//渠道        (c_LIST)
        private String serviceareaname;//服务区名称    (A_LIST)

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getGameid() {
            return gameid;
        }

        public void setGameid(String gameid) {
            this.gameid = gameid;
        }

        public String getGamename() {
            return gamename;
        }

        public void setGamename(String gamename) {
            this.gamename = gamename;
        }

        public String getGameclientid() {
            return gameclientid;
        }

        public void setGameclientid(String gameclientid) {
            this.gameclientid = gameclientid;
        }

        public String getGameclient() {
            return gameclient;
        }

        public void setGameclient(String gameclient) {
            this.gameclient = gameclient;
        }

        public String getServiceareaname() {
            return serviceareaname;
        }

        public void setServiceareaname(String serviceareaname) {
            this.serviceareaname = serviceareaname;
        }
    }
}
