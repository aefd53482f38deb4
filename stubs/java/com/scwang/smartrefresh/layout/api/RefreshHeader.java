package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.0.3's RefreshHeader: the view above the content, shown by a
 * pull down.
 */
public interface RefreshHeader extends RefreshInternal {

    /**
     * The user pulls: percent is offset / headerHeight.
     */
    void onPullingDown(float percent, int offset, int headerHeight, int extendHeight);

    /**
     * The header moves on its own (let go, refreshing, closing).
     */
    void onReleasing(float percent, int offset, int headerHeight, int extendHeight);
}
