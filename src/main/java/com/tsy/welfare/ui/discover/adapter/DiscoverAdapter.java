/*
 * Feeds a RecyclerView with hot-sale rows, where each DiscoverBean in the list passed in fills one
 * inflated item_discover_list row with an image, title, client name, service area and price. The
 * list is held by reference, so its owner changes it and then notifies the adapter. Row clicks go
 * through ItemHolder to the OnItemClick given to setOnItemClick, which receives the row's adapter
 * position.
 */
package com.tsy.welfare.ui.discover.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallazo.core.view.roundCornerImageView.RoundCornerImageView;
import com.tsy.welfare.R;
import com.tsy.welfare.ui.discover.bean.DiscoverListBean;
import com.tsy.welfare.ui.search.view.OnItemClick;
import com.tsy.welfarelib.utils.GlideLoader;

import java.util.List;

public class DiscoverAdapter extends RecyclerView.Adapter<DiscoverAdapter.ItemHolder>
{
    private Context mContext;
    /**
     * Same list instance as the caller's and never copied, so its current size drives getItemCount
     * and every bind.
     */
    private List<DiscoverListBean.DiscoverBean> data;
    private OnItemClick onItemClick;

    public DiscoverAdapter( Context context,List<DiscoverListBean.DiscoverBean> data) {
        mContext = context;
        this.data = data;

    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public DiscoverAdapter.ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself, while the
        // parent still supplies the layout params.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discover_list, parent, false);
        return new DiscoverAdapter.ItemHolder(root);
    }

    @Override
    public void onBindViewHolder(DiscoverAdapter.ItemHolder holder, int position) {

        DiscoverListBean.DiscoverBean entity = data.get(position);
        GlideLoader.load(mContext, holder.image_iconone, entity.getPicurl());
        holder.text_title.setText(entity.getName());
        holder.text_server.setText(entity.getBelongstoclientname());
        // The area name gets a bar in front so it reads as a second column after the client name;
        // an area X shows as "| X".
        holder.text_server_platform.setText("| " + entity.getBelongstoserviceareaname());
        holder.text_price.setText(entity.getPrice());
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before any data arrives.
        return data==null?0:data.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder
    {

        private ConstraintLayout layout_tradeinfo;
        private RoundCornerImageView image_iconone;
        private TextView text_title,text_server,text_server_platform,text_price;

        public ItemHolder(View itemView) {
            super(itemView);
            layout_tradeinfo = itemView.findViewById(R.id.layout_tradeinfo);
            image_iconone = itemView.findViewById(R.id.image_iconone);
            text_title = itemView.findViewById(R.id.text_title);
            text_server = itemView.findViewById(R.id.text_server);
            text_server_platform = itemView.findViewById(R.id.text_server_platform);
            text_price = itemView.findViewById(R.id.text_price);


            itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind time, so it
                    // follows rows that later inserts or removals have moved.
                    int position = getAdapterPosition();;
                    if (onItemClick!=null) {
                        onItemClick.onClick(position);
                    }

                }
            });

        }
    }


}
