/*
 * Home page presenter that sends RetrofitHelper requests and hands the results back to the
 * MainFragment view through mView callbacks. Most requests build a string-valued parameter map,
 * apply the view's bindToLifecycle transformer, and subscribe with a FilterObserver whose
 * onSuccess and onToast hooks carry the result and message paths. getOpeningAccount reads the raw
 * error code itself and starts getShareData for one code. isShowOpenAccount stores its result in
 * application-wide fields and then calls dealCenterView.
 */
package com.tsy.welfare.ui.home.main;

import com.tsy.welfare.app.TSYWelfareApplication;
import com.tsy.welfare.bean.BaseHttpBean;
import com.tsy.welfare.bean.OpenAccountPowerBean;
import com.tsy.welfare.bean.ShareDataBean;
import com.tsy.welfare.network.FilterObserver;
import com.tsy.welfare.network.RetrofitHelper;
import com.tsy.welfare.ui.home.bean.MainDataBean;
import com.tsy.welfare.ui.search.bean.FillFirstRechargeBean;
import com.tsy.welfare.ui.search.bean.OpeningAccountBean;
import com.tsy.welfare.utils.Toasts;
import com.tsy.welfarelib.ui.mvp.BasePresenter;
import com.tsy.welfarelib.ui.mvp.IBaseView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class MainPagePresenter extends BasePresenter<MainFragment> implements IMainPageContract.Presenter {

    public MainPagePresenter(IBaseView iBaseView) {
        super(iBaseView);
    }

    @Override
    public void getMainData(int pageNum, int pageSize, boolean isClear) {
        Map<String, String> params = new HashMap<>();
        // Numbers are sent as decimal strings; for example, page 2 of size 20 becomes currentPage
        // "2" and pageSize "20".
        params.put("currentPage", pageNum + "");
        params.put("pageSize", pageSize + "");
        RetrofitHelper.instance().getMainInfo(params).compose(mView.bindToLifecycle())
                .subscribe(new FilterObserver<BaseHttpBean<MainDataBean>>() {
                    @Override
                    protected void onToast(String tips) {
                        Toasts.showShort(tips);
                        mView.getDataFail(tips);
                    }

                    @Override
                    protected void onSuccess(BaseHttpBean<MainDataBean> basebean) {
                        // isClear is never sent to the server; it is passed back unchanged to
                        // getDataSuccess together with the data.
                        mView.getDataSuccess(basebean.getData(), isClear);
                    }
                });
    }

    @Override
    public void checkAccount(String id, MainDataBean.AccountList account) {
        Map<String, String> queryParam = new HashMap<>();
        // Only the id is sent, under the key game2clientid; the account argument is captured only
        // so it can be handed to checkSuccess.
        queryParam.put("game2clientid", id);
        RetrofitHelper.instance().checkAccount(queryParam).compose(mView.bindToLifecycle()).subscribe(new FilterObserver<BaseHttpBean<FillFirstRechargeBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The dialog opens when the request is subscribed, and each result hook below
                // closes it before doing anything else.
                showLoadingDialog("正在提交");
            }

            @Override
            protected void onToast(String tips) {
                dismissLoadingDialog();
                Toasts.showShort(tips);
            }

            @Override
            protected void onSuccess(BaseHttpBean<FillFirstRechargeBean> baseHttpBean) {
                dismissLoadingDialog();
                // Only a non-null response with errcode 0 reaches checkSuccess; any other code
                // closes the dialog without telling the view.
                if (baseHttpBean != null&&baseHttpBean.getErrcode() == 0) {
                    mView.checkSuccess(account);

                }

            }
        });
    }

    /**
     * 开号信息读取
     */
    @Override
    public void getOpeningAccount(int logid) {
        Map<String, String> map = new HashMap<>();
        map.put("logid", logid + "");
        // source is always the fixed string "3", sent along with the log id.
        map.put("source", "3");
        // A plain Observer is used here, so onNext sees the raw errcode and branches on it
        // directly.
        RetrofitHelper.instance().getOpeningAccount(map)
                .compose(mView.bindToLifecycle())
                .subscribe(new Observer<BaseHttpBean<OpeningAccountBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoadingDialog("正在操作");
                    }

                    @Override
                    public void onNext(BaseHttpBean<OpeningAccountBean> baseHttpBean) {
                        dismissLoadingDialog();
                        // Code 0 delivers the data, code 120019 starts a getShareData request for
                        // the same logid, and any other code only shows the server message.
                        if (baseHttpBean.getErrcode() == 0) {
                            mView.getOpeningAccountSuccess(baseHttpBean.getData());
                        } else if (120019 == baseHttpBean.getErrcode()) {
                            getShareData(logid);
                        } else {
                            Toasts.showShort(baseHttpBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any stream error shows a fixed message and also reports it to the view
                        // through getDataFail.
                        dismissLoadingDialog();
                        Toasts.showShort("获取数据失败");
                        mView.getDataFail("获取数据失败");
                    }

                    @Override
                    public void onComplete() {
                        // Completion dismisses the dialog again, so every path that ends the
                        // request closes it.
                        dismissLoadingDialog();
                    }
                });
    }

    @Override
    public void getShareData(int logid) {
        Map<String, String> map = new HashMap<>();
        map.put("logid", logid + "");
        RetrofitHelper.instance().getShareData(map)
                .compose(mView.bindToLifecycle())
                .subscribe(new FilterObserver<BaseHttpBean<ShareDataBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        showLoadingDialog("正在操作");
                    }

                    @Override
                    protected void onToast(String tips) {
                        dismissLoadingDialog();
                        Toasts.showShort(tips);
                        mView.getDataFail(tips);
                    }

                    @Override
                    protected void onSuccess(BaseHttpBean<ShareDataBean> baseHttpBean) {
                        dismissLoadingDialog();
                        // Only errcode 0 passes data to getShareDataSuccess; any other code just
                        // closes the dialog.
                        if (baseHttpBean.getErrcode() == 0) {
                            mView.getShareDataSuccess(baseHttpBean.getData());
                        }
                    }
                });
    }

    @Override
    public void isShowOpenAccount() {
        // Unlike the other requests, this one applies no lifecycle transformer before subscribing.
        RetrofitHelper.instance().isOpenAccountEnable()
                .subscribe(new FilterObserver<BaseHttpBean<OpenAccountPowerBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    // Left empty, so a failed check leaves the open-account state already held by
                    // the application unchanged.
                    @Override
                    protected void onToast(String tips) {

                    }

                    @Override
                    protected void onSuccess(BaseHttpBean<OpenAccountPowerBean> bean) {
                        // The result is stored only when errcode is 0 and data is present. An
                        // is_show of 1 enables the open-account flag and any other value clears
                        // it, and dealCenterView then lets the view react to the new flag.
                        if (bean.getErrcode() == 0 && bean.getData() != null) {
                            TSYWelfareApplication.getInstance().openAccountPowerBean = bean.getData();
                            if (1 == bean.getData().getIs_show()) {
                                TSYWelfareApplication.getInstance().isOpenAccountEnable = true;
                            } else {
                                TSYWelfareApplication.getInstance().isOpenAccountEnable = false;
                            }
                            mView.dealCenterView();
                        }
                    }
                });
    }
}
