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
     * One first recharge game of the welfare strip: a game with its claim count.
     */
    public static class GamelistBean extends GameSearchEntity.GameBean {

        private String obtainnum_first;

        public String getObtainnum_first() {
            return obtainnum_first;
        }
    }
}
