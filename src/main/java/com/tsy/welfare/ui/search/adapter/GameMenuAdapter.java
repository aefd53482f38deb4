/*
 * Shows a list of category names with one entry highlighted. The selection is kept in two places
 * that must agree: mCheckedIndex holds the selected index, and mItemBoolean marks which positions
 * draw as selected. Both start at position 0. A tap on an unselected row calls setItemChecked,
 * which moves the mark and redraws the old and new rows, and then the position is reported through
 * FilterClicker. setFilterArray swaps the list and resets the selection to 0, but it sends no
 * change notification.
 */
package com.tsy.welfare.ui.search.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tsy.welfare.R;
import com.tsy.welfare.app.TSYWelfareApplication;

import java.util.List;

/***
 * 游戏列表页左边游戏二级分类
 */
public class GameMenuAdapter extends RecyclerView.Adapter<GameMenuAdapter.ItemHolder> {

    private List<String> mFilterArray;
    private Context mContext;

    /**
     * Index of the selected row; it starts at 0 to match the mark the constructor puts in
     * mItemBoolean.
     */
    private int mCheckedIndex = 0;

    /**
     * A position that was never put reads as false, so only marked rows draw highlighted.
     */
    private SparseBooleanArray mItemBoolean;

    private FilterClicker mFilterClicker;

    public interface FilterClicker {
        void onFilterClick(int position);
    }

    public GameMenuAdapter(List<String> content, Context context) {
        mFilterArray = content;
        mContext = context;
        // content must not be null because its size is read here; the size is only the map's
        // starting capacity.
        mItemBoolean = new SparseBooleanArray(content.size());
        mItemBoolean.put(0, true);
    }

    public void setFilterArray(List<String> filterArray) {
        mFilterArray = filterArray;
        mItemBoolean = new SparseBooleanArray(filterArray.size());
        mItemBoolean.put(0, true);
        mCheckedIndex = 0;
    }

    public void setFilterClicker(FilterClicker filterClicker) {
        mFilterClicker = filterClicker;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_game_filter, parent, false);
        return new ItemHolder(root);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        // The selected row gets a white background with header-coloured text and indicator line.
        // Other rows blend the indicator line into their F0F0F0 background and use grey text.
        if (mItemBoolean.get(position)) {
            int color = mContext.getResources().getColor(R.color.header_bar_bg);
            holder.checkLine.setBackgroundColor(color);
            holder.content.setTextColor(color);
            holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.bg_white));
        } else {
            int color = mContext.getResources().getColor(R.color.color_F0F0F0);
            holder.checkLine.setBackgroundColor(color);
            holder.content.setTextColor(TSYWelfareApplication.getInstance().getResources().getColor(R.color.color_999));
            holder.itemView.setBackgroundColor(color);
        }
        holder.content.setText(mFilterArray.get(position));
    }

    @Override
    public int getItemCount() {
        return mFilterArray == null ? 0 : mFilterArray.size();
    }

    public void setItemChecked(int position) {
        // Selecting the row that is already selected does nothing. Example: with row 0 selected,
        // setItemChecked(2) marks 2, clears 0, redraws rows 0 and 2, and stores 2.
        if (position != mCheckedIndex) {
            mItemBoolean.put(position, true);
            if (mCheckedIndex > -1) {
                mItemBoolean.put(mCheckedIndex, false);
                notifyItemChanged(mCheckedIndex);
            }
            notifyItemChanged(position);
            mCheckedIndex = position;
        }
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView content;
        private View checkLine;

        public ItemHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.gameFilterContent);
            checkLine = itemView.findViewById(R.id.gameFilterChecked);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final int position = getAdapterPosition();
                    // Only a change of selection reaches the callback; tapping the highlighted row
                    // again fires nothing.
                    if (position != mCheckedIndex) {
                        setItemChecked(position);
                        if (mFilterClicker != null) {
                            mFilterClicker.onFilterClick(position);
                        }
                    }
                }
            });
        }
    }
}
