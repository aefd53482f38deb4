/*
 * Shows a list of strings as labels of which at most one is selected, using mSelectPosition with
 * -1 for none. A tap toggles: tapping the selected label clears it and tapping another selects
 * that one. The listener gets the new position, which may be -1, and then the list is refreshed.
 * reset clears and refreshes; setmSelectPosition only stores.
 */
package com.tsy.welfare.ui.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tsy.welfare.R;

import java.util.List;

/**
 * 功能 性别选择
 */
public class GenderAdapter extends RecyclerView.Adapter<GenderAdapter.ViewHolder>{

    private Context mContext;
    private List<String> mDates;
    private OnItemTouchListener mItemTouchListener;
    /**
     * -1 means no label is selected.
     */
    private int mSelectPosition = -1;

    public GenderAdapter(Context context, List<String> strings){
        mContext = context;
        mDates = strings;
    }

    /**
     * Returns the same list given to the constructor, so a position reported to the listener can
     * be mapped back to its text.
     */
    public List<String> getDatas() {
        return mDates;
    }

    /**设置已选中的位置*/
    public void setmSelectPosition(int position){
        // No refresh happens here; call notifyDataSetChanged afterwards if the list is already
        // shown.
        mSelectPosition = position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fill_gender_select, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String data = mDates.get(position);
        holder.text_gender.setText(data);
        if (mSelectPosition == position) { //选中状态
            holder.text_gender.setTextColor(mContext.getResources().getColor(R.color.bg_white));
            holder.text_gender.setBackgroundResource(R.drawable.bg_corner_15_solid_color_theme);
        } else { //初始为灰色
            holder.text_gender.setTextColor(mContext.getResources().getColor(R.color.color_999));
            holder.text_gender.setBackgroundResource(R.drawable.bg_corner_15_solid_color_f5f5f5);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView text_gender;
        public ViewHolder(View itemView) {
            super(itemView);
            text_gender = itemView.findViewById(R.id.text_gender);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Example: with label 1 selected, a tap on 1 reports -1 and a tap on 0 reports 0.
            if (mSelectPosition == getLayoutPosition()) { //如果该条目已被选中
                mSelectPosition = -1;     //默认未选择
            } else {
                mSelectPosition = getLayoutPosition();
            }
            // The listener is called before the refresh and must already be set.
            mItemTouchListener.onTouch(v,mSelectPosition);
            notifyDataSetChanged();     //刷新适配器
        }
    }

    public void reset(){
        mSelectPosition = -1;
        notifyDataSetChanged();     //刷新适配器
    }

    @Override
    public int getItemCount() {
        return mDates.size();
    }

    public void setItemTouchListener(OnItemTouchListener itemTouchListener){
        this.mItemTouchListener = itemTouchListener;
    }
}
