/*
 * Models a game record stored with CoreDB and groups the stored games by first letter.
 * findGameList loads every Game row and walks them in the order returned, starting a new group
 * each time firstletter differs from the previous row's, and fills the caller's list of groups.
 * The fields are public and also have getters and setters, so both routes read the same values.
 */
package com.tsy.welfare.ui.discover.bean;

import com.zallazo.core.db.CoreDB;

import java.util.ArrayList;
import java.util.List;

public class Game
{
    public String id;
    public String name;
    public String firstletter;
    public String spelling;
    public String pic;
    public String ishot;
    public String ischarge;
    public String addtime;
    public String goodsid;
    public String tradescount;
    public String firstdiscount;
    public String continuediscount;
    public String fromUser;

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

    /**
     * When at least one game is stored, replaces the contents of gamesCategory and returns true;
     * when none is, returns false and leaves gamesCategory untouched. Groups follow only
     * consecutive runs, so letters A, A, B, A give three groups [A, A], [B], [A], and rows must
     * already be ordered by letter to get one group per letter.
     */
    public static boolean findGameList(List<Game> games, List<List<Game>> gamesCategory)
    {
        List<Game> allGames = CoreDB.findAll(Game.class);
        if (allGames != null && allGames.size() != 0)
        {
            // Seeding with the first row's letter makes that row join the first group instead of
            // starting a new one.
            String tempLetter = allGames.get(0).firstletter;
            List<Game> tgames = new ArrayList<>();
            gamesCategory.clear();
            // The group is added before it is filled, and later adds to tgames still show up in it
            // because gamesCategory holds the same list reference.
            gamesCategory.add(tgames);
            for (Game game : allGames)
            {
                if (tempLetter.equals(game.firstletter))
                {
                    tgames.add(game);
                }
                else
                {
                    tempLetter = game.firstletter;
                    tgames = new ArrayList<>();
                    tgames.add(game);
                    gamesCategory.add(tgames);
                }
            }
            return true;
        }
        else
        {
            return false;
        }
    }
}
