package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.0.3's RefreshKernel: the layout's side handed to a header or
 * footer in onInitialized.
 */
public interface RefreshKernel {
}
