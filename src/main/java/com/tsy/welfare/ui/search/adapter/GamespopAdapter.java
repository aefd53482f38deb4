/*
 * Shows game entries as cards in a two-column grid, each with a name and an icon loaded by
 * GlideLoader, and highlights at most one card. The selected index lives in mSelection; a tap on a
 * card that is not already selected stores its position, rebinds every item so the highlight
 * moves, and then passes the view and position to the listener. setSelection only stores an index,
 * so the caller refreshes the adapter afterwards. The listener must be set before the first tap,
 * because onClick calls it without a null check.
 */
package com.tsy.welfare.ui.search.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tsy.welfare.R;
import com.tsy.welfare.ui.search.bean.OpeningFilterBean;
import com.tsy.welfare.utils.DeviceParams;
import com.tsy.welfarelib.utils.GlideLoader;

import java.util.List;

public class GamespopAdapter extends RecyclerView.Adapter<GamespopAdapter.ViewHolder> {
    private Context mContext;
    private OnItemTouchListener mListener;
    /**
     * -1 matches no position, because positions start at 0, so no card is highlighted until a tap
     * or setSelection.
     */
    private int mSelection = -1;
    private int width = 0;
    private List<OpeningFilterBean.OpeningBean> mDatas ;

    public GamespopAdapter(Context context, List<OpeningFilterBean.OpeningBean> dates) {
        this.mContext = context;
        this.mDatas = dates;
        width = (DeviceParams.screenWidth(context) - DensityUtil.dp2px(60)) / 2;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_game_pop, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OpeningFilterBean.OpeningBean data = mDatas.get(position);
        // The cast holds only while layout_content is the item view laid out by a
        // GridLayoutManager; any other LayoutManager makes this line throw ClassCastException.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) holder.layout_content.getLayoutParams();
        // Even positions get 10dp on the right and odd ones 10dp on the left, so in a two-column
        // grid a pair sits 20dp apart.
        // The other side is cleared, since a recycled view may carry the other column's margin.
        if (position % 2 == 0) {
            layoutParams.rightMargin = DensityUtil.dp2px(10);
            layoutParams.leftMargin = 0;
        } else {
            layoutParams.leftMargin = DensityUtil.dp2px(10);
            layoutParams.rightMargin = 0;
        }
        holder.gamename.setText(data.getGamename());
        GlideLoader.load(mContext, holder.gameicon, data.getPic(), true);
        // Both branches set text color and background, because a recycled holder may still carry
        // the other state.
        if (mSelection == position) {
            holder.gamename.setTextColor(mContext.getResources().getColor(R.color.color_ff9200));
            holder.layout_content.setBackgroundResource(R.drawable.bg_corner_19_solid_color_ff9200);
        } else {
            holder.gamename.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            holder.layout_content.setBackgroundResource(R.drawable.bg_corner_19_stroke_color_dcdcdc);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout layout_content;
        TextView gamename;
        ImageView gameicon;

        public ViewHolder(View itemView) {
            super(itemView);
            layout_content = itemView.findViewById(R.id.layout_content);
            gamename = itemView.findViewById(R.id.gamename);
            gameicon = itemView.findViewById(R.id.gameicon);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {//如果该item不是选中状态,则切换位置
            // Tapping the card that is already selected does nothing: it is not deselected and the
            // listener is not called.
            if (GamespopAdapter.this.mSelection != getLayoutPosition()) {
                GamespopAdapter.this.mSelection = getLayoutPosition();
                // A full refresh is needed because the card that was selected before must also be
                // rebound to lose its highlight.
                GamespopAdapter.this.notifyDataSetChanged();
                mListener.onTouch(v, getLayoutPosition());
            }
        }
    }

    public void setListener(OnItemTouchListener listener) {
        this.mListener = listener;
    }


    /**
     * Does not refresh, so call it before the list is shown or follow it with
     * notifyDataSetChanged.
     */
    public void setSelection(int selection) {
        mSelection = selection;
    }
}
