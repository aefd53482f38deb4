/*
 * Makes the three order-screen requests through RetrofitHelper, each bound to the fragment's
 * lifecycle and reported back through the view callbacks. Parameters go as a string map, and a
 * failure toasts its message and calls getDataFail, which also stops the list spinners. The
 * account and share requests show a loading dialog on subscribe and dismiss it in both outcomes. A
 * successful opening-account call leads straight into getShareData.
 */
package com.tsy.welfare.ui.order.main;

import com.tsy.welfare.bean.BaseHttpBean;
import com.tsy.welfare.bean.ShareDataBean;
import com.tsy.welfare.network.FilterObserver;
import com.tsy.welfare.network.RetrofitHelper;
import com.tsy.welfare.ui.order.bean.OrderBean;
import com.tsy.welfare.ui.search.bean.OpeningAccountBean;
import com.tsy.welfare.utils.Toasts;
import com.tsy.welfarelib.ui.mvp.BasePresenter;
import com.tsy.welfarelib.ui.mvp.IBaseView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class OrderPagePresenter extends BasePresenter<OrderFragment> implements IOrderPageContract.Presenter {

    public OrderPagePresenter(IBaseView baseView) {
        super(baseView);
    }

    @Override
    public void getOrderList(int pageNum, int pageSize, int state, final boolean isClear) {
        Map<String, String> map = new HashMap<>();
        // Every value is sent as a string, so page 2 becomes "2"; the view's state goes out under
        // the key status.
        map.put("currentPage", pageNum + "");
        map.put("pageSize", pageSize + "");
        map.put("status", state + "");
        // bindToLifecycle ends the request along with the view's lifecycle.
        RetrofitHelper.instance().getOrderList(map)
                .compose(mView.<BaseHttpBean<OrderBean>>bindToLifecycle())
                .subscribe(new FilterObserver<BaseHttpBean<OrderBean>>() {
                    @Override
                    protected void onToast(String errMsg) {
                        Toasts.showShort(errMsg);
                        mView.getDataFail(errMsg);
                    }

                    @Override
                    protected void onSuccess(BaseHttpBean<OrderBean> bean) {
                        // bean.getData may be null, and getDataSuccess then only stops the
                        // spinners.
                        mView.getDataSuccess(bean.getData(), isClear);
                    }
                });
    }

    @Override
    public void getOpeningAccount(final int logid) {
        Map<String, String> map = new HashMap<>();
        map.put("logid", logid + "");
        // source is always sent as 3 from here.
        map.put("source", "3");
        RetrofitHelper.instance().getOpeningAccount(map)
                .compose(mView.<BaseHttpBean<OpeningAccountBean>>bindToLifecycle())
                .subscribe(new FilterObserver<BaseHttpBean<OpeningAccountBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The loading dialog opens as soon as the request is subscribed, before
                        // any answer.
                        showLoadingDialog("正在操作");
                    }

                    @Override
                    protected void onToast(String errMsg) {
                        dismissLoadingDialog();
                        Toasts.showShort(errMsg);
                        mView.getDataFail(errMsg);

                    }

                    @Override
                    protected void onSuccess(BaseHttpBean<OpeningAccountBean> bean) {
                        dismissLoadingDialog();
                        // The server message is toasted whatever the errcode.
                        Toasts.showShort(bean.getMsg());
                        // Only errcode 0 stores the result and chains getShareData with the same
                        // logid, which opens its own loading dialog.
                        if (bean.getErrcode() == 0) {//申请开号成功
                            mView.getOpeningAccountSuccess(bean.getData());
                            getShareData(logid);
                        }
                    }
                });
    }

    @Override
    public void getShareData(int logid) {
        Map<String, String> map = new HashMap<>();
        map.put("logid", logid + "");
        RetrofitHelper.instance().getShareData(map)
                .compose(mView.<BaseHttpBean<ShareDataBean>>bindToLifecycle())
                .subscribe(new FilterObserver<BaseHttpBean<ShareDataBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        showLoadingDialog("正在操作");
                    }

                    @Override
                    protected void onToast(String errMsg) {
                        dismissLoadingDialog();
                        Toasts.showShort(errMsg);
                        mView.getDataFail(errMsg);

                    }

                    @Override
                    protected void onSuccess(BaseHttpBean<ShareDataBean> bean) {
                        dismissLoadingDialog();
                        // A nonzero errcode ends quietly: the dialog closes, with no toast and no
                        // getDataFail call.
                        if (bean.getErrcode() == 0) {//获取分享数据成功
                            mView.getShareDataSuccess(bean.getData());
                        }
                    }
                });

    }
}
