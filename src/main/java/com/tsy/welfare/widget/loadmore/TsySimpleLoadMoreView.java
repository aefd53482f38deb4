/*
 * Uses the same footer layout, loading view and failure view as TsyLoadMoreView. It differs only
 * in the view shown once loading has ended.
 */
package com.tsy.welfare.widget.loadmore;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.tsy.welfare.R;

public class TsySimpleLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.layout_bottom_load_end;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.tsy_load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.tsy_load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        // Each returned id must exist inside layout_bottom_load_end for the library to find it.
        return R.id.tsy_load_more_load_end_icon;
    }
}
