/*
 * Feeds a GridView with one cell per PhotoItem: GlideLoader loads the picture and a toggle shows
 * the item's selection flag. The list is held by reference, so the caller owns it and calls
 * notifyDataSetChanged after changing it. Taps on a toggle go to the single listener set through
 * setOnItemClickListener.
 */
package com.tsy.welfare.ui.mine.userinfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.tsy.welfare.R;
import com.tsy.welfare.ui.mine.userinfo.bean.PhotoItem;
import com.tsy.welfarelib.utils.GlideLoader;

import java.util.ArrayList;

/**
 * 相册图片多选的网格：每格一张图片和一个选中开关
 */
public class PhotoGridviewAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<PhotoItem> mPhotos;
    private OnItemClickListener mOnItemClickListener;

    public PhotoGridviewAdapter(Context context, ArrayList<PhotoItem> photos) {
        this.mContext = context;
        this.mPhotos = photos;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        return mPhotos.size();
    }

    @Override
    public PhotoItem getItem(int position) {
        return mPhotos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Cells are reused while scrolling, so everything below is rebound on every call, not only
        // for new views.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_photo_gridview, parent, false);
        }
        ImageView image = convertView.findViewById(R.id.photoItemImage);
        final ToggleButton toggle = convertView.findViewById(R.id.photoItemToggle);
        PhotoItem item = mPhotos.get(position);
        GlideLoader.load(mContext, item.getphotoUri(), image);
        // The adapter never writes the toggled state back to the PhotoItem. A reused cell shows
        // item.isSelect() again, so the flag shown is whatever was last stored in the item.
        toggle.setChecked(item.isSelect());
        toggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // A ToggleButton flips its state before its click listener runs, so
                    // isChecked() here is the state after the tap. With no listener set, the tap
                    // only changes the toggle.
                    mOnItemClickListener.onItemClick(toggle, position, toggle.isChecked());
                }
            }
        });
        return convertView;
    }

    public interface OnItemClickListener {
        void onItemClick(ToggleButton view, int position, boolean isChecked);
    }
}
