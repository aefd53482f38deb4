/*
 * Runs the discover screen: a pull-to-refresh, load-more list of hot-sale items plus up to four
 * service shortcuts, both fetched through DiscoverPagePresenter. initView sets up the title bar,
 * the list and its adapter, then asks for page 1 and for the service list. The presenter answers
 * through getDataSuccess, getDataFail and getDiscoverySuccess. The data list is shared with
 * DiscoverAdapter, so each update changes it in place and then notifies the adapter.
 */
package com.tsy.welfare.ui.discover.main;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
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
import com.tsy.welfare.ui.discover.adapter.DiscoverAdapter;
import com.tsy.welfare.ui.discover.bean.DiscoverListBean;
import com.tsy.welfare.ui.discover.bean.DiscoveryBean;
import com.tsy.welfare.ui.html.HtmlActivity;
import com.tsy.welfare.ui.order.view.BargainDividerItemDecoration;
import com.tsy.welfare.ui.order.view.WrapContentLinearLayoutManager;
import com.tsy.welfare.ui.search.view.OnItemClick;
import com.tsy.welfare.utils.QQUtil;
import com.tsy.welfare.utils.UMengUtil;
import com.tsy.welfare.utils.ViewUtil;
import com.tsy.welfarelib.common.URLConstant;
import com.tsy.welfarelib.ui.RxPageMvpFragment;
import com.tsy.welfarelib.utils.GlideLoader;

import java.util.ArrayList;
import java.util.List;

public class DiscoverFragment extends RxPageMvpFragment<DiscoverPagePresenter> implements IDiscoverPageContract.View, OnRefreshListener, OnLoadmoreListener {


    @BindView(R.id.icon_more_service1)
    AppCompatImageView icon_more_service1;
    @BindView(R.id.text_more_service1)
    AppCompatTextView text_more_service1;
    @BindView(R.id.layout_more_service1)
    ConstraintLayout layout_more_service1;
    @BindView(R.id.icon_more_service2)
    AppCompatImageView icon_more_service2;
    @BindView(R.id.text_more_service2)
    AppCompatTextView text_more_service2;
    @BindView(R.id.layout_more_service2)
    ConstraintLayout layout_more_service2;
    @BindView(R.id.icon_more_service3)
    AppCompatImageView icon_more_service3;
    @BindView(R.id.text_more_service3)
    AppCompatTextView text_more_service3;
    @BindView(R.id.layout_more_service3)
    ConstraintLayout layout_more_service3;
    @BindView(R.id.icon_more_service4)
    AppCompatImageView icon_more_service4;
    @BindView(R.id.text_more_service4)
    AppCompatTextView text_more_service4;
    @BindView(R.id.layout_more_service4)
    ConstraintLayout layout_more_service4;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mLayoutRefresh;
    @BindView(R.id.discover_fragment_recyclerview)
    RecyclerView mRecyclerGood;
    @BindView(R.id.title_moreservice)
    AppCompatTextView title_moreservice;
    @BindView(R.id.title_hotsale)
    AppCompatTextView title_hotsale;
    @BindView(R.id.layout_title)
    ConstraintLayout layout_title;
    @BindView(R.id.page_title)
    TextView page_title;


    private TSYWelfareApplication app;
    private DiscoverAdapter discoverAdapter;
    /**
     * Handed to DiscoverAdapter by reference, so assigning a new list to this field would leave
     * the adapter showing the old one.
     */
    private List<DiscoverListBean.DiscoverBean> data = new ArrayList<>();

    /**
     * Pages start at 1. Refresh resets to 1; load more asks for the next page and counts it once it
     * has come, so a failed page is asked for again.
     */
    private int pageNum = 1;
    /**
     * Sent unchanged as the page size on every list request.
     */
    private int pageSize = 10;
    /**
     * Sent with every list request and never changed in this class.
     */
    private String gameNames = "";
    WrapContentLinearLayoutManager linearLayoutManager;

    @Override
    public DiscoverPagePresenter createPresenter() {
        return new DiscoverPagePresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_discover_main;
    }

    @Override
    public void finishCreateView(Bundle state) {
        app = TSYWelfareApplication.getInstance();

        initView();
    }

    private void initView() {
        // The title bar grows by the status bar height and is padded at the top by the same
        // amount, so its content keeps its size below the status bar; a 48 px bar with a 24 px
        // status bar becomes 72 px tall with 24 px of top padding. The cast needs layout_title's
        // parent to be a LinearLayout.
        int statusBarHeight = ViewUtil.getStatusBarHeight(getApplicationContext());
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout_title.getLayoutParams();
        params.height += statusBarHeight;
        layout_title.setPadding(0, statusBarHeight, 0, 0);
        title_moreservice.getPaint().setFakeBoldText(true);
        title_hotsale.getPaint().setFakeBoldText(true);
        page_title.getPaint().setFakeBoldText(true);
        // The fragment itself handles both the pull-to-refresh and the load-more events from the
        // refresh layout.
        mLayoutRefresh.setOnRefreshListener(this);
        mLayoutRefresh.setOnLoadmoreListener(this);
        BargainDividerItemDecoration itemDecoration = new BargainDividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        //设置分隔线
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_good_list_new));
        linearLayoutManager = new WrapContentLinearLayoutManager(getContext());
        mRecyclerGood.setLayoutManager(linearLayoutManager);
        // The adapter gets the same data list that getDataSuccess fills.
        discoverAdapter = new DiscoverAdapter(getContext(), data);
        discoverAdapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onClick(int position) {
                UMengUtil.clickCount(getActivity(), "discover_event_hotAccountListItemAcation");
                // The position indexes the shared data list, and the URL is the H5 host plus
                // taoid_, the item id and .html, so an item with id 42 opens the host followed by
                // taoid_42.html.
                String discoverItemUrl = URLConstant.H5_HOST+"taoid_"+data.get(position).getId() + ".html";
                HtmlActivity.launch(getContext(),discoverItemUrl, "商品详情");
            }
        });
        mRecyclerGood.setAdapter(discoverAdapter);

        // The first load asks for page 1 with isClear true, so its result replaces the rows, and
        // it also requests the service shortcuts.
        mPresenter.getDisCoverOrderList(pageNum, pageSize, gameNames, true);
        mPresenter.getDiscovery();



    }

    @Override
    protected void loadData() {

    }

    @Override
    public void getDataFail(String msg) {
        // Both indicators are stopped because the callback does not say whether it was a refresh
        // or a load more that failed.
        mLayoutRefresh.finishRefresh();
        mLayoutRefresh.finishLoadmore();
    }

    @Override
    public void getDataSuccess(DiscoverListBean discoverListBean, boolean isClear) {
        mLayoutRefresh.finishRefresh();
        mLayoutRefresh.finishLoadmore();
        // A null result still stops the indicators above but leaves the rows and pageNum
        // unchanged.
        if (discoverListBean != null) {

            // With isClear true (first load or refresh) the rows are replaced and pageNum stays at
            // 1; with false they are appended. For example, with pageNum at 1 a load more asks for
            // page 2, its success appends and sets pageNum to 2, and the next load more asks for
            // page 3.
            if (isClear)
                data.clear();
            if (discoverListBean.getList() != null)
                data.addAll(discoverListBean.getList());
            if (!isClear)
                pageNum++;


            // A full refresh is used for both replacing and appending, so every visible row is
            // bound again.
            discoverAdapter.notifyDataSetChanged();
        }


    }

    @Override
    public void getDiscoverySuccess(DiscoveryBean discoveryBean) {
        if (discoveryBean != null) {
            List<DiscoveryBean.ListBean> list = discoveryBean.getList();
            if (list != null) {
                // Only indices 0 to 3 map to a slot, one entry per slot. A list of six fills four
                // slots and drops the rest, and a shorter list leaves the remaining slots as laid
                // out.
                int size = list.size();

                for (int i = 0; i < size; i++) {
                    switch (i) {
                        case 0:
                            setData(layout_more_service1, icon_more_service1, text_more_service1, list.get(0));
                            break;
                        case 1:
                            setData(layout_more_service2, icon_more_service2, text_more_service2, list.get(1));
                            break;
                        case 2:
                            setData(layout_more_service3, icon_more_service3, text_more_service3, list.get(2));
                            break;
                        case 3:
                            setData(layout_more_service4, icon_more_service4, text_more_service4, list.get(3));
                            break;
                        default:
                            break;
                    }
                }
            }


        }
    }


    @OnClick({R.id.layout_buy_customservice, R.id.layout_more_service1, R.id.layout_more_service2, R.id.layout_more_service3,
            R.id.layout_more_service4})
    public void onViewClicked(View view) {
        // ViewUtil.isFastDoubleClick filters out quick repeat taps before any branch runs.
        if (!ViewUtil.isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.layout_buy_customservice:
                    //联系客服QQ
                    QQUtil.communicationWithQQServer(getContext());
                    UMengUtil.clickCount(getActivity(), "discover_event_serviceAcation");
                    break;

                // The four service layouts are bound to this method too, but they land here and do
                // nothing. Their action comes from the listener that setData installs, which
                // replaces this one on that view once the services have loaded.
                default:
                    break;
            }
        }
    }

    /**
     * Loads the icon with default_img as both placeholder and error image, sets the name, and
     * gives the layout a click listener that opens the entry's URL; bean is final so the listener
     * can use it.
     */
    private void setData(ConstraintLayout layout, AppCompatImageView imageView, AppCompatTextView textView, final DiscoveryBean.ListBean bean) {

        GlideLoader.load(getContext(), imageView, bean.getPic(), true, R.drawable.default_img, R.drawable.default_img);
        textView.setText(bean.getName());
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMengUtil.clickCount(getActivity(), "discover_event_moreServiceItemAcation");
                HtmlActivity.launch(getContext(), bean.getUrl());
            }
        });
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Asks for the page after pageNum with isClear false, while pageNum itself only advances
        // in getDataSuccess.
        mPresenter.getDisCoverOrderList(pageNum + 1, pageSize, gameNames, false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // pageNum is reset before the request, so a load more after this refresh asks for page 2
        // even if the refresh itself fails.
        pageNum = 1;
        mPresenter.getDisCoverOrderList(pageNum, pageSize, gameNames, true);
        mPresenter.getDiscovery();

    }

}
