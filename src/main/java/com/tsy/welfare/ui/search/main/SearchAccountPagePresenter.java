/*
 * Fetches the game list for a type through the shared Retrofit service, tied to the fragment's
 * lifecycle. A loading dialog is shown while the request runs, and the result or error tip is
 * forwarded to the view.
 */
package com.tsy.welfare.ui.search.main;

import com.tsy.welfare.bean.BaseHttpBean;
import com.tsy.welfare.bean.GameSearchEntity;
import com.tsy.welfare.network.FilterObserver;
import com.tsy.welfare.network.RetrofitHelper;
import com.tsy.welfare.utils.Toasts;
import com.tsy.welfarelib.ui.mvp.BasePresenter;
import com.tsy.welfarelib.ui.mvp.IBaseView;

import io.reactivex.disposables.Disposable;

public class SearchAccountPagePresenter extends BasePresenter<SearchAccountFragment> implements ISearchAccountPageContract.Presenter {
    public SearchAccountPagePresenter(IBaseView iBaseView) {
        super(iBaseView);
    }

    @Override
    public void requestGames(String type,boolean isEmpty) {
        RetrofitHelper.instance().allGames(type)
                .compose(mView.<BaseHttpBean<GameSearchEntity>>bindToLifecycle())
                .subscribe(new FilterObserver<BaseHttpBean<GameSearchEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The dialog opens at subscription, and both the error and success paths
                        // close it.
                        showLoadingDialog("正在加载");
                    }
                    @Override
                    protected void onToast(String tip) {
                        dismissLoadingDialog();
                        Toasts.showShort(tip);
                        // A failure shows the tip as a short toast and then passes it to the view.
                        mView.getDataFail(tip);
                    }
                    @Override
                    protected void onSuccess(BaseHttpBean<GameSearchEntity> bean) {
                        dismissLoadingDialog();
                        // The isEmpty argument of the call is echoed back unchanged with the
                        // response data.
                        mView.getDataSuccess(bean.getData(),isEmpty);
                    }
                });
    }
}
