/*
 * Receives the header's pull offset in pixels whenever it changes.
 */
package com.tsy.welfare.widget.refresh;

/**
 * 滚动Y轴监听
 */

public interface ScrollYListener {
    void onScrollYChange(int scrollY);
}
