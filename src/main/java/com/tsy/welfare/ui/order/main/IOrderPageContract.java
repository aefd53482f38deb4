/*
 * Pairs the order list screen with its presenter: Presenter methods start requests, and View
 * methods receive their results or a failure message.
 */
package com.tsy.welfare.ui.order.main;

import com.tsy.welfare.bean.ShareDataBean;
import com.tsy.welfare.ui.order.bean.OrderBean;
import com.tsy.welfare.ui.search.bean.OpeningAccountBean;

public interface IOrderPageContract {
    interface View {
        void getDataFail(String msg); //如果失败了

        void getDataSuccess(OrderBean orderBean,boolean isClear); //请求成功了

        void getOpeningAccountSuccess(OpeningAccountBean openingAccountBean);

        void getShareDataSuccess(ShareDataBean shareDataBean);
    }

    interface Presenter {
        /**
         * isClear comes back through getDataSuccess, so the view can tell a fresh first page from
         * an appended one.
         */
        void getOrderList(int pageNum, int pageSize, int state, boolean isClear);

        void getOpeningAccount(int logid);

        void getShareData(int logid);
    }
}
