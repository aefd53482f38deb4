/*
 * Binds each game from a search result to one adapter_item_game_details row, filling in the game
 * name and loading its picture through GlideLoader. BaseQuickAdapter keeps the list and creates
 * the holders, and convert fills one row per item.
 */
package com.tsy.welfare.ui.search.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tsy.welfare.R;
import com.tsy.welfare.bean.GameSearchEntity;
import com.tsy.welfarelib.utils.GlideLoader;

import java.util.List;

/**
 * 在售游戏适配器
 */
public class GameItemAdapter extends BaseQuickAdapter<GameSearchEntity.GameBean, BaseViewHolder> {

    public GameItemAdapter(@Nullable List<GameSearchEntity.GameBean> data) {
        super(R.layout.adapter_item_game_details, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameSearchEntity.GameBean item) {
        helper.setText(R.id.sellGameItemName, item.getGamename());
        GlideLoader.load(mContext, (ImageView) helper.getView(R.id.sellGameItemImage), item.getGamepic(), true);
    }
}
