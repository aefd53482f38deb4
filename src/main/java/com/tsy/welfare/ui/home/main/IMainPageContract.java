/*
 * Declares the home page's two sides as nested interfaces: Presenter takes requests such as paging
 * by pageNum and pageSize, and View receives the results or a failure message. The isClear flag
 * passed to getMainData comes back in getDataSuccess.
 */
package com.tsy.welfare.ui.home.main;

import com.tsy.welfare.bean.ShareDataBean;
import com.tsy.welfare.ui.home.bean.MainDataBean;
import com.tsy.welfare.ui.search.bean.OpeningAccountBean;

/**
 * 首页契约类
 *
 */
public interface IMainPageContract {

    interface View {
        void getDataFail(String msg);
        void getDataSuccess(MainDataBean mainDataBean, boolean isClear);
        void checkSuccess(MainDataBean.AccountList account);
        void dealCenterView();
        void getShareDataSuccess(ShareDataBean shareDataBean);
        void getOpeningAccountSuccess(OpeningAccountBean openingAccountBean);
    }

    interface Presenter {
        void getMainData(int pageNum, int pageSize, boolean isClear);
        void checkAccount(String id, MainDataBean.AccountList account);
        void getShareData(int logid);
        void getOpeningAccount(int logid);
        void isShowOpenAccount();
    }
}
