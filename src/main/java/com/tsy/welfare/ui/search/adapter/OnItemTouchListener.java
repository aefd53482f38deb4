/*
 * Callback through which the search adapters report a tapped item's view and position.
 */
package com.tsy.welfare.ui.search.adapter;

import android.view.View;

/**
 * 功能：通用点击监听
 */
public interface OnItemTouchListener {

    void onTouch(View view,int position);
}
