/*
 * Lists service area names from OpeningBean entries as selectable items and highlights the one at
 * mSelection. A tap on an unselected item stores its position, refreshes all items and then tells
 * the listener; tapping the selected item again does nothing. setSelection and setData change
 * state without refreshing, so the caller calls notifyDataSetChanged after them. The listener must
 * be set before the first tap.
 */
package com.tsy.welfare.ui.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tsy.welfare.R;
import com.tsy.welfare.ui.search.bean.OpeningFilterBean;

import java.util.List;

/**
 * 功能 搜索页，游戏分区
 */
public class SearchServerAdapter extends RecyclerView.Adapter<SearchServerAdapter.ViewHolder> {
    private Context mContext;
    private OnItemTouchListener mListener;
    private int mSelection = -1;  //默认都没有选中

    public SearchServerAdapter(Context context, List<OpeningFilterBean.OpeningBean> dates) {
        mContext = context;
        mDates = dates;
    }

    /**
     * Declared after the constructor, but as an instance field without an initializer it is
     * already usable when the constructor assigns it.
     */
    private List<OpeningFilterBean.OpeningBean> mDates;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_server, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OpeningFilterBean.OpeningBean data = mDates.get(position);
        // Only serviceareaname is read, the field that a_list entries fill.
        holder.mTvName.setText(data.getServiceareaname());
        if (mSelection == position) {   //选中状态颜色
            holder.mTvName.setTextColor(mContext.getResources().getColor(R.color.color_ff9200));
            holder.linearLayout.setBackgroundResource(R.drawable.bg_filter_item_select);
        } else {
            holder.mTvName.setTextColor(mContext.getResources().getColor(R.color.color_999));
            holder.linearLayout.setBackgroundResource(R.drawable.bg_filter_item_normal);
        }
    }

    @Override
    public int getItemCount() {
        return mDates.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout linearLayout;
        TextView mTvName;

        public ViewHolder(View itemView) {
            super(itemView);
            linearLayout = itemView.findViewById(R.id.layout);
            mTvName = itemView.findViewById(R.id.tv_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {//如果该item不是选中状态,则切换位置
            // An unchanged selection skips both the refresh and the callback.
            if (SearchServerAdapter.this.mSelection != getLayoutPosition()) {
                SearchServerAdapter.this.mSelection = getLayoutPosition();
                SearchServerAdapter.this.notifyDataSetChanged();
                mListener.onTouch(v, getLayoutPosition());
            }
        }
    }

    public void setListener(OnItemTouchListener listener) {
        this.mListener = listener;
    }

    /**
     * 设置Item状态
     */
    public void setSelection(int selection) {
        mSelection = selection;
    }

    /**
     * mSelection is kept as it is. Example: with selection 5 and a new list of 3 entries, no row
     * matches, so nothing is highlighted.
     */
    public void setData(List<OpeningFilterBean.OpeningBean> dates) {
        mDates = dates;
    }
}
