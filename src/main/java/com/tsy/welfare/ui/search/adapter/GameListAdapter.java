/*
 * Lists claimable game accounts in a RecyclerView, with an optional footer row after the data.
 * While VIEW_FOOTER is set, getItemCount adds one to the data size, and getItemViewType gives that
 * last position TYPE_FOOTER. onCreateViewHolder then inflates layout_nomoredata for that row.
 * onBindViewHolder turns each entry's status into a label, colours and padding. A tap on the
 * status label sends the adapter position to OnItemClick, and a tap on the row opens a
 * GetAccountDialog for that entry.
 */
package com.tsy.welfare.ui.search.adapter;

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
import com.tsy.welfare.ui.search.bean.GameListBean;
import com.tsy.welfare.ui.search.view.OnItemClick;
import com.tsy.welfare.widget.dialog.bottomdialog.GetAccountDialog;
import com.tsy.welfarelib.utils.GlideLoader;

import java.util.List;

/**
 * 游戏列表适配器
 */
public class GameListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;

    //游戏账号信息
    private static final int ITEM_GAME_ACCOUNT = 1;
    private static final int TYPE_FOOTER = 2;    //说明是带有Footer的

    /**
     * Held by reference, not copied. Positions below data.size() map straight onto this list, and
     * the footer sits one past its end.
     */
    private List<GameListBean.ListBean> data;

    private OnItemClick onItemClick;

    public GameListAdapter(Context context, List<GameListBean.ListBean> data) {
        this.mContext = context;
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
        // holder stays null for any viewType other than the two constants, but getItemViewType
        // only ever returns those two.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case ITEM_GAME_ACCOUNT:
                View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_list, parent, false);
                holder = new ItemHolder(root);
                break;
            case TYPE_FOOTER:
                final View footer = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_nomoredata, parent, false);
                holder = new MyHolder(footer);
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        return isFooterView(position) ? TYPE_FOOTER : ITEM_GAME_ACCOUNT;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer row shows fixed content and has nothing to bind.
        if (!isFooterView(position)) {
            if (holder instanceof ItemHolder) {
                ItemHolder gameHolder = (ItemHolder) holder;
                // Because the footer can only be the last position, every non-footer position is a
                // valid index into data.
                GameListBean.ListBean entity = data.get(position);
                GlideLoader.load(mContext, gameHolder.image_iconone, entity.getGamepic());
                gameHolder.text_title.setText(entity.getDescription());
                gameHolder.text_gamename.setText(entity.getGamename());
                gameHolder.text_server_platform.setText("| " + entity.getClientname());

                //显示已领取人数
                if(!TextUtils.isEmpty(entity.getObtainnum())){
                    gameHolder.text_receive_num.setText(entity.getObtainnum()+"人已领取");
                    gameHolder.text_receive_num.setVisibility(View.VISIBLE);
                }else{
                    gameHolder.text_receive_num.setVisibility(View.GONE);
                }
                gameHolder.text_order_state.getPaint().setFakeBoldText(true);

                // A status outside 0 to 5 keeps the default label 领号 and gets the theme colours
                // and the narrow padding set below.
                int status = entity.getStatus();
                String statename = "领号";
                //订单状态，0可领取 1待分享 2已分享 3已领取 4可领取 5已领取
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
                // The claimed states 3 and 5 get a grey background with grey text. Every other
                // status gets the theme background with white text.
                if (status == 3 || status == 5) {
                    gameHolder.text_order_state.setBackgroundResource(R.drawable.bg_corner_18_solid_color_f5f5f5);
                    gameHolder.text_order_state.setTextColor(mContext.getResources().getColor(R.color.color_999));
                } else {
                    gameHolder.text_order_state.setBackgroundResource(R.drawable.bg_corner_18_solid_color_theme);
                    gameHolder.text_order_state.setTextColor(mContext.getResources().getColor(R.color.bg_white));
                }

                // dp2px converts dp to pixels for the screen density; for example, at density 3
                // these give about 45, 30 and 15 px.
                int padding = DensityUtil.dp2px(15);
                int smallPadding = DensityUtil.dp2px(10);
                int verticalPadding = DensityUtil.dp2px(5);
                //订单状态，0可领取 1待分享 2已分享 3已领取 4可领取 5已领取
                if (status == 0 || status == 4) {
                    gameHolder.text_order_state.setPadding(padding , verticalPadding, padding, verticalPadding);
                } else {
                    gameHolder.text_order_state.setPadding(smallPadding , verticalPadding, smallPadding, verticalPadding);
                }

            }
        }
    }

    //判断是否是FooterView
    private boolean isFooterView(int position) {
        // Example: 4 entries plus a footer give a count of 5, so only position 4 is the footer.
        // Without a footer, no position is.
        return haveFooterView() && position == getItemCount() - 1;
    }

    public boolean haveFooterView() {
        return VIEW_FOOTER != null;
    }

    /**
     * A second call while a footer is already set is ignored, so at most one extra row ever
     * exists.
     */
    public void addFooterView(View footerView) {
        if (haveFooterView()) {
            return;
        }
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        footerView.setLayoutParams(params);
        VIEW_FOOTER = footerView;
        // VIEW_FOOTER is set before this read, so the count already includes the footer, and it is
        // announced at the last index.
        int count = getItemCount();
        if (count == 0) {
            notifyItemInserted(0);
        } else {
            notifyItemInserted(getItemCount() - 1);
        }
    }

    public void removeFooterView() {
        if (haveFooterView()) {
            VIEW_FOOTER = null;
            notifyItemRemoved(getItemCount() - 1);
        }
    }

    //有Footer时多算一项
    @Override
    public int getItemCount() {
        // A null list counts as empty, so only the footer, if any, is shown.
        int count = data == null ? 0 : data.size();
        if (VIEW_FOOTER != null) {
            count++;
        }
        return count;
    }

    /**
     * Set by addFooterView and cleared by removeFooterView. getItemCount, isFooterView and
     * getItemViewType all read it, but only its presence matters, because the footer row inflates
     * layout_nomoredata rather than this view.
     */
    private View VIEW_FOOTER;

    public class ItemHolder extends RecyclerView.ViewHolder {

        private LinearLayout layout_all;
        private ConstraintLayout layout_tradeinfo;

        private RoundCornerImageView image_iconone;

        private TextView text_title;
        private TextView text_gamename;
        private TextView text_server_platform;


        private TextView text_receive_num;
        private AppCompatTextView text_order_state;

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

            text_order_state.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, not when the row was bound, so it
                    // follows later inserts and removals.
                    int position = getAdapterPosition();
                    if (onItemClick != null) {
                        onItemClick.onClick(position);
                    }
                }
            });

            //查看账号信息
            layout_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // No position while the row is being removed or the list updates.
                    if (position == RecyclerView.NO_POSITION) return;
                    // Footer rows use MyHolder and never reach this listener, so the position
                    // always indexes data here.
                    GameListBean.ListBean listBean = data.get(position);

                    // The dialog is handed the adapter's OnItemClick and this position, the same
                    // pair the status label's listener uses.
                    GetAccountDialog getAccountDialog = new GetAccountDialog(mContext, listBean.getGamename(), listBean.getClientname(), listBean.getServiceareaname(), listBean.getDescription(), onItemClick, position, listBean.getGoodsid());
                    getAccountDialog.show();
                }
            });

        }
    }

    /**
     * Holder for the footer row; nothing is looked up or bound in it.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        public MyHolder(View itemView) {
            super(itemView);
        }
    }

}
