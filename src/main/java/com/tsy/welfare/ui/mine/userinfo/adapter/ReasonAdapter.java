/*
 * Single-choice list of reason strings. mSelectPosition holds the chosen row, or -1 for none. A
 * row click toggles the selection, passes the new position to the OnItemTouchListener and redraws
 * every row, so the old row loses its highlight. The listener must be set with
 * setItemTouchListener before rows are clicked, because onClick calls it directly.
 */
package com.tsy.welfare.ui.mine.userinfo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tsy.welfare.R;
import com.tsy.welfare.ui.search.adapter.OnItemTouchListener;

import java.util.List;

public class ReasonAdapter extends RecyclerView.Adapter<ReasonAdapter.ViewHolder> {

    private Context mContext;
    private OnItemTouchListener mItemTouchListener;
    private List<String> mDates;
    /**
     * -1 means nothing is selected. Otherwise it is the layout position of the highlighted row.
     */
    private int mSelectPosition = -1;

    public ReasonAdapter(Context context, List<String> dates){
        this.mContext = context;
        this.mDates = dates;
    }

    public List<String> getDatas(){
        return mDates;
    }
    /**
     * Does not notify the adapter, so the caller has to refresh the list for the change to show.
     */
    public void setmSelectPosition(int mSelectPosition) {
        this.mSelectPosition = mSelectPosition;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_reason, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String data = mDates.get(position);
        holder.text_gender.setText(data);
        // The selected row gets white text on the themed background, and the others get grey text
        // on a light background.
        if (mSelectPosition == position){
            holder.text_gender.setTextColor(mContext.getResources().getColor(R.color.bg_white));
            holder.text_gender.setBackgroundResource(R.drawable.bg_corner_15_solid_color_theme);
        }else {
            holder.text_gender.setTextColor(mContext.getResources().getColor(R.color.color_999));
            holder.text_gender.setBackgroundResource(R.drawable.bg_corner_15_solid_color_f5f5f5);
        }
    }

    public void reset(){
        // Clears the selection and redraws all rows.
        mSelectPosition = -1;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDates.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        TextView text_gender;

        public ViewHolder(View itemView) {
            super(itemView);
            text_gender = itemView.findViewById(R.id.text_gender);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Clicking the selected row deselects it. For example, with row 2 selected, clicking 2
            // gives -1 and clicking 3 gives 3.
            if (mSelectPosition == getLayoutPosition()){
                mSelectPosition = -1;
            }else {
                mSelectPosition = getLayoutPosition();
            }
            // The listener receives -1 when the click cleared the selection.
            mItemTouchListener.onTouch(v, mSelectPosition);
            // A full refresh is used because both the old and the new row change style.
            notifyDataSetChanged();
        }
    }
    public void setItemTouchListener(OnItemTouchListener itemTouchListener) {
        this.mItemTouchListener = itemTouchListener;
    }
}
