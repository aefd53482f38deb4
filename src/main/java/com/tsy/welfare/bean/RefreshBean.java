/*
 * Carries one flag, which stays false until setRefresh(true) is called.
 */
package com.tsy.welfare.bean;

public class RefreshBean {

    /**
     * 是否要刷新页面
     */
    private boolean isRefresh;

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}
