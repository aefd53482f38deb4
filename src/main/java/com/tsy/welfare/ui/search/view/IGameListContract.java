/*
 * Pairs the game list presenter's requests with the view callbacks that receive their results.
 * Each presenter request is answered through its matching View success method or through
 * getDataFail with a message.
 */
package com.tsy.welfare.ui.search.view;

import com.tsy.welfare.bean.ShareDataBean;
import com.tsy.welfare.ui.search.bean.GameListBean;
import com.tsy.welfare.ui.search.bean.OpeningAccountBean;
import com.tsy.welfare.ui.search.bean.OpeningFilterBean;

public interface IGameListContract {

    interface Presenter {

        /**
         * isClear is not sent to the server; it comes back unchanged in getDataSuccess.
         */
        void getfreeaccountList(int currentPage, int pageSize, int goodsid, int gameid, int clientid, String serviceareaname, boolean isClear);

        void checkAccount(String id, GameListBean.ListBean gameListInfo);

        void getFirstRechargeClient(int type, int gameid);

        void getFirstRechargeArea(int type, int gameid);

        void getOpeningAccountClient(int type, int gameid, int clientid);

        void getOpeningAccountArea(int type, int gameid, int clientid);

        void getOpeningAccount(int logid);

        void getShareData(int logid);
    }

    interface View {

        void getDataSuccess(GameListBean data, boolean isClear);

        void getDataFail(String message);

        /**
         * Receives the same list item that was passed to checkAccount, not data from the response.
         */
        void checkSuccess(GameListBean.ListBean bean);

        void getFirstClientSuccess(OpeningFilterBean data);

        void getFirstAreaSuccess(OpeningFilterBean data);

        void getOpeningClientSuccess(OpeningFilterBean data);

        void getOpeningAreaSuccess(OpeningFilterBean data);

        void getShareDataSuccess(ShareDataBean bean);

        void getOpeningAccountSuccess(OpeningAccountBean data);

        /**
         * Reached only when the list request returns errcode 120038 with goodsid 2; every other
         * result of that request calls hideTipView.
         */
        void showTipView(String msg);

        void hideTipView();
    }

}
