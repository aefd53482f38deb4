/*
 * Holds one game record with public fields and getters and setters. It also has a static helper
 * that loads every stored Game through CoreDB and splits the result into runs of neighbouring
 * games that share a first letter. The helper writes the runs into the caller's gamesCategory
 * list. It returns whether any game was found.
 */
package com.tsy.welfare.ui.order.bean;

import com.zallazo.core.db.CoreDB;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields are public and also have accessors, so other code may set them either way; all values,
 * including counts and flags, are held as strings.
 */
public class Game {
    //ID
    public String id;
    //游戏名字
    public String name;
    //首字母
    public String firstletter;
    //全拼
    public String spelling;
    //图片
    public String pic;
    //是否是热门游戏
    public String ishot;
    //添加时间
    public String addtime;
    public String goodsid;

    //交易次数
    public String tradescount;
    //首充折扣
    public String firstdiscount;
    //继充折扣
    public String continuediscount;
    public String ischarge;
    public String fromUser;

    public Game() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFirstletter() {
        return firstletter;
    }

    public void setFirstletter(String firstletter) {
        this.firstletter = firstletter;
    }

    public String getSpelling() {
        return spelling;
    }

    public void setSpelling(String spelling) {
        this.spelling = spelling;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getIshot() {
        return ishot;
    }

    public void setIshot(String ishot) {
        this.ishot = ishot;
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

    public String getTradescount() {
        return tradescount;
    }

    public void setTradescount(String tradescount) {
        this.tradescount = tradescount;
    }

    public String getFirstdiscount() {
        return firstdiscount;
    }

    public void setFirstdiscount(String firstdiscount) {
        this.firstdiscount = firstdiscount;
    }

    public String getContinuediscount() {
        return continuediscount;
    }

    public void setContinuediscount(String continuediscount) {
        this.continuediscount = continuediscount;
    }

    public String getFromUser() {
        return fromUser;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }


    // Groups all stored games into consecutive lists that share the same first letter.
    public static boolean findGameList(List<Game> games, List<List<Game>> gamesCategory) {
        // If the store returns null or no rows, the method returns false and gamesCategory keeps
        // whatever it held before.
        List<Game> allGames = CoreDB.findAll(Game.class);
        if (allGames != null && allGames.size() != 0) {
            // The first group is started with the first game's letter, so the first loop pass
            // always adds that game to it.
            String tempLetter = allGames.get(0).firstletter;
            List<Game> tgames = new ArrayList<>();
            // The output list is cleared before refilling, so calling this again replaces the
            // groups instead of appending to them.
            gamesCategory.clear();
            gamesCategory.add(tgames);
            for (Game game : allGames) {
                // Only neighbouring games are merged, so allGames must already be ordered by
                // firstletter. Letters A, A, B, A give three groups: [A, A], [B], [A].
                if (tempLetter.equals(game.firstletter)) {
                    tgames.add(game);
                } else {
                    tempLetter = game.firstletter;
                    tgames = new ArrayList<>();
                    tgames.add(game);
                    // The new group is added to gamesCategory at once; later games with the same
                    // letter are added to it through tgames.
                    gamesCategory.add(tgames);
                }
            }
            // When true, gamesCategory holds at least one group, and every group holds at least
            // one game.
            return true;
        }
        return false;
    }
}
