/*
 * Declares what the mine page view must handle and what its presenter must provide; MineFragment
 * and MinePagePresenter implement the two sides.
 */
package com.tsy.welfare.ui.mine.main;

import com.tsy.welfare.ui.mine.bean.User;

public interface IMinePageContract {

    interface View {
        void getUserInfoFail(String errorMsg);
        void getUserInfoSuccess(User data);
        void restoreView();
    }

    interface Presenter {
        void getUserInfo();
        void getmineAlertAd();
    }
}
