package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout 1.0.3's RefreshLayout: what the listeners, header and footer are
 * handed.
 */
public interface RefreshLayout {

    void setOnRefreshListener(OnRefreshListener listener);

    void setOnLoadmoreListener(OnLoadmoreListener listener);

    void setEnableLoadmore(boolean enable);

    /**
     * Starts refreshing as if pulled down; false when already refreshing or loading.
     */
    boolean autoRefresh();

    void finishRefresh();

    void finishLoadmore();
}
