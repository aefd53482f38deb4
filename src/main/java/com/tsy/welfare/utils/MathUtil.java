/*
 * Parses a decimal or integer string into a double, returning 0 for empty or unparsable input.
 */
package com.tsy.welfare.utils;

import android.text.TextUtils;

public class MathUtil {
    public static double stringToNum(String src){
        double num = 0;
        if(!TextUtils.isEmpty(src)){
            try {
                // Example: "12.5" gives 12.5 and "42" gives 42.0. "3e5" and "9999999999" have no
                // dot, fail Integer.parseInt, and fall back to 0.
                num = src.contains(".") ? Double.valueOf(src) : Integer.parseInt(src);
            }catch (NumberFormatException e){
                e.printStackTrace();
            }
        }
        return num;
    }
}
