package com.scwang.smartrefresh.layout.constant;

/**
 * Stand-in for SmartRefreshLayout 1.0.3's SpinnerStyle: how a header or footer moves; Translate
 * slides it in with the content, the only way SmartRefreshLayout moves them here.
 */
public enum SpinnerStyle {
    Translate
}
