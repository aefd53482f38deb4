/*
 * Shows a list of order entries in a RecyclerView, with an optional "no more data" footer row
 * after them. Each entry's row layout is chosen by getItemViewType: a non-empty userid gives the
 * first-recharge layout and an empty or null one gives the opening-account layout. VIEW_FOOTER
 * acts only as a flag, set by addFooterView and cleared by removeFooterView. While it is set,
 * getItemCount adds one row, and isFooterView maps the last position to the footer in both type
 * lookup and binding. Taps on first-recharge rows go to the registered OnItemClick. Taps on
 * opening-account rows either call ActivityUtil.goToTsy or show a DownloadAppDialog.
 */
package com.tsy.welfare.ui.order.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallazo.core.view.roundCornerImageView.RoundCornerImageView;
import com.tsy.welfare.R;
import com.tsy.welfare.ui.order.bean.OrderBean;
import com.tsy.welfare.ui.search.view.OnItemClick;
import com.tsy.welfare.utils.ActivityUtil;
import com.tsy.welfare.widget.dialog.bottomdialog.DownloadAppDialog;
import com.tsy.welfarelib.utils.GlideLoader;

import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Row i (below the footer) shows data.get(i); the list is held, not copied, so callers change
     * it and then notify the adapter.
     */
    private List<OrderBean.OrderEntity> data;
    private static final int TYPE_FIRST_RECHARGE = 1;//首充号
    private static final int TYPE_OPENING_ACCOUNT = 2;//开局号

    private static final int TYPE_FOOTER = 3;


    private OnItemClick onItemClick;
    /**
     * Only checked for null; the footer row itself is inflated from layout_nomoredata in
     * onCreateViewHolder, so this view is never attached.
     */
    private View VIEW_FOOTER;

    public OnItemClick getOnItemClick() {
        return onItemClick;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }


    public OrderAdapter(Context context, List<OrderBean.OrderEntity> data) {
        this.mContext = context;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type other than the three constants, which getItemViewType
        // never returns.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_FIRST_RECHARGE:
                View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_list, parent, false);
                holder = new ItemHolderFirstRecharge(root);
                break;
            case TYPE_OPENING_ACCOUNT:
                View open = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_list2, parent, false);
                holder = new ItemHolderOpeningAccount(open);
                break;
            case TYPE_FOOTER:
                View footer = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_nomoredata, parent, false);
                holder = new MyHolder(footer);
                break;
        }

        return holder;
    }

    /**
     * With 5 orders and a footer, getItemCount is 6 and only position 5 is the footer.
     */
    private boolean isFooterView(int position) {
        return haveFooterView() && position == getItemCount() - 1;
    }

    public boolean haveFooterView() {

        return VIEW_FOOTER != null;
    }

    public void addFooterView(View footerView) {
        // A second call while a footer is set does nothing, so the row count grows by at most one.
        if (!haveFooterView()) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            footerView.setLayoutParams(params);
            VIEW_FOOTER = footerView;

            // VIEW_FOOTER is already set here, so the count includes the footer; with 5 orders it
            // is 6 and position 5 is reported as inserted.
            int count = getItemCount();
            if (count == 0) {
                notifyItemInserted(0);
            } else {

                notifyItemInserted(getItemCount() - 1);
            }
        }
    }

    /**
     * VIEW_FOOTER is cleared first, so getItemCount() is the footer's old position: with 5
     * orders, position 5 is removed.
     */
    public void removeFooterView() {
        if (haveFooterView()) {
            VIEW_FOOTER = null;
            notifyItemRemoved(getItemCount());
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer row has no data entry; returning here keeps data.get from reading one past
        // the end of the list.
        if (isFooterView(position)) {
            return;
        }


        OrderBean.OrderEntity entity = data.get(position);
        if (holder instanceof ItemHolderFirstRecharge) {
            ItemHolderFirstRecharge firstRechargeHolder = (ItemHolderFirstRecharge) holder;
            GlideLoader.load(mContext, firstRechargeHolder.image_iconone, entity.getGamepic());
            firstRechargeHolder.text_title.setText(entity.getDescription());

            firstRechargeHolder.text_gamename.setText(entity.getGamename());
            firstRechargeHolder.text_server_platform.setText(entity.getGameclient());
            firstRechargeHolder.text_receive_num.setVisibility(View.GONE);
            // Bold, white text and the theme background are set on every bind, so a recycled
            // holder always gets the same button style.
            TextPaint textPaint = firstRechargeHolder.text_order_state.getPaint();
            textPaint.setFakeBoldText(true);
            firstRechargeHolder.text_order_state.setTextColor(mContext.getResources().getColor(R.color.bg_white));

            firstRechargeHolder.text_order_state.setBackgroundResource(R.drawable.bg_corner_18_solid_color_theme);
            String state = entity.getStatus();
            // A null or unknown status keeps this default, the same text as status "0"; for
            // example, status "2" shows "待发放".
            String statename = "领号";
            if ("0".equals(state)) {
                statename = "领号";
            } else if ("1".equals(state)) {
                statename = "待分享";
            } else if ("2".equals(state)) {
                statename = "待发放";
            } else if ("3".equals(state)) {
                statename = "提取账号";
            }
            // Both branches set visibility as well as text, because a recycled holder may still
            // show the tag from a previous row; a goodsid other than "3" or "2" hides it.
            if ("3".equals(entity.getGoodsid())) {
                firstRechargeHolder.text_order_type.setText("首充号");
                firstRechargeHolder.text_order_type.setVisibility(View.VISIBLE);

            } else if ("2".equals(entity.getGoodsid())) {
                firstRechargeHolder.text_order_type.setText("开局号");
                firstRechargeHolder.text_order_type.setVisibility(View.VISIBLE);

            } else
                firstRechargeHolder.text_order_type.setVisibility(View.GONE);
            firstRechargeHolder.text_order_state.setText(statename);


        } else if (holder instanceof ItemHolderOpeningAccount) {
            ItemHolderOpeningAccount openingAccountHolder = (ItemHolderOpeningAccount) holder;

            GlideLoader.load(mContext, openingAccountHolder.image_iconone, entity.getGamepic());
            openingAccountHolder.text_title.setText(entity.getTradename());

            openingAccountHolder.text_game_name.setText(entity.getGamename());
            // Client name and area-service name are joined with a padded bar, e.g. "A" and "B"
            // give "A  |  B".
            openingAccountHolder.text_server.setText(entity.getClientname() + "  |  " + entity.getEreaservicename());
            // The price gets a yuan sign in front and the count an "x", so a count of 2 shows
            // "x2".
            openingAccountHolder.text_price.setText("￥"+entity.getPrice());
            openingAccountHolder.text_count.setText("x"+entity.getCount());
        }

    }


    @Override
    public int getItemCount() {
        // A null list counts as no rows, so the adapter can show just the footer.
        int count = (data == null ? 0 : data.size());
        if (VIEW_FOOTER != null) {
            count++;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        if (isFooterView(position)) {
            return TYPE_FOOTER;
        } else {
            // TextUtils.isEmpty treats null as empty, so entries without a userid use the
            // opening-account layout.
            String userid = data.get(position).getUserid();
            viewType = TextUtils.isEmpty(userid) ? TYPE_OPENING_ACCOUNT : TYPE_FIRST_RECHARGE;
        }
        return viewType;
    }

    /**
     * Holds the views of item_order_list; a click anywhere on layout_all reports the row position.
     */
    public class ItemHolderFirstRecharge extends RecyclerView.ViewHolder {
        private LinearLayout layout_all;
        private ConstraintLayout layout_tradeinfo;
        private RoundCornerImageView image_iconone;
        private TextView text_title;
        private TextView text_gamename;
        private TextView text_server_platform;
        private TextView text_receive_num;
        private AppCompatTextView text_order_state;

        private AppCompatTextView text_order_type;

        public ItemHolderFirstRecharge(View itemView) {
            super(itemView);
            layout_all = itemView.findViewById(R.id.layout_all);
            layout_tradeinfo = itemView.findViewById(R.id.layout_tradeinfo);
            image_iconone = itemView.findViewById(R.id.image_iconone);
            text_title = itemView.findViewById(R.id.text_title);
            text_gamename = itemView.findViewById(R.id.text_gamename);
            text_server_platform = itemView.findViewById(R.id.text_server_platform);
            text_receive_num = itemView.findViewById(R.id.text_receive_num);
            text_order_state = itemView.findViewById(R.id.text_order_state);
            text_order_type = itemView.findViewById(R.id.text_order_type);
            layout_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is
                    // being removed or laid out; it is passed on unchanged.
                    int position = getAdapterPosition();
                    if (onItemClick != null)
                        onItemClick.onClick(position);
                }
            });
        }
    }

    /**
     * Holds the views of item_order_list2; the whole row is clickable, and what the click does
     * does not depend on the row position.
     */
    public class ItemHolderOpeningAccount extends RecyclerView.ViewHolder {
        private ConstraintLayout layout_tradeinfo;

        private RoundCornerImageView image_iconone;
        private TextView text_title;
        private TextView text_game_name;
        private TextView text_server;
        private TextView text_server_platform;
        private TextView text_count;
        private TextView text_price;
        private AppCompatTextView text_order_type;

        public ItemHolderOpeningAccount(View itemView) {
            super(itemView);
            layout_tradeinfo = itemView.findViewById(R.id.layout_tradeinfo);
            image_iconone = itemView.findViewById(R.id.image_iconone);
            text_title = itemView.findViewById(R.id.text_title);
            text_game_name = itemView.findViewById(R.id.text_game_name);

            text_server = itemView.findViewById(R.id.text_server);
            text_server_platform = itemView.findViewById(R.id.text_server_platform);

            text_order_type = itemView.findViewById(R.id.text_order_type);
            text_count = itemView.findViewById(R.id.text_count);
            text_price = itemView.findViewById(R.id.text_price);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // The result picks the action: if true, ActivityUtil.goToTsy is called with an
                    // empty string; if false, a download dialog is shown.
                    boolean isHaveTSY = ActivityUtil.isAvilible(mContext);
                    if (isHaveTSY) {
                        ActivityUtil.goToTsy(mContext,"");
                    } else {
                        DownloadAppDialog downloadAppDialog = new DownloadAppDialog(mContext);
                        downloadAppDialog.show();
                    }

                }
            });
        }
    }

    /**
     * Plain holder for the footer row; it binds no views, and onBindViewHolder returns before
     * touching it.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        public MyHolder(View itemView) {
            super(itemView);
        }
    }
}
