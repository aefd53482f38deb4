/*
 * Pairs the discover page's view callbacks with its two presenter requests. The view gets list
 * data with the caller's isClear flag, or a failure message, and separately the discovery data.
 */
package com.tsy.welfare.ui.discover.main;

import com.tsy.welfare.ui.discover.bean.DiscoverListBean;
import com.tsy.welfare.ui.discover.bean.DiscoveryBean;

public interface IDiscoverPageContract {
    interface View {
        void getDataSuccess(DiscoverListBean bean, boolean isClear);

        void getDataFail(String msg);

        void getDiscoverySuccess(DiscoveryBean bean);
    }

    interface Presenter {
        void getDisCoverOrderList(int pageNum, int pageSize, String gameNames, boolean isClear);

        void getDiscovery();
    }
}
