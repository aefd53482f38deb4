package com.zallazo.core.view.tablayout.listener;

/**
 * One tab of a CommonTabLayout: its title and, when icons are shown, its icons (0 for none).
 */
public interface CustomTabEntity {

    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
