/*
 * Holds a single string flag, is_show, with a getter and setter.
 */
package com.tsy.welfare.ui.discover.bean;

public class DiscoveryShow {

    private String is_show;

    public String getIs_show() {
        return is_show;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }
}
