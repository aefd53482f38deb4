package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.0.3's RefreshFooter: the view below the content, shown by a
 * pull up when load-more is on.
 */
public interface RefreshFooter extends RefreshInternal {

    void onPullingUp(float percent, int offset, int footerHeight, int extendHeight);

    void onPullReleasing(float percent, int offset, int footerHeight, int extendHeight);

    /**
     * Whether all data is loaded; returns true if the footer shows that itself.
     */
    boolean setLoadmoreFinished(boolean finished);
}
