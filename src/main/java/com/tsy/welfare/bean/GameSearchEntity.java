package com.tsy.welfare.bean;

import java.util.List;

/**
 * The games of one category (game/list).
 */
public class GameSearchEntity {

    private List<GameBean> list;

    public List<GameBean> getList() {
        return list;
    }

    /**
     * One game; gameid holds a decimal integer.
     */
    public static class GameBean {

        private String gameid;
        private String gamename;
        private String gamepic;

        public String getGameid() {
            return gameid;
        }

        public String getGamename() {
            return gamename;
        }

        public String getGamepic() {
            return gamepic;
        }
    }
}
