/*
 * Fetches the current user's profile for MineFragment. The request runs on the io scheduler, its
 * result is delivered on the main thread, and it is bound to the fragment's lifecycle. The outcome
 * is turned into a success, failure or restoreView callback on the view, each of which ends the
 * page's refresh animation. getmineAlertAd has an empty body.
 */
package com.tsy.welfare.ui.mine.main;

import com.tsy.welfare.bean.BaseHttpBean;
import com.tsy.welfare.network.FilterObserver;
import com.tsy.welfare.network.RetrofitHelper;
import com.tsy.welfare.ui.mine.bean.User;
import com.tsy.welfare.utils.Toasts;
import com.tsy.welfarelib.ui.mvp.BasePresenter;
import com.tsy.welfarelib.ui.mvp.IBaseView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MinePagePresenter extends BasePresenter<MineFragment> implements IMinePageContract.Presenter {

    public MinePagePresenter(IBaseView iBaseView) {
        super(iBaseView);
    }

    @Override
    public void getmineAlertAd() {
    }

    @Override
    public void getUserInfo() {
        RetrofitHelper.instance().getUserInfo()
                .compose(mView.<BaseHttpBean<User>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FilterObserver<BaseHttpBean<User>>() {

                    @Override
                    protected void onToast(String tip) {
                        // Shows the message and also reports failure, so the view stops its
                        // refresh indicator.
                        Toasts.showShort(tip);
                        mView.getUserInfoFail(tip);
                    }

                    @Override
                    protected void onSuccess(BaseHttpBean<User> bean) {
                        // FilterObserver reports a response without data through onToast, which
                        // finishes the refresh indicator.
                        if (bean == null || bean.getData() == null) return;
                        // Passes the profile to the view, which stores and displays it.
                        mView.getUserInfoSuccess(bean.getData());
                    }

                    @Override
                    protected void onDealEspecialCode(int errcode, String msg, BaseHttpBean<User> bean) {
                        // Errcode 1002 restores the view; other special codes end the refresh as a
                        // failure.
                        if (errcode == 1002) {
                            mView.restoreView();
                        } else {
                            mView.getUserInfoFail(msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });

    }
}
