/*
 * Builds the custom views for the home screen's bottom tabs from two parallel drawable-and-title
 * sets: a five-entry set when isShow is true and a four-entry set otherwise.
 */
package com.tsy.welfare.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tsy.welfare.R;

public class DataGenerator {

    /**
     * position indexes the chosen arrays, so it must be 0–4 with isShow and 0–3 without. The
     * layout is inflated with a null parent, so it is not attached here.
     */
    public static View getTabView(Context context, int position, boolean isShow) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_tab_content, null);
        ImageView iv = view.findViewById(R.id.tab_content_image);
        if (isShow) {
            iv.setImageResource(mTabRes[position]);
            TextView tv = view.findViewById(R.id.tab_content_text);
            tv.setText(mTabTitle[position]);
        } else {
            iv.setImageResource(mTabRes2[position]);
            TextView tv = view.findViewById(R.id.tab_content_text);
            tv.setText(mTabTitle2[position]);
        }
        return view;
    }

    public static final int[] mTabRes = new int[]{
            R.drawable.home_tab_home_rb,
            R.drawable.home_tab_search_rb,
            R.drawable.home_tab_order_rb,
            R.drawable.home_tab_find_rb,
            R.drawable.home_tab_mine_rb};
    public static final String[] mTabTitle = new String[]{"首页", "免费领号", "订单", "发现", "我的"};


    /**
     * This set is the five-entry set without home_tab_find_rb and its title, so index 3 here is
     * the mine entry that sits at index 4 above.
     */
    public static final int[] mTabRes2 = new int[]{
            R.drawable.home_tab_home_rb,
            R.drawable.home_tab_search_rb,
            R.drawable.home_tab_order_rb,
            R.drawable.home_tab_mine_rb};
    public static final String[] mTabTitle2 = new String[]{"首页", "免费领号", "订单", "我的"};


}
