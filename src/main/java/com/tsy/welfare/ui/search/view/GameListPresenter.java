/*
 * Presenter for the game list screen; each method puts its arguments into a string-keyed map,
 * calls a RetrofitHelper endpoint and ties the stream to the view's lifecycle with bindToLifecycle
 * before subscribing. Results go back through the IGameListContract.View callbacks: a success
 * method with the payload, or getDataFail with a message. checkAccount, getOpeningAccount and
 * getShareData show a loading dialog on subscribe and dismiss it in their result and error paths,
 * while the four filter calls show none. getOpeningAccount can chain into getShareData for the
 * same logid when the server answers with errcode 120019.
 */
package com.tsy.welfare.ui.search.view;

import com.tsy.welfare.bean.BaseHttpBean;
import com.tsy.welfare.bean.ShareDataBean;
import com.tsy.welfare.network.FilterObserver;
import com.tsy.welfare.network.RetrofitHelper;
import com.tsy.welfare.ui.search.bean.FillFirstRechargeBean;
import com.tsy.welfare.ui.search.bean.GameListBean;
import com.tsy.welfare.ui.search.bean.OpeningAccountBean;
import com.tsy.welfare.ui.search.bean.OpeningFilterBean;
import com.tsy.welfare.utils.Toasts;
import com.tsy.welfarelib.ui.mvp.BasePresenter;
import com.tsy.welfarelib.ui.mvp.IBaseView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class GameListPresenter extends BasePresenter<GameListActivity> implements IGameListContract.Presenter {


    public GameListPresenter(IBaseView mView) {
        super(mView);
    }

    /**
     * Sends id under the key game2clientid; on errcode 0 it hands the same gameListInfo it was
     * given back to checkSuccess, so the view knows which list item passed. Any other errcode that
     * reaches onSuccess only closes the dialog.
     */
    @Override
    public void checkAccount(String id, GameListBean.ListBean gameListInfo) {
        Map<String, String> map = new HashMap<>();
        map.put("game2clientid", id);

        RetrofitHelper.instance().checkAccount(map)
                .compose(mView.bindToLifecycle())
                .subscribe(new FilterObserver<BaseHttpBean<FillFirstRechargeBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Calls through to FilterObserver's own onSubscribe before showing the
                        // dialog.
                        super.onSubscribe(d);
                        showLoadingDialog("正在提交");
                    }

                    @Override
                    protected void onToast(String tip) {
                        // The failure tip closes the dialog before the toast, so the dialog does
                        // not stay up after an error.
                        dismissLoadingDialog();
                        Toasts.showShort(tip);

                    }

                    @Override
                    protected void onSuccess(BaseHttpBean<FillFirstRechargeBean> bean) {
                        dismissLoadingDialog();
                        if (bean != null && bean.getErrcode() == 0) {
                            mView.checkSuccess(gameListInfo);
                        }
                    }
                });
    }


    /**
     * Uses a plain Observer and checks errcode itself: 0 delivers the data, 120019 switches to
     * getShareData and anything else toasts the server message. For example logid 57 sends
     * {"logid":"57","source":"3"}, with source always fixed to "3".
     */
    @Override
    public void getOpeningAccount(int logid) {
        Map<String, String> map = new HashMap<>();
        map.put("logid", "" + logid);
        map.put("source", "3");
        RetrofitHelper.instance().getOpeningAccount(map)
                .compose(mView.bindToLifecycle())
                .subscribe(new Observer<BaseHttpBean<OpeningAccountBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // No super call here because this observer does not extend FilterObserver.
                        showLoadingDialog("正在操作");
                    }

                    @Override
                    public void onNext(BaseHttpBean<OpeningAccountBean> bean) {
                        dismissLoadingDialog();
                        if(bean.getErrcode() == 0){
                            mView.getOpeningAccountSuccess(bean.getData());
                        }else {
                            // Instead of showing an error, this code makes a second request with
                            // the same logid, whose result arrives through getShareDataSuccess.
                            if(120019 == bean.getErrcode()){
                                //生成分享数据
                                getShareData(logid);
                            }else {
                                Toasts.showShort(bean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parsing error is both toasted and reported to the view,
                        // always with the same fixed text.
                        dismissLoadingDialog();
                        Toasts.showShort("获取数据失败");
                        mView.getDataFail("获取数据失败");
                    }

                    @Override
                    public void onComplete() {
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Reached either from the view or from getOpeningAccount's 120019 branch; only the logid is
     * sent.
     */
    @Override
    public void getShareData(int logid) {
        Map<String, String> map = new HashMap<>();

        map.put("logid", logid+"");

        RetrofitHelper.instance().getShareData(map)
                .compose(mView.bindToLifecycle())
                .subscribe(new FilterObserver<BaseHttpBean<ShareDataBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        showLoadingDialog("正在操作");
                    }

                    @Override
                    protected void onToast(String tip) {
                        dismissLoadingDialog();
                        Toasts.showShort(tip);
                        // Unlike checkAccount's tip path, this one also tells the view the request
                        // failed.
                        mView.getDataFail(tip);
                    }

                    @Override
                    protected void onSuccess(BaseHttpBean<ShareDataBean> bean) {
                        dismissLoadingDialog();

                        if(bean.getErrcode() == 0){
                            mView.getShareDataSuccess(bean.getData());
                        }
                    }
                });
    }

    /**
     * Sends type and gameid to getFirstRechargeFilter; getFirstRechargeArea sends the same keys to
     * the same endpoint and differs only in which view callback gets the result.
     */
    @Override
    public void getFirstRechargeClient(int type, int gameid) {
        Map<String, String> map = new HashMap<>();

        map.put("type", type+"");
        map.put("gameid", gameid+"");

        RetrofitHelper.instance().getFirstRechargeFilter(map)
                .compose(mView.bindToLifecycle())
                .subscribe(new FilterObserver<BaseHttpBean<OpeningFilterBean>>() {
                    @Override
                    protected void onToast(String tip) {
                        Toasts.showShort(tip);
                        mView.getDataFail(tip);
                    }

                    @Override
                    protected void onSuccess(BaseHttpBean<OpeningFilterBean> bean) {
                        // Forwards getData() as it is, with no errcode check here and no loading
                        // dialog on this path.
                        mView.getFirstClientSuccess(bean.getData());
                    }
                });
    }

    @Override
    public void getFirstRechargeArea(int type, int gameid) {
        Map<String, String> map = new HashMap<>();

        map.put("type", type+"");
        map.put("gameid", gameid+"");

        RetrofitHelper.instance().getFirstRechargeFilter(map)
                .compose(mView.bindToLifecycle())
                .subscribe(new FilterObserver<BaseHttpBean<OpeningFilterBean>>() {
                    @Override
                    protected void onToast(String tip) {
                        Toasts.showShort(tip);
                        mView.getDataFail(tip);
                    }

                    @Override
                    protected void onSuccess(BaseHttpBean<OpeningFilterBean> bean) {
                        mView.getFirstAreaSuccess(bean.getData());
                    }
                });
    }

    /**
     * Same pattern as the recharge filters but with clientid added and getOpeningFilter as the
     * endpoint; its area counterpart below differs only in the callback.
     */
    @Override
    public void getOpeningAccountClient(int type, int gameid, int clientid) {
        Map<String, String> map = new HashMap<>();

        map.put("type", type+"");
        map.put("gameid", gameid+"");
        map.put("clientid", clientid+"");

        RetrofitHelper.instance().getOpeningFilter(map)
                .compose(mView.bindToLifecycle())
                .subscribe(new FilterObserver<BaseHttpBean<OpeningFilterBean>>() {
                    @Override
                    protected void onToast(String tip) {
                        Toasts.showShort(tip);
                        mView.getDataFail(tip);
                    }

                    @Override
                    protected void onSuccess(BaseHttpBean<OpeningFilterBean> bean) {
                        mView.getOpeningClientSuccess(bean.getData());
                    }
                });
    }

    @Override
    public void getOpeningAccountArea(int type, int gameid, int clientid) {
        Map<String, String> map = new HashMap<>();

        map.put("type", type+"");
        map.put("gameid", gameid+"");
        map.put("clientid", clientid+"");

        RetrofitHelper.instance().getOpeningFilter(map)
                .compose(mView.bindToLifecycle())
                .subscribe(new FilterObserver<BaseHttpBean<OpeningFilterBean>>() {
                    @Override
                    protected void onToast(String tip) {
                        Toasts.showShort(tip);
                        mView.getDataFail(tip);
                    }

                    @Override
                    protected void onSuccess(BaseHttpBean<OpeningFilterBean> bean) {
                        mView.getOpeningAreaSuccess(bean.getData());
                    }
                });
    }

    /**
     * Turns each number into its decimal string (page 1, size 10 sends "1" and "10") and puts
     * serviceareaname in unchanged. isClear is not sent; it is handed back to getDataSuccess so
     * the view can tell a fresh load from a further page.
     */
    @Override
    public void getfreeaccountList(int currentPage, int pageSize, int goodsid, int gameid, int clientid, String serviceareaname,boolean isClear) {
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", currentPage + "");
        map.put("pageSize", pageSize + "");
        map.put("goodsid", goodsid + "");
        map.put("gameid", gameid + "");
        map.put("clientid", clientid + "");
        map.put("serviceareaname", serviceareaname);
        RetrofitHelper.instance()
                .getfreeaccountList(map)
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<BaseHttpBean<GameListBean>>() {
                    @Override
                    public void accept(BaseHttpBean<GameListBean> baseHttpBean) throws Exception {
                        dismissLoadingDialog();
                        // A null body only closes the dialog; the view gets neither data nor a
                        // failure.
                        if (baseHttpBean != null) {
                            if (baseHttpBean.getErrcode() == 0) {
                                mView.getDataSuccess(baseHttpBean.getData(), isClear);
                                mView.hideTipView();
                            } else if (baseHttpBean.getErrcode() == 120038 && goodsid == 2) {
                                mView.getDataSuccess(baseHttpBean.getData(), isClear);
                                mView.showTipView(baseHttpBean.getMsg());
                            } else {
                                mView.hideTipView();
                                Toasts.showShort(baseHttpBean.getMsg());
                                mView.getDataFail(baseHttpBean.getMsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Stream errors report failure to the view without a toast, unlike the
                        // server-error branch above.
                        dismissLoadingDialog();
                        mView.getDataFail("获取数据失败");
                    }
                });
    }
}
