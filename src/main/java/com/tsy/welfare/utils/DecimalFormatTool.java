/*
 * Formats numbers with DecimalFormat patterns; the comma helpers group the integer part in threes
 * and keep at most two decimals, dropping trailing zeros.
 */
package com.tsy.welfare.utils;

import java.text.DecimalFormat;

/**
 * 格式化数字
 */

public final class DecimalFormatTool {

    /**
     * 千分位显示
     */
    public static String getCommaFormat(double msg){
        // Example: 1234567.891 gives "1,234,567.89" and 1000.5 gives "1,000.5"; separator symbols
        // come from the default locale.
        return getFormat(",###.##",msg);
    }

    /**
     * 千分位显示
     */
    public static String getCommaFormat(String msg){
        // A non-numeric string throws NumberFormatException, and null throws NullPointerException,
        // from Double.valueOf.
        return getFormat(",###.##",Double.valueOf(msg));
    }

    /**
     * 自定义格式化
     */
    public static String getFormat(String pattern, double msg){
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.applyPattern(pattern);
        return decimalFormat.format(msg);
    }
}
