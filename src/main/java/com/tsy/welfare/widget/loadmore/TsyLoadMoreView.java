/*
 * Gives the adapter library's LoadMoreView the footer layout and the ids of its loading, failure
 * and end views, one per load state.
 */
package com.tsy.welfare.widget.loadmore;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.tsy.welfare.R;

public class TsyLoadMoreView extends LoadMoreView {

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
        // The end state uses the end view id here, unlike the simple variant, which uses the end
        // icon.
        return R.id.tsy_load_more_load_end_view;
    }
}
