package com.chad.library.adapter.base.loadmore;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's LoadMoreView: the row shown at a list's end
 * while more is loading, when loading failed, or when all is loaded; a subclass names its layout
 * and the view of each of the three.
 */
public abstract class LoadMoreView {

    @LayoutRes
    public abstract int getLayoutId();

    @IdRes
    protected abstract int getLoadingViewId();

    @IdRes
    protected abstract int getLoadFailViewId();

    @IdRes
    protected abstract int getLoadEndViewId();
}
