package com.tsy.welfare.widget.wheelview.base;

/**
 * One entry of a wheel column: the text shown and the value it stands for.
 */
public class WheelItem {

    private String showText;
    private String index;

    public WheelItem(String showText, String index) {
        this.showText = showText;
        this.index = index;
    }

    public String getShowText() {
        return showText;
    }

    public String getIndex() {
        return index;
    }
}
