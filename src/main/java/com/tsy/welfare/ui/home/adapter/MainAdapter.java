/*
 * Drives a RecyclerView of game-account rows built from a list of MainDataBean.AccountList,
 * optionally followed by one footer row. getItemCount and getItemViewType decide whether the last
 * position is the footer, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * fills account rows with status text, colours, padding and a goods-type tag. ItemHolder wires two
 * click paths: the state button reports the row position to the OnItemClick callback, and the
 * whole row opens a GetAccountDialog that is handed the same callback. The footer row exists while
 * VIEW_FOOTER is non-null, which addFooterView and removeFooterView toggle.
 */
package com.tsy.welfare.ui.home.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallazo.core.view.roundCornerImageView.RoundCornerImageView;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tsy.welfare.R;
import com.tsy.welfare.ui.home.bean.MainDataBean;
import com.tsy.welfare.ui.search.view.OnItemClick;
import com.tsy.welfare.utils.UMengUtil;
import com.tsy.welfare.widget.dialog.bottomdialog.GetAccountDialog;
import com.tsy.welfarelib.utils.GlideLoader;

import java.util.List;

/**
 * 首页列表adapter
 */
public class MainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /* 列表item样式 */
    private static final int TYPE_FOOTER = 2;
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder, so the
     * two values must stay distinct.
     */
    private static final int ITEM_GAME_ACCOUNT = 1;

    private Context mContext;
    /**
     * Held by reference, not copied; rows are read from it at bind time and at click time, so a
     * caller that changes the list must also notify the adapter.
     */
    private List<MainDataBean.AccountList> data;
    /**
     * Only whether this is null is read here: it decides if an extra last row exists, while the
     * footer row's view itself is inflated from layout_nomoredata.
     */
    private View VIEW_FOOTER;//底部布局

    /**
     * Optional; the state-button click skips it when null, and the row click passes it on to the
     * dialog as it is.
     */
    private OnItemClick onItemClick;

    public MainAdapter(Context context, List<MainDataBean.AccountList> data) {
        mContext = context;
        this.data = data;
    }

    public OnItemClick getOnItemClick() {
        return onItemClick;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any viewType other than the two codes, though getItemViewType only ever
        // returns those two.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case ITEM_GAME_ACCOUNT://游戏帐号列表
                View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_list, parent, false);
                holder = new ItemHolder(root);
                break;
            case TYPE_FOOTER://底部布局
                View footer = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_nomoredata, parent, false);
                holder = new MyHolder(footer);
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer row has nothing to bind, and checking the position first keeps data.get from
        // being called with an index equal to data.size().
        if (!isFooterView(position)) {
            if (holder instanceof ItemHolder) {
                ItemHolder gameHolder = (ItemHolder) holder;
                MainDataBean.AccountList entity = data.get(position);
                GlideLoader.load(mContext, gameHolder.image_iconone, entity.getGamepic(),true, R.drawable.default_img, R.drawable.default_img);
                gameHolder.text_title.setText(entity.getDescription());
                gameHolder.text_gamename.setText(entity.getGamename());
                gameHolder.text_server_platform.setText(entity.getClientname());
                // Hidden when the count string is null or empty, so a recycled row never shows the
                // previous row's count.
                if (!TextUtils.isEmpty(entity.getObtainnum())) {
                    gameHolder.text_receive_num.setText(entity.getObtainnum() + "人已领取");
                    gameHolder.text_receive_num.setVisibility(View.VISIBLE);
                } else {
                    gameHolder.text_receive_num.setVisibility(View.GONE);
                }
                gameHolder.text_order_state.getPaint().setFakeBoldText(true);

                // Status codes map to labels: 0 and 4 give 领号, 1 gives 待分享, 2 gives 已分享, 3 and 5
                // give 已领取, and any other value keeps the 领号 default. For example, status 1 shows
                // 待分享 in white on the theme background with 10dp side padding.
                int status = entity.getStatus();
                String statename = "领号";
                if (status == 0) {
                    statename = "领号";
                } else if (status == 1) {
                    statename = "待分享";
                } else if (status == 2) {
                    statename = "已分享";
                } else if (status == 3) {
                    statename = "已领取";
                } else if (status == 4) {
                    statename = "领号";
                } else if (status == 5) {
                    statename = "已领取";
                }
                gameHolder.text_order_state.setText(statename);

                // Only the claimed states 3 and 5 get grey text on the light background; every
                // other status, unknown ones included, gets white text on the theme background.
                if (status == 3 || status == 5) {
                    gameHolder.text_order_state.setTextColor(mContext.getResources().getColor(R.color.color_999));
                    gameHolder.text_order_state.setBackgroundResource(R.drawable.bg_corner_18_solid_color_f5f5f5);
                } else {
                    gameHolder.text_order_state.setTextColor(mContext.getResources().getColor(R.color.bg_white));
                    gameHolder.text_order_state.setBackgroundResource(R.drawable.bg_corner_18_solid_color_theme);
                }

                // Paddings are converted to pixels on each bind, and one of the two branches below
                // always runs, so a recycled view never keeps its old padding.
                int padding = DensityUtil.dp2px(15);
                int smallPadding = DensityUtil.dp2px(10);
                int verticalPadding = DensityUtil.dp2px(5);
                // An unknown status such as 7 shows 领号 but still takes the 10dp branch, because
                // only 0 and 4 get 15dp.
                if (status == 0 || status == 4) {//"领号"状态左右Padding 15dp
                    gameHolder.text_order_state.setPadding(padding, verticalPadding, padding, verticalPadding);
                } else {//其他状态10dp
                    gameHolder.text_order_state.setPadding(smallPadding, verticalPadding, smallPadding, verticalPadding);
                }

                // Each branch sets text, background, colour and visibility together, so a recycled
                // view never keeps the previous row's tag; any goodsid other than 3 or 2 hides the
                // tag.
                if(3 == entity.getGoodsid()){//3 首充号  2 开局号
                    gameHolder.text_account_type.setText("首充号");
                    gameHolder.text_account_type.setBackgroundResource(R.drawable.bg_corner_9_solid_color_theme);
                    gameHolder.text_account_type.setTextColor(mContext.getResources().getColor(R.color.bg_white));
                    gameHolder.text_account_type.setVisibility(View.VISIBLE);
                }else if(2 == entity.getGoodsid()){
                    gameHolder.text_account_type.setText("开局号");
                    gameHolder.text_account_type.setBackgroundResource(R.drawable.bg_corner_9_stroke_color_ff9200);
                    gameHolder.text_account_type.setTextColor(mContext.getResources().getColor(R.color.color_ff9200));
                    gameHolder.text_account_type.setVisibility(View.VISIBLE);
                }else{
                    gameHolder.text_account_type.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: 10 accounts plus a footer give 11 rows, where position 10 is TYPE_FOOTER and
        // positions 0–9 are ITEM_GAME_ACCOUNT.
        return isFooterView(position) ? TYPE_FOOTER : ITEM_GAME_ACCOUNT;
    }

    /**
     * 是否为尾部布局
     */
    private boolean isFooterView(int position) {
        // getItemCount already counts the footer, so the footer is always the final position.
        return haveFooterView() && position == getItemCount() - 1;
    }

    /**
     * 判断有无尾部布局
     */
    public boolean haveFooterView() {
        return VIEW_FOOTER != null;
    }

    /**
     * 添加尾部布局
     */
    public void addFooterView(View footerView) {
        // A second call does nothing, so at most one footer row exists.
        if (haveFooterView()) return;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        footerView.setLayoutParams(params);
        this.VIEW_FOOTER = footerView;
        // VIEW_FOOTER is already set at this point, so the count includes the footer; with 10 data
        // items it is 11 and the insert is reported at position 10.
        int count = getItemCount();
        if (count == 0) {
            notifyItemInserted(0);
        } else {
            notifyItemInserted(getItemCount() - 1);
        }
    }

    /**
     * 移除底部布局
     */
    public void removeFooterView() {
        if (haveFooterView()) {
            VIEW_FOOTER = null;
            // The footer was the last row: with 10 data items, position 10.
            notifyItemRemoved(getItemCount());
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so with only a footer the count is 1.
        int count = (data == null ? 0 : data.size());
        return VIEW_FOOTER != null ? count + 1 : count;
    }


    /**
     * Looks up its views once per inflated row and installs listeners that read the row's adapter
     * position at click time, so they follow rows that have shifted since binding.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        private LinearLayout layout_all;
        private ConstraintLayout layout_tradeinfo;
        private RoundCornerImageView image_iconone;
        private TextView text_title;
        private TextView text_gamename;
        private TextView text_server_platform;
        private TextView text_receive_num;
        private AppCompatTextView text_order_state;
        private TextView text_account_type;

        public ItemHolder(View itemView) {
            super(itemView);
            layout_all = itemView.findViewById(R.id.layout_all);
            layout_tradeinfo = itemView.findViewById(R.id.layout_tradeinfo);
            image_iconone = itemView.findViewById(R.id.image_iconone);
            text_title = itemView.findViewById(R.id.text_title);
            text_gamename = itemView.findViewById(R.id.text_gamename);
            text_server_platform = itemView.findViewById(R.id.text_server_platform);
            text_receive_num = itemView.findViewById(R.id.text_receive_num);
            text_order_state = itemView.findViewById(R.id.text_order_state);
            text_account_type = itemView.findViewById(R.id.text_account_type);

            // Logs the analytics event first, then hands the position to onItemClick when one is
            // set.
            text_order_state.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UMengUtil.clickCount(mContext, "home_event_getNumButtonAcation");
                    int position = getAdapterPosition();
                    if (onItemClick != null) {
                        onItemClick.onClick(position);
                    }
                }
            });
            layout_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // The dialog receives the row's game name, client name, service-area name,
                    // description, the callback, the position and goodsid as a string, so goodsid
                    // 3 becomes "3".
                    MainDataBean.AccountList entity = data.get(position);
                    GetAccountDialog getAccountDialog = new GetAccountDialog(mContext, entity.getGamename(),
                            entity.getClientname(), entity.getServiceareaname(), entity.getDescription(), onItemClick, position, "" + entity.getGoodsid());
                    getAccountDialog.show();

                    UMengUtil.clickCount(mContext, "home_event_getNumListItemAcation");

                }
            });
        }
    }

    /**
     * Holder for the footer row; it binds nothing.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        public MyHolder(View itemView) {
            super(itemView);
        }
    }
}
