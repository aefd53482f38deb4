/*
 * Pairs the presenter call that fetches games by type with the view callbacks for success or
 * failure, carrying the isEmpty flag through unchanged.
 */
package com.tsy.welfare.ui.search.main;

import com.tsy.welfare.bean.GameSearchEntity;

public interface ISearchAccountPageContract {
    interface Presenter{
        void requestGames(String type,boolean isEmpty);
    }
    interface View{
        void getDataSuccess(GameSearchEntity gameSearchEntity,boolean isEmpty);
        void getDataFail(String msg);
    }
}
