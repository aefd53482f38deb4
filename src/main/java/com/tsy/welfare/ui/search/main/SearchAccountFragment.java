/*
 * Shows a one- or two-entry category menu beside a three-column game grid, and reloads the grid
 * when a category is picked or the fragment is shown again. The selected menu position becomes the
 * type string sent to the presenter. The presenter's success callback feeds addGameItem: the first
 * result builds the grid adapter, and later results replace its data and scroll to the top.
 * Tapping a game opens the game list screen with a goods id derived from the current type and
 * records a click event.
 */
package com.tsy.welfare.ui.search.main;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tsy.welfare.R;
import com.tsy.welfare.app.TSYWelfareApplication;
import com.tsy.welfare.bean.GameSearchEntity;
import com.tsy.welfare.ui.search.adapter.GameItemAdapter;
import com.tsy.welfare.ui.search.adapter.GameMenuAdapter;
import com.tsy.welfare.ui.search.adapter.SpaceItemDecoration;
import com.tsy.welfare.ui.search.view.GameListActivity;
import com.tsy.welfare.utils.UMengUtil;
import com.tsy.welfare.utils.ViewUtil;
import com.tsy.welfarelib.ui.RxPageMvpFragment;

import java.util.ArrayList;
import java.util.List;

public class SearchAccountFragment extends RxPageMvpFragment<SearchAccountPagePresenter> implements ISearchAccountPageContract.View {

    @BindView(R.id.layout_title)
    ConstraintLayout layout_title;
    @BindView(R.id.rv_category)
    RecyclerView homeSellGameMenu;
    @BindView(R.id.rv_game)
    RecyclerView homeSellGameContent;
    @BindView(R.id.page_title)
    TextView page_title;
    /**
     * Index of the selected menu entry, 0 or 1 given addHotKey; it is sent as a decimal string and
     * read again when a game is tapped.
     */
    private int type = 0;
    private GameMenuAdapter mMenuAdapter;
    /**
     * Stays null until the first successful load, and addGameItem uses that to choose between
     * building and refreshing the grid.
     */
    private GameItemAdapter mItemAdapter;
    private GridLayoutManager mItemManager;
    private TSYWelfareApplication app;
    @Override
    public SearchAccountPagePresenter createPresenter() {
        return new SearchAccountPagePresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_search_account;
    }

    @Override
    public void finishCreateView(Bundle state) {
        app = TSYWelfareApplication.getInstance();

        initView();

    }

    private void initView() {
        int statusHeight = ViewUtil.getStatusBarHeight(getApplicationContext());
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout_title.getLayoutParams();
        // Adds the status bar height to the title bar and pads its top by the same amount, so a
        // 48px bar under a 24px status bar becomes 72px with its content below the status bar.
        params.height += statusHeight;
        layout_title.setPadding(0, statusHeight, 0, 0);
        page_title.getPaint().setFakeBoldText(true);

        addGameMenu();
        // The initial load always uses type 0, matching the first menu entry that addGameMenu
        // checks.
        requestGames(type+"",false);
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On re-show the menu is rebuilt with entry 0 checked and type is reset to 0 before
        // reloading, so the menu and the grid agree again.
        if(!hidden){
            addGameMenu();
            type = 0 ;
            requestGames(type+"",false);
        }
    }

    @Override
    protected void loadData() {

    }
    private void requestGames(String type,boolean isEmpty) {
        mPresenter.requestGames(type,isEmpty);
    }

    @Override
    public void getDataSuccess(GameSearchEntity gameSearchEntity,boolean isEmpty) {
        // The grid is always shown with 3 columns, whatever the response holds.
        addGameItem(gameSearchEntity.getList(), 3,isEmpty);
    }

    @Override
    public void getDataFail(String msg) {

    }
    private void addGameMenu() {
        List<String> hotArrays = addHotKey();
        // A new adapter is created on every call; picking an entry stores its position as the type
        // and reloads.
        GameMenuAdapter adapter = new GameMenuAdapter(hotArrays, getContext());
        homeSellGameMenu.setLayoutManager(new LinearLayoutManager(getContext()));
        homeSellGameMenu.setAdapter(adapter);
        adapter.setFilterClicker(new GameMenuAdapter.FilterClicker() {
            @Override
            public void onFilterClick(int position) {
                type = position;
                requestGames(type+"",false);
            }
        });
        mMenuAdapter = adapter;
        // Checks entry 0 so the highlighted entry matches type 0.
        mMenuAdapter.setItemChecked(0);
    }
    private void addGameItem(List<GameSearchEntity.GameBean> list, int spanCount, boolean isEmpty) {
        // Later loads reuse the adapter and grid manager and return to the top, so a new category
        // never opens mid-list.
        if (mItemAdapter != null) {
            mItemAdapter.setNewData(list);
            mItemManager.setSpanCount(spanCount);
            homeSellGameContent.scrollToPosition(0);
            // The menu list is made visible again only when the request was flagged isEmpty.
            if(isEmpty){
                homeSellGameMenu.setVisibility(View.VISIBLE);
            }
        } else {
            //刚开始
            initItemAdapter(list, 3);
        }
    }

    private void initItemAdapter(List<GameSearchEntity.GameBean> list, int spanCount) {
        GameItemAdapter adapter = new GameItemAdapter(list);
        // The manager is kept in a field so refreshes can change the span count without rebuilding
        // the grid.
        mItemManager = new GridLayoutManager(getContext(), spanCount);
        homeSellGameContent.setLayoutManager(mItemManager);
        homeSellGameContent.addItemDecoration(new SpaceItemDecoration(0));
        homeSellGameContent.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GameSearchEntity.GameBean game = (GameSearchEntity.GameBean) adapter.getItem(position);
                // Goods id is 3 for the first entry (type 0) and 2 for the second (type 1).
                int goodsid = 3;
                if(type==1){
                    goodsid = 2;
                }
                // Integer.parseInt throws NumberFormatException if the game id is not a decimal
                // integer.
                GameListActivity.launch(getContext(), game.getGamename(), goodsid, Integer.parseInt(game.getGameid()),0,"",false);
                UMengUtil.clickCount(getActivity(),game.getGamename(),"collarNumber_event_gameListItemAcation");
            }
        });
        mItemAdapter = adapter;
    }
    /**
     * The first entry is always present and the second only when isOpenAccountEnable is set, so
     * menu positions line up with types 0 and 1.
     */
    private static List<String> addHotKey() {
        List<String> newLetter = new ArrayList<>();
        newLetter.add("首充号");
        if(TSYWelfareApplication.getInstance().isOpenAccountEnable){
            newLetter.add("开局号");
        }
        return newLetter;
    }
    @OnClick({R.id.icon_back})
    public void onViewClicked(View view) {
        // Repeated quick taps are ignored before the view id is examined.
        if (ViewUtil.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.icon_back:
                break;

        }
    }
}
