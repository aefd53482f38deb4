/*
 * Wraps a tab's title for the tab layout's CustomTabEntity contract; both icon getters return 0
 * rather than a resource id.
 */
package com.tsy.welfare.bean;

import com.zallazo.core.view.tablayout.listener.CustomTabEntity;

/**
 * A title-only tab.
 */
public class TabItemEntity implements CustomTabEntity {

    private String title;

    public TabItemEntity(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
