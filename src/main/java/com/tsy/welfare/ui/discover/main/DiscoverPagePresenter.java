/*
 * Fetches the discover page's data through RetrofitHelper: a paged list filtered by game names,
 * and a separate discovery payload. Each request is bound to the view's lifecycle with
 * compose(mView.bindToLifecycle()). Results come back through FilterObserver: onSuccess passes the
 * response's data to the view, and onToast shows the message. Only the list request also reports a
 * failure to the view.
 */
package com.tsy.welfare.ui.discover.main;

import com.tsy.welfare.bean.BaseHttpBean;
import com.tsy.welfare.network.FilterObserver;
import com.tsy.welfare.network.NetWorkHelper;
import com.tsy.welfare.network.RetrofitHelper;
import com.tsy.welfare.ui.discover.bean.DiscoverListBean;
import com.tsy.welfare.ui.discover.bean.DiscoveryBean;
import com.tsy.welfare.utils.Toasts;
import com.tsy.welfarelib.ui.mvp.BasePresenter;
import com.tsy.welfarelib.ui.mvp.IBaseView;

import java.util.HashMap;
import java.util.Map;

public class DiscoverPagePresenter extends BasePresenter<DiscoverFragment> implements IDiscoverPageContract.Presenter {

    public DiscoverPagePresenter(IBaseView view) {
        super(view);
    }

    @Override
    public void getDisCoverOrderList(final int pageNum, int pageSize, String gameNames, final boolean isClear) {

        Map<String, String> map = new HashMap<>();
        map.put("currentPage", "" + pageNum);
        map.put("pageSize", "" + pageSize);
        map.put("gameNames", gameNames);
        // The verify string joins pageSize, pageNum and gameNames in that order, not in the map's
        // order: pageSize 10, pageNum 2 and gameNames "abc" give "102abc".
        map.put("verifyCode", NetWorkHelper.getVerifyCode(pageSize + "" + pageNum + gameNames));

        RetrofitHelper.instance().getDisCoverOrderList(map)
                .compose(mView.bindToLifecycle())
                .subscribe(new FilterObserver<BaseHttpBean<DiscoverListBean>>() {
                    @Override
                    protected void onToast(String msg) {
                        Toasts.showShort(msg);
                        mView.getDataFail(msg);
                    }

                    @Override
                    protected void onSuccess(BaseHttpBean<DiscoverListBean> t) {
                        mView.getDataSuccess(t.getData(), isClear);
                    }
                });
    }

    @Override
    public void getDiscovery() {
        RetrofitHelper.instance().getDiscovery()
                .compose(mView.bindToLifecycle())
                .subscribe(new FilterObserver<BaseHttpBean<DiscoveryBean>>() {
                    @Override
                    protected void onToast(String msg) {
                        // Unlike the list request, a failure here is only shown as a toast, and
                        // the view gets no callback.
                        Toasts.showShort(msg);
                    }

                    @Override
                    protected void onSuccess(BaseHttpBean<DiscoveryBean> t) {
                        mView.getDiscoverySuccess(t.getData());
                    }
                });
    }
}
