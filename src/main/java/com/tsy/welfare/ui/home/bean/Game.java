/*
 * Holds one game record as String fields with plain accessors, and provides findGameList, which
 * loads every stored Game through CoreDB.findAll and splits the result into groups by firstletter.
 * The caller passes two lists that are filled in place: games receives the full list and
 * gamesCategory receives one sub-list per run of equal first letters. The grouping follows the
 * order findAll returns, so it matches a by-letter index only if that order is already sorted by
 * firstletter.
 */
package com.tsy.welfare.ui.home.bean;

import com.zallazo.core.db.CoreDB;

import java.util.ArrayList;
import java.util.List;

public class Game {

    /**
     * All fields are public Strings, even the count-like and flag-like ones; firstletter is the
     * only one findGameList reads.
     */
    public String id;
    public String name;
    public String firstletter;
    public String spelling;
    public String pic;
    public String ishot;
    public String addtime;
    public String goodsid;
    public String tradescount;
    public String ischarge;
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
     * 查询所有游戏数据，按首字母分组
     */
    public static boolean findGameList(List<Game> games,List<List<Game>> gamesCategory){
        // Returns true only when findAll yields at least one game; a null result and an empty
        // result both give false.
        boolean result = false;
        List<Game> allList = CoreDB.findAll(Game.class);

        if(allList != null && allList.size() != 0){
            //首字母分组
            String tempLetter = allList.get(0).firstletter;
            List<Game> tgames = new ArrayList<>();
            // Cleared only once data is found, so earlier games and groups survive a failed load.
            games.clear();
            games.addAll(allList);
            gamesCategory.clear();
            // The first group is added before the loop and then filled in place, so it always
            // holds at least the first game.
            gamesCategory.add(tgames);

            // Only consecutive equal letters share a group, compared with equals: letters A, A, B,
            // A give three groups [A, A], [B], [A].
            for (Game game : allList) {
                if(tempLetter.equals(game.firstletter)){
                    tgames.add(game);
                }else{
                    tempLetter = game.firstletter;
                    tgames = new ArrayList<>();
                    tgames.add(game);
                    gamesCategory.add(tgames);
                }
            }
            result = true;
        }
        return result;
    }
}
