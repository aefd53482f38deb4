/*
 * Lists free game accounts for one goods type in a paged list, with pull-to-refresh and load-more,
 * and filters them by client plus service area in one popup and by game in another. Requests go
 * through the presenter: list pages through getfreeaccountList, and filter data through
 * first-recharge calls when goodsid is 3 or opening-account calls otherwise. Results come back
 * through the view callbacks. The fields gameid, clientid, serviceareaname and pageNum are shared
 * state read by every list request and changed by the popups. Tapping a row needs a login and then
 * acts on that row's status.
 */
package com.tsy.welfare.ui.search.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallazo.core.util.DisplayTool;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tsy.welfare.R;
import com.tsy.welfare.bean.RefreshBean;
import com.tsy.welfare.bean.ShareDataBean;
import com.tsy.welfare.share.ShareSuccessCallBack;
import com.tsy.welfare.share.WxShare;
import com.tsy.welfare.ui.order.view.BargainDividerItemDecoration;
import com.tsy.welfare.ui.order.view.OrderSuccessActivity;
import com.tsy.welfare.ui.order.view.WrapContentLinearLayoutManager;
import com.tsy.welfare.ui.search.adapter.GameListAdapter;
import com.tsy.welfare.ui.search.adapter.GamespopAdapter;
import com.tsy.welfare.ui.search.adapter.OnItemTouchListener;
import com.tsy.welfare.ui.search.adapter.SearchServerAdapter;
import com.tsy.welfare.ui.search.adapter.SearchServerCategoryAdapter;
import com.tsy.welfare.ui.search.adapter.SpaceItemDecoration;
import com.tsy.welfare.ui.search.bean.GameListBean;
import com.tsy.welfare.ui.search.bean.OpeningAccountBean;
import com.tsy.welfare.ui.search.bean.OpeningFilterBean;
import com.tsy.welfare.utils.DialogUtil;
import com.tsy.welfare.utils.IntentUtil;
import com.tsy.welfare.utils.UserUtil;
import com.tsy.welfare.utils.ViewUtil;
import com.tsy.welfare.widget.dialog.bottomdialog.BaseDialog;
import com.tsy.welfare.widget.easypopup.EasyPopup;
import com.tsy.welfare.wxapi.WXEntryActivity;
import com.tsy.welfare.wxapi.WXObservable;
import com.tsy.welfare.wxapi.WXObserve;
import com.tsy.welfarelib.ui.RxMvpActivity;
import com.tsy.welfarelib.utils.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 免费游戏列表
 */
public class GameListActivity extends RxMvpActivity<GameListPresenter> implements IGameListContract.View, OnRefreshListener, OnLoadmoreListener, WXObserve {
    private static final String TAG = GameListActivity.class.getSimpleName();
    /**
     * Extra keys read in initViews. launch writes the same keys as string literals, so changing a
     * value here also means changing launch.
     */
    public static final String TITLE = "title";
    public static final String GOODSID = "goodsid";
    public static final String GAMEID = "gameid";
    public static final String CLIENTID = "clientid";
    public static final String SERVICEAREANAME = "serviceareaname";
    public static final String ISSHOWALLGAME = "isShowAllGame";

    @BindView(R.id.layout_filter)
    LinearLayout layout_filter;
    @BindView(R.id.layout_client)
    LinearLayout layout_client;
    @BindView(R.id.text_client)
    TextView text_client;
    @BindView(R.id.image_client)
    ImageView image_client;
    @BindView(R.id.layout_game_name)
    LinearLayout layout_game_name;
    @BindView(R.id.text_game_name)
    TextView text_game_name;
    @BindView(R.id.image_game_name)
    ImageView image_game_name;
    @BindView(R.id.layout_quota)
    LinearLayout layout_quota;
    @BindView(R.id.text_quota)
    TextView text_quota;
    @BindView(R.id.image_quota)
    ImageView image_quota;
    @BindView(R.id.layout_content)
    LinearLayout layout_content;
    @BindView(R.id.layout_no_content)
    LinearLayout layout_no_content;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mLayoutRefresh;
    @BindView(R.id.order_fragment_recyclerview)
    RecyclerView mRecyclerGood;
    @BindView(R.id.layout_no_opening_account)
    LinearLayout layout_no_opening_account;
    @BindView(R.id.text_no_opening_account)
    TextView text_no_opening_account;
    /**
     * Vertical layout manager for the account list, set once in initViews.
     */
    WrapContentLinearLayoutManager linearLayoutManager;
    private EasyPopup mServerPop;
    private EasyPopup mGamesPop;
    private RecyclerView mRecyclerSearchService;
    private SearchServerAdapter mSearchServerAdapter;
    private SearchServerCategoryAdapter mSearchServerCategoryAdapter;
    /**
     * Backing list of gamePopAdapter; the adapter holds this same instance, so it is refilled in
     * place and then notified.
     */
    private List<OpeningFilterBean.OpeningBean> mGamesList = new ArrayList<>();
    /**
     * Client categories shown in the server popup's left list; replaced whenever a client fetch
     * returns.
     */
    private List<OpeningFilterBean.OpeningBean> mSearchServerCategoryList = new ArrayList<>();
    /**
     * Committed area list. It is copied from mSearchServerListTemp only when an area is tapped,
     * and is used to restore the popup each time it reopens.
     */
    private List<OpeningFilterBean.OpeningBean> mSearchServerList = new ArrayList<>();
    /**
     * The list the area adapter actually displays. Category touches fill it with another client's
     * areas before anything is committed.
     */
    private List<OpeningFilterBean.OpeningBean> mSearchServerListTemp = new ArrayList<>();
    private GamespopAdapter gamePopAdapter;
    private GridLayoutManager mItemManager;
    @BindView(R.id.text_title)
    TextView text_title;
    private GameListAdapter gameListAdapter;
    /**
     * Client id picked in the category list but not yet applied; it becomes clientid only when an
     * area is then tapped.
     */
    private String clientIdTmp;
    /**
     * Rows shown by gameListAdapter, which holds this instance; refresh clears it and load-more
     * appends to it.
     */
    private List<GameListBean.ListBean> data = new ArrayList<>();
    /**
     * Last page loaded, counted from 1; onRefresh resets it, and a successful load-more increments
     * it.
     */
    private int pageNum = 1;
    /**
     * A returned page shorter than this ends paging.
     */
    private int pageSize = 10;
    /**
     * Filter state sent with every list request. It starts from the intent and is then changed by
     * the popups; goodsid 3 selects the first-recharge calls throughout.
     */
    int goodsid = 0;
    int gameid = 0;
    int clientid = 0;
    String serviceareaname = "";
    boolean isShowAllGame = false;
    /**
     * Set after the first games list arrives, so later client fetches do not replace the games
     * popup contents.
     */
    boolean isallGamePopinit = false;
    /**
     * Holds the last opening-account result passed to getOpeningAccountSuccess.
     */
    OpeningAccountBean openingAccountBean = null;

    public static void launch(@NonNull Context context,
                              String title, int goodsid, int gameid, int clientid, String serviceareaname, boolean isShowAllGame) {
        // Example: launch(ctx, "t", 3, 7, 0, "", true) opens the first-recharge flow for game 7
        // with the game filter shown.
        Intent intent = new Intent(context, GameListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("goodsid", goodsid);
        intent.putExtra("gameid", gameid);
        intent.putExtra("clientid", clientid);
        intent.putExtra("serviceareaname", serviceareaname);
        intent.putExtra("isShowAllGame", isShowAllGame);
        context.startActivity(intent);
    }


    @Override
    public GameListPresenter createPresenter() {
        return new GameListPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gamelist;
    }

    @Override
    public void onDestroy() {
        // Removes both subscriptions made in initViews, so neither the bus nor the observable
        // keeps delivering to a destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        WXObservable.getWXObservable().deleteObserver(this);
    }

    /**
     * 登录成功后，执行刷新操作
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccessTorefresh(RefreshBean entity) {
        // Runs on the main thread because autoRefresh touches views; the refresh ends in
        // onRefresh, which reloads page 1 with the current filters.
        mLayoutRefresh.autoRefresh();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so RefreshBean events reach this screen
        // only while it exists; the same holds for WeChat's observable below.
        EventBus.getDefault().register(this);
        // getStringExtra returns null when the extra is absent, so serviceareaname can end up null
        // rather than its "" default.
        String title = getIntent().getStringExtra(TITLE);
        goodsid = getIntent().getIntExtra(GOODSID, 0);
        gameid = getIntent().getIntExtra(GAMEID, 0);
        clientid = getIntent().getIntExtra(CLIENTID, 0);
        serviceareaname = getIntent().getStringExtra(SERVICEAREANAME);
        isShowAllGame = getIntent().getBooleanExtra(ISSHOWALLGAME, false);
        if (!TextUtils.isEmpty(title)) {
            text_title.setText(title);
        }
        // Draws the title in simulated bold on the existing typeface.
        text_title.getPaint().setFakeBoldText(true);
        WXObservable.getWXObservable().addObserver(this);
        // The game filter button is shown only when the caller asks for all games.
        if (isShowAllGame) {
            layout_game_name.setVisibility(View.VISIBLE);
        } else {
            layout_game_name.setVisibility(View.GONE);
        }
        // The activity itself is both listeners, so pulls arrive in onRefresh and load-more in
        // onLoadmore.
        mLayoutRefresh.setOnRefreshListener(this);
        mLayoutRefresh.setOnLoadmoreListener(this);

        BargainDividerItemDecoration itemDecoration = new BargainDividerItemDecoration(GameListActivity.this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(this.getResources().getDrawable(R.drawable.divider_good_list_new));
        linearLayoutManager = new WrapContentLinearLayoutManager(GameListActivity.this);
        mRecyclerGood.setLayoutManager(linearLayoutManager);
        gameListAdapter = new GameListAdapter(GameListActivity.this, data);
        // A tap first requires a login, then hands the adapter position to dealOrder, which
        // indexes data.
        gameListAdapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onClick(int position) {
                if (!UserUtil.isLogin()) {
                    IntentUtil.goLogin(GameListActivity.this);
                    return;
                }
                dealOrder(position);
            }
        });
        mRecyclerGood.setAdapter(gameListAdapter);
        // Client fetch for the starting game. Its result fills both the games popup and the
        // categories; area fetches in initServerPop pass 2 as the first argument where this passes
        // 0.
        if (goodsid == 3) { //首充
            mPresenter.getFirstRechargeClient(0, gameid);
        } else {//满星标练等
            mPresenter.getOpeningAccountClient(0, gameid, clientid);
        }
        // Starts the first page load through onRefresh.
        mLayoutRefresh.autoRefresh();
        QMUIStatusBarHelper.setStatusBarLightMode(GameListActivity.this);
        //初始化popwindow
        initPop();
    }

    /**
     * 初始化pop
     */
    private void initPop() {
        // Both popups and their adapters are built here, before any click can reach the listeners
        // that use them.
        initServerPop();
        layout_client.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds the pop's selection from the committed clientid and serviceareaname
                // each time it opens. Picks made before an earlier dismiss without choosing an
                // area are discarded, the touched category among them.
                clientIdTmp = "" + clientid;
                // Highlighted while the popup is open; the popup's dismiss listener decides the
                // style afterwards.
                setSelectStyle(layout_client, text_client, image_client);
                //设置游戏类型选中
                mSearchServerCategoryAdapter.setSelection(-1);
                // Example: with clientid 5, the category whose gameclientid is "5" is selected; if
                // none matches, selection stays -1.
                for (int i = 0; i < mSearchServerCategoryList.size(); i++) {
                    OpeningFilterBean.OpeningBean commonEntity = mSearchServerCategoryList.get(i);
                    if (commonEntity.getGameclientid().equals("" + clientid)) {
                        mSearchServerCategoryAdapter.setSelection(i);
                        break;
                    }
                }

                //设置服务器选中
                mSearchServerAdapter.setSelection(-1);
                // Restores the displayed areas to the committed list, since an earlier category
                // touch may have loaded another client's areas into the temp list.
                mSearchServerListTemp.clear();
                mSearchServerListTemp.addAll(mSearchServerList);
                // There is no break, so if several areas share the name, the last match ends up
                // selected.
                for (int i = 0; i < mSearchServerList.size(); i++) {
                    OpeningFilterBean.OpeningBean listEntity = mSearchServerList.get(i);
                    if (listEntity.getServiceareaname().equals(serviceareaname)) {
                        mSearchServerAdapter.setSelection(i);
                    }
                }
                mSearchServerAdapter.notifyDataSetChanged();
                mSearchServerCategoryAdapter.notifyDataSetChanged();

                // Drops the popup just below the filter bar, 1 pixel lower.
                mServerPop.showAsDropDown(layout_filter, 0, 1);
            }
        });

        initGamesPop();
        layout_game_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectStyle(layout_game_name, text_game_name, image_game_name);
                // The games list is filled once, by the first client fetch that returns a games
                // list.
                mGamesPop.showAsDropDown(layout_filter, 0, 1);
            }
        });
    }


    /**
     * 设置选中样式
     *
     * @param layout
     * @param text
     * @param image
     */
    private void setSelectStyle(LinearLayout layout, TextView text, ImageView image) {
        // Active look: orange background and text with an upward arrow.
        layout.setBackgroundResource(R.drawable.bg_corner_14_solid_color_ff9200);
        text.setTextColor(getResources().getColor(R.color.color_ff9200));
        image.setImageDrawable(getResources().getDrawable(R.drawable.icon_filter_select_up));
    }

    @OnClick({R.id.icon_back})
    public void onViewClicked(View view) {
        // Ignores the tap when ViewUtil reports a fast double click.
        if (ViewUtil.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.icon_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void getDataFail(String msg) {
        // Stops both spinners and keeps the rows already shown.
        mLayoutRefresh.finishRefresh();
        mLayoutRefresh.finishLoadmore();
    }

    @Override
    public void getDataSuccess(GameListBean gameListBean, boolean isClear) {
        // Both spinners are stopped before the null check, so they stop even when no bean arrives.
        mLayoutRefresh.finishRefresh();
        mLayoutRefresh.finishLoadmore();
        if (gameListBean == null)
            return;
        // onRefresh passes true, which replaces the rows; load-more passes false, which appends
        // and counts the page. Example: after a refresh pageNum is 1, load-more asks for page 2,
        // and its success makes pageNum 2.
        if (isClear) {
            data.clear();
        } else {
            pageNum++;
        }
        if (gameListBean.getList() != null)
            data.addAll(gameListBean.getList());
        // When there are no rows, the whole refresh layout is hidden in favour of the empty view,
        // so the user cannot pull. Reloads then come from filter picks, the login event or dialog
        // dismissals.
        if (data.size() == 0) {
            layout_no_content.setVisibility(View.VISIBLE);
            mLayoutRefresh.setVisibility(View.GONE);
        } else {
            layout_no_content.setVisibility(View.GONE);
            mLayoutRefresh.setVisibility(View.VISIBLE);
        }
        gameListAdapter.notifyDataSetChanged();
        //判断是否加载完成
        if (gameListBean.getList() != null) {
            if (gameListBean.getList().size() < pageSize) {
                mLayoutRefresh.setEnableLoadmore(false);
                gameListAdapter.addFooterView(LayoutInflater.from(GameListActivity.this).inflate(R.layout.layout_nomoredata, mRecyclerGood, false));
            } else {
                mLayoutRefresh.setEnableLoadmore(true);
                gameListAdapter.removeFooterView();
            }
        }
    }

    /**
     * 更新游戏弹窗
     *
     * @param openingFilterBean
     */
    private void updateGamePop(OpeningFilterBean openingFilterBean) {
        // Only the first non-null games list is kept, so a later client fetch after a game pick
        // leaves the whole games list available.
        if (openingFilterBean == null || openingFilterBean.getG_list() == null) {
            return;
        }
        //更新游戏数据，只刷新第一次的
        if (!isallGamePopinit) {
            mGamesList.clear();
            mGamesList.addAll(openingFilterBean.getG_list());
            gamePopAdapter.notifyDataSetChanged();
            isallGamePopinit = true;
        }
    }

    /**
     * 更新客户端
     *
     * @param openingFilterBean
     */
    private void updateSearchServerCate(OpeningFilterBean openingFilterBean) {
        if (openingFilterBean == null || openingFilterBean.getC_list() == null) {
            return;
        }
        // Categories are replaced on every client fetch, so after a game pick they belong to the
        // new game.
        mSearchServerCategoryList.clear();
        mSearchServerCategoryList.addAll(openingFilterBean.getC_list());
        mSearchServerCategoryAdapter.notifyDataSetChanged();
    }

    /**
     * 更新区服
     *
     * @param openingFilterBean
     */
    private void updateArea(OpeningFilterBean openingFilterBean) {
        if (openingFilterBean == null || openingFilterBean.getA_list() == null) {
            return;
        }
        // Fills only the displayed list. The committed areas stay as they were until an area is
        // tapped.
        mSearchServerListTemp.clear();
        mSearchServerListTemp.addAll(openingFilterBean.getA_list());
        mSearchServerAdapter.notifyDataSetChanged();
    }

    @Override
    public void getFirstClientSuccess(OpeningFilterBean openingFilterBean) {
        // Fills both lists from one client response. The opening-account variant below does the
        // same.
        updateGamePop(openingFilterBean);
        updateSearchServerCate(openingFilterBean);
    }

    @Override
    public void getFirstAreaSuccess(OpeningFilterBean openingFilterBean) {
        // Area results from either flow end in updateArea.
        updateArea(openingFilterBean);
    }

    @Override
    public void getOpeningClientSuccess(OpeningFilterBean openingFilterBean) {
        updateGamePop(openingFilterBean);
        updateSearchServerCate(openingFilterBean);
    }

    @Override
    public void getOpeningAreaSuccess(OpeningFilterBean openingFilterBean) {
        updateArea(openingFilterBean);
    }

    /**
     * 满星标练等下单成功
     *
     * @param openingAccountBean
     */
    @Override
    public void getOpeningAccountSuccess(OpeningAccountBean openingAccountBean) {
        // Confirming the success dialog opens OrderSuccessActivity with type 2 and the returned
        // account and password; dismissing it reloads page 1.
        this.openingAccountBean = openingAccountBean;
        BaseDialog.DialogClickListener clickListener = new BaseDialog.DialogClickListener() {
            @Override
            public void onClick() {

                OrderSuccessActivity.launch(GameListActivity.this, 2, openingAccountBean.getAccount(), openingAccountBean.getPassword());
            }
        };
        BaseDialog.DialogDisMissListener dismissListener = new BaseDialog.DialogDisMissListener() {
            @Override
            public void onDisMiss() {
                mLayoutRefresh.autoRefresh();
            }
        };
        DialogUtil.showSuccessDialog(GameListActivity.this, clickListener, dismissListener);
    }

    /**
     * 绑定分享信息成功，分享
     *
     * @param shareDataBean
     */
    @Override
    public void getShareDataSuccess(ShareDataBean shareDataBean) {
        // Dismissing the success dialog shown after a share reloads page 1, so the row's new
        // status appears.
        BaseDialog.DialogDisMissListener dismissListener = new BaseDialog.DialogDisMissListener() {
            @Override
            public void onDisMiss() {
                mLayoutRefresh.autoRefresh();
            }
        };
        WxShare wxShareUtils = WxShare.getInstance();
        // The image URL is the server host joined directly to the title image path.
        // Integer.parseInt throws NumberFormatException if logid is not a decimal integer.
        wxShareUtils.share(this, WXEntryActivity.APP_ID,
                shareDataBean.getWechatlist().getUrl(),
                shareDataBean.getWechatlist().getTitle(),
                shareDataBean.getWechatlist().getContent(),
                null,
                shareDataBean.getImageServerHost() + shareDataBean.getWechatlist().getTitle_img(),
                Integer.parseInt(shareDataBean.getLogid()),
                new ShareSuccessCallBack() {
                    @Override
                    public void onSuccess() {
                        DialogUtil.showSuccessDialog(GameListActivity.this, null, dismissListener);
                    }
                });
    }

    /**
     * 显示开户提示
     *
     * @param msg
     */
    @Override
    public void showTipView(String msg) {
        // The opening tip appears only for a logged-in user; hideTipView hides it again.
        if(IntentUtil.isLogin(GameListActivity.this)){
            text_no_opening_account.setText(msg);
            layout_no_opening_account.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏开户提示
     */
    @Override
    public void hideTipView() {
        layout_no_opening_account.setVisibility(View.GONE);
    }

    @Override
    public void checkSuccess(GameListBean.ListBean bean) {
        // Reached from a status-0 first-recharge row through checkAccount; it passes that row's
        // fields on to the form screen.
        FillinformationActivity.launch(GameListActivity.this,bean.getId(),bean.getClientname(),bean.getServiceareaname(),bean.getGivepremise(),bean.getLogid(),bean.getGamename());
    }

    /**
     * Passes false so that a success appends this page rather than replacing the list.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The page number advances once the page has come, and onRefresh resets it to 1.
        mPresenter.getfreeaccountList(pageNum + 1, pageSize, goodsid, gameid, clientid, serviceareaname, false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Page 1 with true, so getDataSuccess clears the old rows before adding the new ones.
        pageNum = 1;
        mPresenter.getfreeaccountList(pageNum, pageSize, goodsid, gameid, clientid, serviceareaname, true);
    }

    @Override
    public void update(Observable observable, Object o) {

    }

    private void initServerPop() {
        // Full-width popup that is dismissed by an outside touch and dims layout_content while
        // open.
        mServerPop = new EasyPopup(this)
                .setContentView(R.layout.pop_server)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimView(layout_content)
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // "客户端" is the placeholder label. If it is still shown, no client is
                        // applied and the button goes back to grey; otherwise it stays orange with
                        // a down arrow to mark an active filter.
                        if ("客户端".equals(text_client.getText())) {
                            layout_client.setBackgroundResource(R.drawable.bg_corner_14_solid_color_f1f1f1);
                            text_client.setTextColor(getResources().getColor(R.color.text_color_333333));
                            image_client.setImageResource(R.drawable.icon_filter_select_normal);
                        } else {
                            layout_client.setBackgroundResource(R.drawable.bg_corner_14_solid_color_ff9200);
                            text_client.setTextColor(getResources().getColor(R.color.color_ff9200));
                            image_client.setImageResource(R.drawable.icon_filter_select_down);
                        }
                    }
                })
                .createPopup();

        RecyclerView recyclerCategory = (RecyclerView) mServerPop.getView(R.id.recycler_category);
        mSearchServerCategoryAdapter = new SearchServerCategoryAdapter(GameListActivity.this, mSearchServerCategoryList);
        recyclerCategory.setAdapter(mSearchServerCategoryAdapter);
        mSearchServerCategoryAdapter.setListener(new OnItemTouchListener() {
            @Override
            public void onTouch(View itemView, int position) {
                // A category touch only records the client and loads its areas into the displayed
                // list; nothing is applied until an area is picked. The first-recharge area call
                // passes no client id.
                clientIdTmp = mSearchServerCategoryList.get(position).getGameclientid();
                if (goodsid == 3) { //首充
                    mPresenter.getFirstRechargeArea(2, gameid);
                } else {//满星标练等
                    mPresenter.getOpeningAccountArea(2, gameid, Integer.parseInt(clientIdTmp));
                }
                //设置选中
                mSearchServerAdapter.setSelection(-1);

            }
        });
        mRecyclerSearchService = (RecyclerView) mServerPop.getView(R.id.recycler_server);
        mRecyclerSearchService.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                //设置底部空白区域
                outRect.bottom = DisplayTool.dp2px(0);
            }
        });
        mSearchServerAdapter = new SearchServerAdapter(GameListActivity.this, mSearchServerListTemp);
        mRecyclerSearchService.setAdapter(mSearchServerAdapter);
        mSearchServerAdapter.setListener(new OnItemTouchListener() {
            @Override
            public void onTouch(View itemView, int position) {
                // Commits the pick. Temp is copied into the committed list before indexing, so
                // position refers to the list the adapter showed. The label is set before dismiss
                // because the dismiss listener styles the button from that label.
                clientid = Integer.parseInt(clientIdTmp);
                mSearchServerList.clear();
                mSearchServerList.addAll(mSearchServerListTemp);
                serviceareaname = mSearchServerList.get(position).getServiceareaname();
                setClientText();
                mServerPop.dismiss();
                pageNum = 1;
                // Reloads page 1 with the new client and area.
                mLayoutRefresh.autoRefresh();
            }
        });
    }

    /**
     * 设置客户端选中的名称
     */
    private void setClientText() {
        // Looks up the display name for clientid. If nothing matches, for example clientid 0 after
        // a game pick, the label keeps its current text.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < mSearchServerCategoryList.size(); i++) {
            OpeningFilterBean.OpeningBean bean = mSearchServerCategoryList.get(i);
            if (bean.getGameclientid().equals("" + clientid)) {
                stringBuilder.append(bean.getGameclient());
                break;
            }
        }
        if (!TextUtils.isEmpty(stringBuilder.toString())) {
            text_client.setText(stringBuilder.toString());
        }

    }

    private void initGamesPop() {
        // Same popup setup as the server popup; its dismiss listener uses the placeholder "游戏" to
        // choose grey or orange.
        mGamesPop = new EasyPopup(this)
                .setContentView(R.layout.pop_games)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimView(layout_content)
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if ("游戏".equals(text_game_name.getText())) {
                            layout_game_name.setBackgroundResource(R.drawable.bg_corner_14_solid_color_f1f1f1);
                            text_game_name.setTextColor(getResources().getColor(R.color.text_color_333333));
                            image_game_name.setImageResource(R.drawable.icon_filter_select_normal);
                        } else {
                            layout_game_name.setBackgroundResource(R.drawable.bg_corner_14_solid_color_ff9200);
                            text_game_name.setTextColor(getResources().getColor(R.color.color_ff9200));
                            image_game_name.setImageResource(R.drawable.icon_filter_select_down);
                        }
                    }
                })
                .createPopup();
        RecyclerView recyclerViewGames = (RecyclerView) mGamesPop.getView(R.id.recycler_games);
        gamePopAdapter = new GamespopAdapter(this, mGamesList);
        // Games are laid out in two columns.
        mItemManager = new GridLayoutManager(this, 2);
        recyclerViewGames.setLayoutManager(mItemManager);
        //设置item间隔
        recyclerViewGames.addItemDecoration(new SpaceItemDecoration(0));
        recyclerViewGames.setAdapter(gamePopAdapter);
        gamePopAdapter.setListener(new OnItemTouchListener() {
            @Override
            public void onTouch(View itemView, int position) {
                // A new game clears the client and area filters, since they belonged to the
                // previous game. It then resets that button, fetches the new game's clients and
                // reloads page 1.
                gameid = Integer.parseInt(mGamesList.get(position).getGameid());
                //更新数据
                clientid = 0;
                serviceareaname = "";
                text_client.setText("客户端");
                setGameText();
                resetStyle(layout_client, text_client, image_client);
                mGamesPop.dismiss();
                if (goodsid == 3) { //首充
                    mPresenter.getFirstRechargeClient(0, gameid);
                } else {//满星标练等
                    mPresenter.getOpeningAccountClient(0, gameid, clientid);
                }
                pageNum = 1;
                mLayoutRefresh.autoRefresh();
            }
        });
    }

    /**
     * 设置游戏名称
     */
    private void setGameText() {
        // Shows the picked game's name; if no entry matches gameid, the label is left unchanged.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < mGamesList.size(); i++) {
            OpeningFilterBean.OpeningBean bean = mGamesList.get(i);
            if (bean.getGameid().equals("" + gameid)) {
                stringBuilder.append(bean.getGamename());
                break;
            }
        }
        if (!TextUtils.isEmpty(stringBuilder.toString())) {
            text_game_name.setText(stringBuilder.toString());
        }
    }

    /**
     * 重置按钮样式
     *
     * @param layout
     * @param text
     * @param image
     */
    private void resetStyle(LinearLayout layout, TextView text, ImageView image) {
        // Inactive look: grey background, dark text and the normal arrow.
        layout.setBackgroundResource(R.drawable.bg_corner_14_solid_color_f1f1f1);
        text.setTextColor(getResources().getColor(R.color.text_color_333333));
        image.setImageResource(R.drawable.icon_filter_select_normal);
    }

    /**
     * 业务处理
     *
     * @param position
     */
    private void dealOrder(int position) {
        // Row status picks the action. Status 0 means checkAccount in first-recharge and a share
        // prompt otherwise; 1 fetches share data; 2 shows a wait dialog; 3 opens order details; 4
        // and 5 show failure dialogs. Any other status does nothing.
        GameListBean.ListBean entity = data.get(position);
        int status = entity.getStatus();
        if (goodsid == 3) { //首充
            if (status == 0) {
                mPresenter.checkAccount(data.get(position).getId(), data.get(position));
            } else {
                switch (status) {
                    case 1://绑定分享信息
                        mPresenter.getShareData(entity.getLogid());
                        break;
                    case 2://未完成，提示未完成点击事件
                        BaseDialog.DialogClickListener clickListener = new BaseDialog.DialogClickListener() {
                            @Override
                            public void onClick() {

                            }
                        };
                        DialogUtil.showWaitDialog(this, clickListener);
                        break;
                    case 3://成功，查看详情
                        // First-recharge details open with type 3; the other branch uses type 2.
                        OrderSuccessActivity.launch(this, 3, entity.getAccount(), entity.getPassword());
                        break;
                    case 4: //严重 二解有风险
                        DialogUtil.showFail2Dialog(this, null);
                        break;
                    case 5: //失败 百分百失败
                        DialogUtil.showFailDialog(this, null);
                        break;
                }
            }
        } else {
            //获取状态
            if (status == 0) {
                // Confirming the share dialog fetches share data, and getShareDataSuccess then
                // runs the WeChat share.
                BaseDialog.DialogClickListener clickListener = new BaseDialog.DialogClickListener() {
                    @Override
                    public void onClick() {
                        //获取分享数据进行分享
                        mPresenter.getShareData(entity.getLogid());
                    }
                };
                DialogUtil.showShareDialog(this, clickListener);
            } else {
                //根据状态进行详细处理
                switch (status) {
                    case 1://绑定分享信息
                        mPresenter.getShareData(entity.getLogid());
                        break;
                    case 2://未完成，提示未完成点击事件
                        BaseDialog.DialogClickListener clickListener = new BaseDialog.DialogClickListener() {
                            @Override
                            public void onClick() {

                            }
                        };
                        DialogUtil.showWaitDialog(this, clickListener);
                        break;
                    case 3://成功，查看详情
                        OrderSuccessActivity.launch(this, 2, entity.getAccount(), entity.getPassword());
                        break;
                    case 4: //严重 二解有风险
                        DialogUtil.showFail2Dialog(this, null);
                        break;
                    case 5: //失败 百分百失败
                        DialogUtil.showFailDialog(this, null);
                        break;
                }
            }
        }


    }
}
