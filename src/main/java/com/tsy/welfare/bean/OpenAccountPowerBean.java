package com.tsy.welfare.bean;

import java.util.List;

/**
 * Whether opening accounts are offered (is_show 1), with the first recharge games shown otherwise.
 */
public class OpenAccountPowerBean {

    private int is_show;
    private List<GamelistBean> gamelist;

    public int getIs_show() {
        return is_show;
    }

    public List<GamelistBean> getGamelist() {
        return gamelist;
    }

    /**
     * One first recharge game of the welfare strip.
     */
    public static class GamelistBean {

        private String gameid;
        private String gamename;
        private String gamepic;
        private String obtainnum_first;

        public String getGameid() {
            return gameid;
        }

        public String getGamename() {
            return gamename;
        }

        public String getGamepic() {
            return gamepic;
        }

        public String getObtainnum_first() {
            return obtainnum_first;
        }
    }
}
