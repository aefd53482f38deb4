/*
 * Shows the home page: a banner carousel, a horizontal strip of welfare cards, and a paged list of
 * account items, all built from the MainDataBean results the presenter returns. initView wires the
 * views and asks for page 1. After that, data comes back through getDataSuccess or getDataFail,
 * which rebuild the views or reset the paging flags. Later pages are requested when the
 * NestedScrollView reaches its bottom, not through the refresh layout's load-more.
 * Pull-to-refresh, EventBus RefreshBean events, WXObservable notifications and a dismissed share
 * dialog all call autoRefresh, which starts over from page 1. Tapping a list item either sends a
 * logged-out user to login or branches on the item's goodsid and status in dealOrder.
 */
package com.tsy.welfare.ui.home.main;

import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zallazo.core.view.convenientbanner.CBPageAdapter;
import com.zallazo.core.view.convenientbanner.CBViewHolderCreator;
import com.zallazo.core.view.convenientbanner.ConvenientBanner;
import com.zallazo.core.view.convenientbanner.OnItemClickListener;
import com.zallazo.core.view.roundCornerImageView.RoundCornerImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tsy.welfare.R;
import com.tsy.welfare.app.TSYWelfareApplication;
import com.tsy.welfare.bean.OpenAccountPowerBean;
import com.tsy.welfare.bean.RefreshBean;
import com.tsy.welfare.bean.ShareDataBean;
import com.tsy.welfare.share.ShareSuccessCallBack;
import com.tsy.welfare.share.WxShare;
import com.tsy.welfare.ui.home.adapter.MainAdapter;
import com.tsy.welfare.ui.home.bean.MainDataBean;
import com.tsy.welfare.ui.order.view.BargainDividerItemDecoration;
import com.tsy.welfare.ui.order.view.OrderSuccessActivity;
import com.tsy.welfare.ui.order.view.WrapContentLinearLayoutManager;
import com.tsy.welfare.ui.search.bean.OpeningAccountBean;
import com.tsy.welfare.ui.search.view.FillinformationActivity;
import com.tsy.welfare.ui.search.view.GameListActivity;
import com.tsy.welfare.ui.search.view.OnItemClick;
import com.tsy.welfare.utils.DeviceParams;
import com.tsy.welfare.utils.DialogUtil;
import com.tsy.welfare.utils.IntentUtil;
import com.tsy.welfare.utils.TLog;
import com.tsy.welfare.utils.UMengUtil;
import com.tsy.welfare.utils.UserUtil;
import com.tsy.welfare.utils.ViewUtil;
import com.tsy.welfare.widget.dialog.bottomdialog.BaseDialog;
import com.tsy.welfare.wxapi.WXEntryActivity;
import com.tsy.welfare.wxapi.WXObservable;
import com.tsy.welfare.wxapi.WXObserve;
import com.tsy.welfarelib.ui.RxPageMvpFragment;
import com.tsy.welfarelib.utils.GlideLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment extends RxPageMvpFragment<MainPagePresenter> implements IMainPageContract.View, OnRefreshListener, OnLoadmoreListener, WXObserve {

    private static final String TAG = MainFragment.class.getSimpleName();
    private TSYWelfareApplication app;
    @BindView(R.id.homeBanner)
    ConvenientBanner homeBanner;
    @BindView(R.id.homeNestedScrollView)
    NestedScrollView homeNestedScrollView;
    @BindView(R.id.homeGoodsRecyclerView)
    RecyclerView mRecyclerGood;
    @BindView(R.id.homeRefreshLayout)
    SmartRefreshLayout mLayoutRefresh;
    WrapContentLinearLayoutManager linearLayoutManager;
    /**
     * The same list instance is handed to MainAdapter. Clearing or appending here, followed by
     * notifyDataSetChanged, is how the adapter sees new rows. dealOrder's position also indexes
     * this list.
     */
    private List<MainDataBean.AccountList> data = new ArrayList<MainDataBean.AccountList>();
    private MainAdapter mainAdapter;
    /**
     * Set when a next-page request is sent and cleared in both getDataSuccess and getDataFail.
     * While it is true, further bottom scrolls send nothing, so one page is never requested twice
     * at once.
     */
    private boolean mIsLoadingMore = false;
    private int pageSize = 10;
    /**
     * Holds the last page that was appended. Requests ask for pageNum + 1, and the counter only
     * moves when an appended page succeeds. onRefresh sets it back to 1.
     */
    private int pageNum = 1;
    OpeningAccountBean openingAccountBean = null;
    @BindView(R.id.homeHorizontalScrollview_layout)
    LinearLayout homeHorizontalScrollview_layout;
    @BindView(R.id.layout_center)
    LinearLayout layout_center;
    @BindView(R.id.title_center)
    TextView title_center;
    @BindView(R.id.homeHorizontalScrollview)
    HorizontalScrollView homeHorizontalScrollview;

    /**
     * Holds the last non-null payload from getDataSuccess, so dealCenterView can redraw the
     * welfare strip without a new request.
     */
    private MainDataBean mainDataBean;

    @Override
    public MainPagePresenter createPresenter() {
        return new MainPagePresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_home_main;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // The application instance is read before initView, which builds views that depend on its
        // flags.
        app = TSYWelfareApplication.getInstance();
        initView();
    }

    private void initView() {
        // Both registrations are undone in onDestroy. Without that, the bus and the observable
        // would keep calling a destroyed fragment.
        EventBus.getDefault().register(this);
        WXObservable.getWXObservable().addObserver(this);
        mLayoutRefresh.setOnRefreshListener(this);
        // Only the refresh listener is attached, so load-more on the layout is off here.
        // updateRecyclerview later toggles it by page size, while actual page requests come from
        // the scroll listener below.
        mLayoutRefresh.setEnableLoadmore(false);
        BargainDividerItemDecoration itemDecoration = new BargainDividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_good_list_new));
        title_center.getPaint().setFakeBoldText(true);
        // WrapContentLinearLayoutManager is used inside the NestedScrollView, so the list is
        // measured to its full content height. That height is what the bottom check below depends
        // on.
        linearLayoutManager = new WrapContentLinearLayoutManager(getContext());

        mRecyclerGood.setLayoutManager(linearLayoutManager);

        mainAdapter = new MainAdapter(getContext(), data);
        // Clicks report an adapter position. A user who is not logged in is sent to login, and
        // nothing about the item is acted on.
        mainAdapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onClick(int position) {
                if (!UserUtil.isLogin()) {
                    IntentUtil.goLogin(MainFragment.this.getActivity());
                } else {
                    dealOrder(position);
                }
            }
        });
        mRecyclerGood.setAdapter(mainAdapter);
        homeNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // reached the bottom: load the next page
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    TLog.e(TAG, "Scroll Bottom");
                    // The call asks for the next page, counted once it has come. isClear false
                    // appends the results instead of replacing the list. Nothing is asked while a
                    // page is on its way or after the last one.
                    if (!mIsLoadingMore && !mainAdapter.haveFooterView()) {
                        mIsLoadingMore = true;
                        mPresenter.getMainData(pageNum + 1, pageSize, false);
                    }
                }
            }
        });

        // Draws the welfare strip at once, before any data has come. With a null entity, the
        // claimed counts keep whatever the layout shows by default.
        updateWelfareCenter(null);
        // Page 1 with isClear true replaces the list. Because isClear is true, getDataSuccess
        // leaves pageNum at 1.
        mPresenter.getMainData(pageNum, pageSize, true);

    }

    /**
     * Called on every successful load, so the pages are replaced with the current banner list each
     * time. The click handler reads entity.getBannerList() at the tapped position, the same list
     * passed to setPages, so positions line up.
     */
    public void addTopBanners(ConvenientBanner convenientBanner, final MainDataBean entity) {
        // Same interval that onResume restarts with after onPause stops the carousel.
        convenientBanner.startTurning(4000);
        convenientBanner.setPages(
                new CBViewHolderCreator<NetworkImageHolderView>() {
                    @Override
                    public NetworkImageHolderView createHolder() {
                        return new NetworkImageHolderView();
                    }
                }, entity.getBannerList())
                .setPageIndicator(new int[]{R.drawable.banner_pagecontrol_normal, R.drawable.banner_pagecontrol_selected})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setPageTransformer(ConvenientBanner.Transformer.valueOf(ConvenientBanner.Transformer.DefaultTransformer.getClassName()))//切换效果
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Repeated taps in quick succession are ignored. Otherwise one tap could
                        // log the click twice and open the target twice.
                        if (!ViewUtil.isFastDoubleClick()) {
                            UMengUtil.clickCount(MainFragment.this.getActivity(), entity.getBannerList().get(position).getTitle(),
                                    "home_event_topBannerAcation");
                            MainDataBean.BannerBean banner = entity.getBannerList().get(position);
                            //解析接口数据跳转
                            IntentUtil.multiplePage(getActivity(), banner.getHref(), banner.getTitle());
                        }
                    }
                });
    }

    /**
     * Rebuilds the strip from scratch on each call. Without removeAllViews first, repeated loads
     * would stack duplicate cards. The application's isOpenAccountEnable flag chooses the two
     * fixed cards or the per-game cards.
     */
    private void updateWelfareCenter(MainDataBean entity) {
        //首充福利、开局福利添加
        homeHorizontalScrollview_layout.removeAllViews();

        if (TSYWelfareApplication.getInstance().isOpenAccountEnable) {
            addOpenAccountView(entity);
        } else {
            addDefaultView();
        }
    }

    /**
     * Builds exactly two fixed cards, the first-charge card and then the opening card. Each image
     * is the screen width less 44 dp, so a 1080 px screen at density 3 gives 1080 − 132 = 948 px.
     * The first card gets a 12 dp left margin and a 20 dp right margin, and the second a 12 dp
     * right margin. That makes both outer edges 12 dp and the gap between the cards 20 dp.
     */
    private void addOpenAccountView(MainDataBean entity) {
        layout_center.setVisibility(View.VISIBLE);
        int screenWidth = DeviceParams.screenWidth(getContext());
        final int imgWidth = screenWidth - DensityUtil.dp2px(44);
        View view1 = LayoutInflater.from(getContext()).inflate(R.layout.item_home_welfarecenter_list, null);
        final ConstraintLayout layout_tradeinfo = view1.findViewById(R.id.layout_tradeinfo);
        RoundCornerImageView imageView = view1.findViewById(R.id.image_iconone);
        imageView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.pic_home_first_wealfare));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
        LinearLayout.LayoutParams layoutParams_layout_tradeinfo = (LinearLayout.LayoutParams) layout_tradeinfo.getLayoutParams();
        layoutParams.width = imgWidth;
        layoutParams.height = DensityUtil.dp2px(120);
        layoutParams_layout_tradeinfo.leftMargin = DensityUtil.dp2px(12);
        layoutParams_layout_tradeinfo.rightMargin = DensityUtil.dp2px(20);
        imageView.setLayoutParams(layoutParams);
        layout_tradeinfo.setLayoutParams(layoutParams_layout_tradeinfo);


        final TextView title = view1.findViewById(R.id.text_title);
        title.setText("首充福利号");
        title.getPaint().setFakeBoldText(true);

        TextView getBtn = view1.findViewById(R.id.text_order_state);
        getBtn.getPaint().setFakeBoldText(true);
        TextView num = view1.findViewById(R.id.text_receive_num);
        // With a null entity, or an empty count string, the count view keeps its layout default
        // instead of showing a number.
        if (entity != null) {
            if (!TextUtils.isEmpty(entity.getObtainnum_first())) {
                num.setText(entity.getObtainnum_first() + "人已领取");
            }
        }
        layout_tradeinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GameListActivity.launch(MainFragment.this.getContext(), "首充福利号", 3, 0, 0, "", true);
            }
        });

        // Each card is added in order, so the strip always lists the first-charge card before the
        // opening card.
        homeHorizontalScrollview_layout.addView(view1);

        View view2 = LayoutInflater.from(getContext()).inflate(R.layout.item_home_welfarecenter_list, null);
        final ConstraintLayout layout_tradeinfo2 = view2.findViewById(R.id.layout_tradeinfo);
        RoundCornerImageView imageView2 = view2.findViewById(R.id.image_iconone);
        imageView2.setImageDrawable(getContext().getResources().getDrawable(R.drawable.pic_home_second_wealfare));
        imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);

        ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) imageView2.getLayoutParams();
        LinearLayout.LayoutParams layoutParams_layout_tradeinfo2 = (LinearLayout.LayoutParams) layout_tradeinfo2.getLayoutParams();
        layoutParams2.width = imgWidth;
        layoutParams2.height = DensityUtil.dp2px(120);
        layoutParams_layout_tradeinfo2.rightMargin = DensityUtil.dp2px(12);
        imageView2.setLayoutParams(layoutParams2);
        layout_tradeinfo2.setLayoutParams(layoutParams_layout_tradeinfo2);


        final TextView title2 = view2.findViewById(R.id.text_title);
        title2.setText("开局福利号");
        title2.getPaint().setFakeBoldText(true);

        TextView getBtn2 = view2.findViewById(R.id.text_order_state);
        getBtn2.getPaint().setFakeBoldText(true);
        TextView num2 = view2.findViewById(R.id.text_receive_num);
        if (entity != null) {
            if (!TextUtils.isEmpty(entity.getObtainnum_open())) {
                num2.setText(entity.getObtainnum_open() + "人已领取");
            }
        }
        layout_tradeinfo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GameListActivity.launch(MainFragment.this.getContext(), "开局福利号", 2, 0, 0, "", true);
            }
        });

        homeHorizontalScrollview_layout.addView(view2);
    }

    /**
     * Creates one card per game in the application's openAccountPowerBean. If the bean or its game
     * list is null, the whole center section is hidden. A non-null but empty list leaves the
     * section visible with no cards.
     */
    private void addDefaultView() {
        OpenAccountPowerBean openAccountPowerBean = TSYWelfareApplication.getInstance().openAccountPowerBean;
        if (openAccountPowerBean != null && openAccountPowerBean.getGamelist() != null) {
            layout_center.setVisibility(View.VISIBLE);
            List<OpenAccountPowerBean.GamelistBean> gamelist = openAccountPowerBean.getGamelist();
            int screenWidth = DeviceParams.screenWidth(getContext());
            final int imgWidth = screenWidth - DensityUtil.dp2px(44);
            for (int i = 0; i < gamelist.size(); i++) {
                final OpenAccountPowerBean.GamelistBean gamelistBean = gamelist.get(i);
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_home_welfarecenter_list, null);
                final ConstraintLayout layout_tradeinfo = view.findViewById(R.id.layout_tradeinfo);
                RoundCornerImageView imageView = view.findViewById(R.id.image_iconone);
                GlideLoader.load(getContext(), imageView, gamelistBean.getGamepic());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
                LinearLayout.LayoutParams layoutParams_layout_tradeinfo = (LinearLayout.LayoutParams) layout_tradeinfo.getLayoutParams();
                layoutParams.width = imgWidth;
                layoutParams.height = DensityUtil.dp2px(120);
                // Margins follow position. With a single game, the i == 0 branch wins, so that
                // card gets 12 dp left and 20 dp right. With three games, the margins are 12/20,
                // then 20, then 12 on the right.
                if (i == 0) {
                    layoutParams_layout_tradeinfo.leftMargin = DensityUtil.dp2px(12);
                    layoutParams_layout_tradeinfo.rightMargin = DensityUtil.dp2px(20);
                } else if (i == gamelist.size() - 1) {
                    layoutParams_layout_tradeinfo.rightMargin = DensityUtil.dp2px(12);
                } else {
                    layoutParams_layout_tradeinfo.rightMargin = DensityUtil.dp2px(20);
                }
                imageView.setLayoutParams(layoutParams);
                layout_tradeinfo.setLayoutParams(layoutParams_layout_tradeinfo);

                final TextView title = view.findViewById(R.id.text_title);
                title.setText(gamelistBean.getGamename());
                title.getPaint().setFakeBoldText(true);

                TextView getBtn = view.findViewById(R.id.text_order_state);
                getBtn.getPaint().setFakeBoldText(true);
                TextView num = view.findViewById(R.id.text_receive_num);
                if (gamelistBean != null) {
                    if (!TextUtils.isEmpty(gamelistBean.getObtainnum_first())) {
                        num.setText(gamelistBean.getObtainnum_first() + "人已领取");
                    }
                }
                layout_tradeinfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UMengUtil.clickCount(MainFragment.this.getActivity(), gamelistBean.getGamename(),
                                "home_event_welfareBannerAcation");
                        // The game id string is parsed with Integer.parseInt, which throws
                        // NumberFormatException if it is not a plain integer.
                        GameListActivity.launch(MainFragment.this.getContext(), gamelistBean.getGamename(), 3,
                                Integer.parseInt(gamelistBean.getGameid()), 0, "", false);
                    }
                });

                homeHorizontalScrollview_layout.addView(view);
            }
        } else {
            layout_center.setVisibility(View.GONE);
        }
    }

    /**
     * Page size decides whether more can follow. With pageSize 10, a page of 7 adds the
     * no-more-data footer, which stops further bottom-scroll requests. A full page of 10 removes
     * any footer, so the next scroll asks again. If that next page comes back empty, its size of 0
     * adds the footer. A null account list changes neither the rows nor the footer state.
     */
    private void updateRecyclerview(MainDataBean entity, boolean isClear) {
        if (isClear) {
            data.clear();
        }
        if (entity.getAccountList() != null) {
            data.addAll(entity.getAccountList());
        }
        mainAdapter.notifyDataSetChanged();
        if (entity.getAccountList() != null) {
            if (entity.getAccountList().size() < pageSize) {
                mLayoutRefresh.setEnableLoadmore(false);
                mainAdapter.addFooterView(LayoutInflater.from(getContext()).inflate(R.layout.layout_nomoredata, mRecyclerGood, false));
            } else {
                mLayoutRefresh.setEnableLoadmore(true);
                mainAdapter.removeFooterView();
            }
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check skips restarting when the banner field has not been set.
        if (homeBanner != null) {
            homeBanner.startTurning(4000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        if (homeBanner != null) {
            homeBanner.stopTurning();
        }
    }

    /**
     * Stops the refresh indicator and lets the next bottom scroll ask again. The list and the page
     * counter keep their current values.
     */
    @Override
    public void getDataFail(String msg) {
        mLayoutRefresh.finishRefresh();
        mIsLoadingMore = false;
    }

    /**
     * A null payload only ends the refresh or the page load. Otherwise the banners, the list and
     * the welfare strip are rebuilt in that order, and the payload is kept for dealCenterView.
     */
    @Override
    public void getDataSuccess(MainDataBean mainDataBean, boolean isClear) {
        mLayoutRefresh.finishRefresh();
        mIsLoadingMore = false;
        if (mainDataBean != null) {
            // Only appended pages advance the counter. For example, pageNum 1 leads to a request
            // for page 2, whose success sets pageNum to 2, so the next scroll asks for page 3. A
            // failed request leaves pageNum unchanged, so the same page is asked for again.
            if (!isClear) {
                pageNum++;
            }
            this.mainDataBean = mainDataBean;
            addTopBanners(homeBanner, mainDataBean);
            updateRecyclerview(mainDataBean, isClear);
            updateWelfareCenter(mainDataBean);
        }
    }

    @Override
    public void getOpeningAccountSuccess(OpeningAccountBean openingAccountBean) {
        this.openingAccountBean = openingAccountBean;
    }

    /**
     * Shares the returned link, title, text and image. The image URL is the server host string
     * joined to the title image path. Integer.parseInt on the log id throws if it is not numeric.
     * Closing the success dialog calls autoRefresh, so the list reloads from page 1 and item
     * statuses update.
     */
    @Override
    public void getShareDataSuccess(ShareDataBean shareDataBean) {
        BaseDialog.DialogDisMissListener dialogDisMissListener = new BaseDialog.DialogDisMissListener() {
            @Override
            public void onDisMiss() {
                mLayoutRefresh.autoRefresh();
            }
        };
        WxShare wxShareUtils = WxShare.getInstance();
        wxShareUtils.share(getContext(), WXEntryActivity.APP_ID, shareDataBean.getWechatlist().getUrl(),
                shareDataBean.getWechatlist().getTitle(), shareDataBean.getWechatlist().getContent(), null,
                shareDataBean.getImageServerHost() + shareDataBean.getWechatlist().getTitle_img(), Integer.parseInt(shareDataBean.getLogid()),
                new ShareSuccessCallBack() {
                    @Override
                    public void onSuccess() {
                        DialogUtil.showSuccessDialog(getContext(), null, dialogDisMissListener);
                    }
                });
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Starts over from page 1 and replaces the list. It also asks the presenter about
        // open-account availability, and dealCenterView can redraw the strip from the stored
        // payload when called.
        pageNum = 1;
        mPresenter.getMainData(pageNum, pageSize, true);
        mPresenter.isShowOpenAccount();
    }

    /**
     * Delivered on the main thread, so autoRefresh and the onRefresh reload it leads to touch
     * views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccessTorefresh(RefreshBean entity) {
        mLayoutRefresh.autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register and addObserver calls in initView.
        EventBus.getDefault().unregister(this);
        WXObservable.getWXObservable().deleteObserver(this);
    }

    /**
     * Runs after a checkAccount request from dealOrder. It opens the form with that item's id,
     * names, premise and log id.
     */
    @Override
    public void checkSuccess(MainDataBean.AccountList bean) {
        FillinformationActivity.launch(getContext(), bean.getId(), bean.getClientname(), bean.getServiceareaname()
                , bean.getGivepremise(), bean.getLogid(), bean.getGamename());
    }


    /**
     * Each holder owns one ImageView. createView must run before UpdateUI, because photoView is
     * assigned only in createView. Images load through GlideLoader with default_img shown as the
     * placeholder and on error.
     */
    public static class NetworkImageHolderView implements CBPageAdapter.Holder<MainDataBean.BannerBean> {
        private ImageView photoView;

        @Override
        public View createView(Context context) {
            photoView = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT);
            photoView.setLayoutParams(params);
            photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);


            return photoView;
        }

        @Override
        public void UpdateUI(Context context, final int position, MainDataBean.BannerBean data) {
            GlideLoader.load(context, photoView, data.getPicurl(), true, R.drawable.default_img, R.drawable.default_img);
        }
    }

    /**
     * Status 0 branches on goodsid. For goodsid 3, the account is checked first, and success leads
     * to checkSuccess. For any other goodsid, a share dialog appears, and confirming it requests
     * share data. Statuses 1 to 5 behave the same for both kinds, except that status 3 passes 3 or
     * 2 to OrderSuccessActivity. Any other status does nothing.
     */
    private void dealOrder(int entityPosition) {
        final MainDataBean.AccountList entity = this.data.get(entityPosition);
        int goodsid = entity.getGoodsid();
        int status = entity.getStatus();
        if (goodsid == 3) {
            if (status == 0) {
                mPresenter.checkAccount(this.data.get(entityPosition).getId(),this.data.get(entityPosition));
            } else {
                switch (status) {
                    case 1: //去下单
                        mPresenter.getShareData(entity.getLogid());
                        break;
                    case 2://已下单
                        // The wait dialog gets a listener that does nothing, so confirming it only
                        // closes the dialog.
                        BaseDialog.DialogClickListener clickListener = new BaseDialog.DialogClickListener() {
                            @Override
                            public void onClick() {
                            }
                        };
                        DialogUtil.showWaitDialog(getContext(), clickListener);
                        break;
                    case 3://已领取
                        OrderSuccessActivity.launch(getContext(), 3, entity.getAccount(), entity.getPassword());
                        break;
                    case 4://已失败2
                        DialogUtil.showFail2Dialog(getContext(), null);
                        break;
                    case 5://助力失败
                        DialogUtil.showFailDialog(getContext(), null);
                        break;
                    default:
                        break;
                }
            }
        } else {
            if (status == 0) {
                BaseDialog.DialogClickListener clickListener = new BaseDialog.DialogClickListener() {
                    @Override
                    public void onClick() {
                        mPresenter.getShareData(entity.getLogid());
                    }
                };
                DialogUtil.showShareDialog(getContext(), clickListener);
            } else {
                switch (status) {
                    case 1: //去下单
                        mPresenter.getShareData(entity.getLogid());
                        break;
                    case 2://已下单
                        BaseDialog.DialogClickListener clickListener = new BaseDialog.DialogClickListener() {
                            @Override
                            public void onClick() {
                            }
                        };
                        DialogUtil.showWaitDialog(getContext(), clickListener);
                        break;
                    case 3://已领取
                        OrderSuccessActivity.launch(getContext(), 2, entity.getAccount(), entity.getPassword());
                        break;
                    case 4://已失败2
                        DialogUtil.showFail2Dialog(getContext(), null);
                        break;
                    case 5://助力失败
                        DialogUtil.showFailDialog(getContext(), null);
                        break;
                    default:
                        break;
                }
            }

        }
    }


    @Override
    public void dealCenterView() {
        updateWelfareCenter(mainDataBean);
    }

    @Override
    public void update(Observable o, Object arg) {
        mLayoutRefresh.autoRefresh();
    }
}
