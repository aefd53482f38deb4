/*
 * Lists channel names from OpeningBean entries as a column of tabs, one of which is always marked,
 * starting with the first. The marked tab gets orange text and an orange view_category strip; the
 * others get dark text and a light strip. A tap on another tab stores its position, refreshes all
 * rows and then tells the listener. setSelection only stores the index.
 */
package com.tsy.welfare.ui.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tsy.welfare.R;
import com.tsy.welfare.ui.search.bean.OpeningFilterBean;

import java.util.List;

/**
 * 功能 搜索页，游戏分区分类
 */
public class SearchServerCategoryAdapter extends RecyclerView.Adapter<SearchServerCategoryAdapter.ViewHolder> {
    private OnItemTouchListener mListener;
    /**
     * With an empty list there is no row 0, so nothing is drawn as selected.
     */
    private int mSelection = 0;  //默认选中第0项
    private Context mContext;

    public SearchServerCategoryAdapter(Context context, List<OpeningFilterBean.OpeningBean> dates) {
        mContext = context;
        mDates = dates;
    }

    private List<OpeningFilterBean.OpeningBean> mDates;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_server_category, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OpeningFilterBean.OpeningBean data = mDates.get(position);
        // Reads gameclient, the field that c_list entries fill.
        holder.mTextCategory.setText(data.getGameclient());
        if (mSelection == position) {   //选中状态颜色
            holder.mTextCategory.setTextColor(mContext.getResources().getColor(R.color.color_ff9200));
            // Both branches set the strip color, because recycled rows may still show the previous
            // state.
            holder.view_category.setBackgroundColor(mContext.getResources().getColor(R.color.color_ff9200));
        } else {
            holder.mTextCategory.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            holder.view_category.setBackgroundColor(mContext.getResources().getColor(R.color.color_f8f8f8));
        }
    }

    @Override
    public int getItemCount() {
        return mDates.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mTextCategory;
        View view_category;

        public ViewHolder(View itemView) {
            super(itemView);
            mTextCategory = itemView.findViewById(R.id.text_category);
            view_category = itemView.findViewById(R.id.view_category);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {//如果该item不是选中状态,则切换位置
            // Tapping the marked tab again neither refreshes nor calls the listener, so a tab
            // can't be unmarked by tapping.
            if (SearchServerCategoryAdapter.this.mSelection != getLayoutPosition()) {
                SearchServerCategoryAdapter.this.mSelection = getLayoutPosition();
                SearchServerCategoryAdapter.this.notifyDataSetChanged();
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
        // The caller must refresh after this for the new mark to appear.
        mSelection = selection;
    }
}
