/*
 * Shows a paged, pull-to-refresh list of orders, filtered by a state taken from the fragment
 * arguments. The fragment asks OrderPagePresenter for pages and gets results back through the
 * IOrderPageContract.View callbacks. Those callbacks merge each page into the list given to
 * OrderAdapter and switch load-more and the no-more footer on or off. Tapping an order sends a
 * logged-in user to an action chosen by its status: fetching share data, showing a wait or failure
 * dialog, or opening the account screen. A fetched share payload drives a WeChat share, and once
 * its success dialog is dismissed the list reloads from page one.
 */
package com.tsy.welfare.ui.order.main;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tsy.welfare.R;
import com.tsy.welfare.app.TSYWelfareApplication;
import com.tsy.welfare.bean.ShareDataBean;
import com.tsy.welfare.share.ShareSuccessCallBack;
import com.tsy.welfare.share.WxShare;
import com.tsy.welfare.ui.order.adapter.OrderAdapter;
import com.tsy.welfare.ui.order.bean.OrderBean;
import com.tsy.welfare.ui.order.view.BargainDividerItemDecoration;
import com.tsy.welfare.ui.order.view.OrderSuccessActivity;
import com.tsy.welfare.ui.order.view.WrapContentLinearLayoutManager;
import com.tsy.welfare.ui.search.bean.OpeningAccountBean;
import com.tsy.welfare.ui.search.view.OnItemClick;
import com.tsy.welfare.utils.DialogUtil;
import com.tsy.welfare.utils.IntentUtil;
import com.tsy.welfare.utils.QQUtil;
import com.tsy.welfare.utils.UMengUtil;
import com.tsy.welfare.utils.UserUtil;
import com.tsy.welfare.utils.ViewUtil;
import com.tsy.welfare.widget.dialog.bottomdialog.BaseDialog;
import com.tsy.welfare.wxapi.WXEntryActivity;
import com.tsy.welfare.wxapi.WXObservable;
import com.tsy.welfare.wxapi.WXObserve;
import com.tsy.welfarelib.ui.RxPageMvpFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class OrderFragment extends RxPageMvpFragment<OrderPagePresenter> implements IOrderPageContract.View, OnRefreshListener, OnLoadmoreListener, WXObserve {

    @BindView(R.id.layout_no_content)
    LinearLayout layout_no_content;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mLayoutRefresh;
    @BindView(R.id.order_fragment_recyclerview)
    RecyclerView mRecyclerGood;
    @BindView(R.id.layout_title)
    ConstraintLayout layout_title;
    @BindView(R.id.text_title)
    TextView text_title;
    private TSYWelfareApplication app;
    /**
     * Backing list given to OrderAdapter; getDataSuccess clears or extends it before notifying the
     * adapter, and dealOrder reads it by the tapped position.
     */
    private List<OrderBean.OrderEntity> data = new ArrayList<>();
    private OrderAdapter orderAdapter;
    WrapContentLinearLayoutManager linearLayoutManager;
    /**
     * Last page number loaded; it starts at 1, onRefresh resets it, and only an appended page that
     * arrives raises it.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Status filter sent with every list request; it is 0 unless the arguments carry order_state,
     * and 0 also decides whether the title bar shows.
     */
    private int state = 0;
    /**
     * Latest result of getOpeningAccount, stored by getOpeningAccountSuccess.
     */
    OpeningAccountBean openingAccountBean = null;

    @Override
    public OrderPagePresenter createPresenter() {
        return new OrderPagePresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_order_main;
    }

    @Override
    public void finishCreateView(Bundle savedInstanceState) {
        app = TSYWelfareApplication.getInstance();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Read before initView, because initView uses state both for title visibility and for
            // the first request.
            state = bundle.getInt("order_state", 0);
        }

        initView();
    }

    private void initView() {
        //注册微信回调监听
        WXObservable.getWXObservable().addObserver(this);
        int statusBarHeight = ViewUtil.getStatusBarHeight(getApplicationContext());
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout_title.getLayoutParams();
        // The bar grows by the status bar height in both cases, but only state 0 shows it, with
        // top padding equal to that height so the title sits below the status bar. Example: a 48px
        // bar with a 24px status bar becomes 72px, with 24px of padding.
        layoutParams.height += statusBarHeight;
        if (state == 0) {
            layout_title.setVisibility(View.VISIBLE);
            layout_title.setPadding(0, statusBarHeight, 0, 0);
        } else {
            layout_title.setVisibility(View.GONE);
        }
        text_title.getPaint().setFakeBoldText(true);
        mLayoutRefresh.setOnRefreshListener(this);
        mLayoutRefresh.setOnLoadmoreListener(this);
        BargainDividerItemDecoration dividerItemDecoration = new BargainDividerItemDecoration(getContext(),
                LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_good_list_new));
        linearLayoutManager = new WrapContentLinearLayoutManager(getContext());
        mRecyclerGood.setLayoutManager(linearLayoutManager);
        orderAdapter = new OrderAdapter(getContext(), data);
        orderAdapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onClick(int position) {
                //处理各种不同状态的订单
                if (!UserUtil.isLogin()) {
                    // A logged-out user is sent to login instead of acting on the order.
                    IntentUtil.goLogin(OrderFragment.this.getActivity());
                } else {
                    dealOrder(position);
                }
            }
        });
        mRecyclerGood.setAdapter(orderAdapter);
        // The first page loads here rather than in loadData, which is empty; isClear true makes
        // the result replace the list.
        mPresenter.getOrderList(pageNum, pageSize, state, true);


    }

    @OnClick({R.id.layout_buy_customservice})
    public void onViewClicked(View view) {
        // Ignores a second tap that ViewUtil judges to come too soon after the first.
        if (ViewUtil.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.layout_buy_customservice:
                QQUtil.communicationWithQQServer(getContext());
                UMengUtil.clickCount(getActivity(), "order_event_serviceAcation");
                break;
        }

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again, autoRefresh runs the refresh listener,
        // here onRefresh, so page one is loaded again.
        if (!hidden) {
            //更新数据
            mLayoutRefresh.autoRefresh();
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void getDataFail(String msg) {
        // On failure only the spinners stop; the list, pageNum and footer stay as they were, so
        // the same page can be asked for again.
        mLayoutRefresh.finishRefresh();
        mLayoutRefresh.finishLoadmore();
    }

    @Override
    public void getDataSuccess(OrderBean orderBean, boolean isClear) {
        mLayoutRefresh.finishRefresh();
        mLayoutRefresh.finishLoadmore();
        // A null bean only stops the spinners.
        if (orderBean != null) {
            if (isClear) {
                data.clear();
            } else {
                // Only appended pages advance pageNum: with pageNum 1, load-more asks for page 2,
                // and a successful answer sets pageNum to 2.
                pageNum++;
            }
            if (orderBean.getList() != null) {
                data.addAll(orderBean.getList());
            }
            // An empty list after merging swaps the whole refresh layout out for the no-content
            // view.
            if (data.size() == 0) {
                layout_no_content.setVisibility(View.VISIBLE);
                mLayoutRefresh.setVisibility(View.GONE);
            } else {
                layout_no_content.setVisibility(View.GONE);
                mLayoutRefresh.setVisibility(View.VISIBLE);
            }
            orderAdapter.notifyDataSetChanged();
            if (orderBean.getList() != null) {
                // A short page marks the end. With pageSize 10, a page of 7 disables load-more and
                // adds the no-more-data footer, while a full page of 10 turns load-more back on
                // and removes the footer. A null list leaves this state as it was.
                if (orderBean.getList().size() < pageSize) {
                    mLayoutRefresh.setEnableLoadmore(false);
                    LayoutInflater inflater = LayoutInflater.from(getContext());
                    orderAdapter.addFooterView(inflater.inflate(R.layout.layout_nomoredata, mRecyclerGood, false));
                } else {
                    mLayoutRefresh.setEnableLoadmore(true);
                    orderAdapter.removeFooterView();
                }
            }


        }
    }

    @Override
    public void getOpeningAccountSuccess(OpeningAccountBean openingAccountBean) {
        this.openingAccountBean = openingAccountBean;
    }

    @Override
    public void getShareDataSuccess(final ShareDataBean shareDataBean) {

        //分享成功弹窗消失后，刷新页面
        BaseDialog.DialogDisMissListener dialogDisMissListener = new BaseDialog.DialogDisMissListener() {
            @Override
            public void onDisMiss() {
                // autoRefresh runs onRefresh, so the list reloads from page one after a successful
                // share.
                mLayoutRefresh.autoRefresh();
            }
        };
        BaseDialog.DialogClickListener clickListener = new BaseDialog.DialogClickListener() {
            @Override
            public void onClick() {
                WxShare wxShareUtils = WxShare.getInstance();
                // Shares the server's WeChat link, title, content and a cover image built from the
                // image host plus title_img; the log id must parse as an int. The success callback
                // shows a dialog that carries the dismiss listener above.
                wxShareUtils.share(getContext(), WXEntryActivity.APP_ID, shareDataBean.getWechatlist().getUrl(), shareDataBean.getWechatlist().getTitle(), shareDataBean.getWechatlist().getContent(), null, shareDataBean.getImageServerHost() + shareDataBean.getWechatlist().getTitle_img(), Integer.parseInt(shareDataBean.getLogid()), new ShareSuccessCallBack() {
                    @Override
                    public void onSuccess() {
                        DialogUtil.showSuccessDialog(getContext(), null, dialogDisMissListener);

                    }
                });
            }
        };
        // Nothing is shared until the user taps inside this share dialog.
        DialogUtil.showShareDialog(getContext(), clickListener);
    }


    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // pageNum is advanced once the page has come, so a failed page is asked for again.
        mPresenter.getOrderList(pageNum + 1, pageSize, state, false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting pageNum makes later load-more requests count on from page one.
        pageNum = 1;
        mPresenter.getOrderList(pageNum, pageSize, state, true);
    }

    /**
     * 处理订单
     */
    private void dealOrder(int position) {
        // position indexes data directly, so it must fall within the list the adapter was given.
        OrderBean.OrderEntity order = data.get(position);
        final String goodsid = order.getGoodsid();
        final String status = order.getStatus();
        // Analytics counts status 3 as an account pickup and every other status as an account-list
        // tap, before any branching on goodsid.
        if ("3".equals(status)) {//提取账号事件
            UMengUtil.clickCount(getActivity(), "order_event_drawAccountAcation");
        } else {
            UMengUtil.clickCount(getActivity(), "order_event_accountListAcation");
        }
        // Both goodsid branches act the same for each status, except status 3, which opens
        // OrderSuccessActivity with type 3 here and type 2 for other goods.
        if ("3".equals(goodsid)) {
            switch (status) {
                case "1"://分享领号
                    // Status 1 fetches share data for this order id; the answer returns through
                    // getShareDataSuccess.
                    int orderId = Integer.parseInt(order.getId());
                    mPresenter.getShareData(orderId);
                    break;
                case "2"://等待开号
                    // The click listener is empty, so the wait dialog adds no action of its own.
                    BaseDialog.DialogClickListener clickListener = new BaseDialog.DialogClickListener() {
                        @Override
                        public void onClick() {

                        }
                    };
                    DialogUtil.showWaitDialog(getContext(), clickListener);
                    break;
                case "3"://获取账号密码
                    OrderSuccessActivity.launch(getContext(), 3, order.getAccount(), order.getPassword());
                    break;
                case "4"://开号失败
                case "5":

                    //弹出失败说明弹窗
                    DialogUtil.showFailDialog(getContext(), null);
                    break;
                // Statuses not listed above are ignored.
                default:
                    break;
            }
        } else {//根据不同的状态选择不同的详情页
            switch (status) {
                case "1"://分享领号
                    int orderId = Integer.parseInt(order.getId());
                    mPresenter.getShareData(orderId);
                    break;
                case "2"://等待开号
                    BaseDialog.DialogClickListener clickListener = new BaseDialog.DialogClickListener() {
                        @Override
                        public void onClick() {

                        }
                    };
                    DialogUtil.showWaitDialog(getContext(), clickListener);
                    break;
                case "3"://获取账号密码
                    OrderSuccessActivity.launch(getContext(), 2, order.getAccount(), order.getPassword());
                    break;
                case "4"://开号失败
                case "5":

                    //弹出失败说明弹窗
                    DialogUtil.showFailDialog(getContext(), null);
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public void update(Observable o, Object arg) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the addObserver call in initView.
        WXObservable.getWXObservable().deleteObserver(this);
    }
}
