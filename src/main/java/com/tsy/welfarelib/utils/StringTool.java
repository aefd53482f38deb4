/*
 * Static string helpers for display: empty checks with fallbacks, zero padding and trimming of
 * number text, array copying, Gson conversion, and masking that keeps only a few leading or
 * trailing characters. Several helpers check input with isEmpty first, so the word "null" in any
 * casing counts as empty there.
 */
package com.tsy.welfarelib.utils;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.List;

/**
 * description: String pretreatment
 */

public class StringTool {

    public static final String FOUR_ASTERISK = "****";
    public static final String SINGLE_ZERO_END = ".0";
    public static final String DOUBLE_ZERO_END = ".00";
    public static final String FOUR_SPACE = "    ";

    /**
     * Copies the first size entries into a new array. A size above orgData's length makes
     * System.arraycopy throw.
     */
    public static String[] removeNullValue(String orgData[], int size) {
        String newData[] = new String[size];
        System.arraycopy(orgData, 0, newData, 0, size);

        return newData;
    }

    public static String[] removeNullValue(List<String> data) {
        String[] newData = new String[data.size()];
        data.toArray(newData);

        return newData;
    }

    public static String addTimeZero(int time) {
        String value;
        // Only 0 to 9 gain a leading zero: 7 gives "07", while 12 and -3 are returned as "12" and
        // "-3".
        if (time >= 0 && time < 10) {
            value = "0" + time;
        } else {
            value = String.valueOf(time);
        }

        return value;
    }


    /**
     * check string is null or not
     *
     * @return true if the string is empty or "null"
     */
    public static boolean isEmpty(String str) {
        // Besides null and "", any casing of the word null counts as empty, so "NULL" returns
        // true.
        return (TextUtils.isEmpty(str) || "null".equalsIgnoreCase(str)) ? true : false;
    }

    /**
     * check string is null or not
     *
     * @param model the String in constant or not
     * @return true if the string is empty, "null" or equal to model
     */
    public static boolean isEmptyIncludeStr(String str, String model) {
        return (TextUtils.isEmpty(str) || "null".equalsIgnoreCase(str) || str.equalsIgnoreCase(model)) ? true : false;
    }

    public static String isEmptyForShortLine(String str) {
        return isEmptyForDefault(str, "-");
    }

    public static String isEmptyForDefault(String str, String model) {
        return isEmpty(str) ? model : str;
    }

    public static String removeDoubleZero(String label) {
        // Null or "null" input becomes "". "5.0" and "5.00" both become "5", while "5.10" matches
        // neither suffix and stays unchanged.
        label = !isEmpty(label) ? label : "";
        if (label.endsWith(SINGLE_ZERO_END)) {
            label = label.substring(0, label.length() - SINGLE_ZERO_END.length());
        } else if (label.endsWith(DOUBLE_ZERO_END)) {
            label = label.substring(0, label.length() - DOUBLE_ZERO_END.length());
        }

        return label;
    }

    public static String subString(String str, int size) {
        String realStr = "";
        if (isEmpty(str))
            realStr = "";
        else {
            int length = str.length();
            // Keeps the last size characters: "abcdef" with size 4 gives "cdef". Strings of size
            // or fewer characters are returned whole.
            if (length > size)
                realStr = str.substring(length - size, length);
            else
                realStr = str;
        }
        return realStr;
    }

    /**
     * parse json to obj
     */
    public static <E> E json2Obj(String jsonStr, Class<E> clazz) {
        // Empty or "null" JSON returns null without calling Gson. Otherwise a new Gson is created
        // for each call.
        if (isEmpty(jsonStr)) {
            return null;
        } else {
            Gson gson = new Gson();
            return gson.fromJson(jsonStr, clazz);
        }
    }

    /**
     * convert object to json string
     */
    public static String obj2Json(Object obj) {
        if (obj == null) {
            return null;
        } else {
            Gson gson = new Gson();
            return gson.toJson(obj);
        }
    }

    /**
     * mask a number, keeping its first 3 and last 4 characters
     */
    public static String encryptString(String str) {
        final int limitStart = 3;
        // With these limits, input of 3 to 7 characters becomes its first three plus "****", so
        // "abcde" gives "abc****". Input of 8 or more also keeps the last four, so "abcdefghijk"
        // gives "abc****hijk".
        final int limitEnd = 8;
        return encryptString(str, limitStart, limitEnd);
    }

    public static String encryptString(String str, int limitStart, int limitEnd) {
        if (!isEmpty(str)) {
            int length = str.length();
            String outStr;
            // Strings shorter than limitStart, and empty or "null" ones, are returned unchanged.
            // The kept tail is four characters; limitEnd only decides whether it is kept.
            if (length >= limitStart) {
                if (length >= limitEnd) {
                    outStr = str.substring(0, limitStart) +
                            FOUR_ASTERISK + str.substring(length - 4, length);
                } else {
                    outStr = str.substring(0, limitStart) +
                            FOUR_ASTERISK;
                }

                return outStr;
            } else return str;

        } else return str;
    }

    public static String encryptString2(String str) {
        String outStr;
        // Only TextUtils is checked here, so "null" is treated as ordinary text and returns
        // "null". Longer strings keep only their last four characters.
        if (TextUtils.isEmpty(str)) {
            outStr = "";
        } else {
            int length = str.length();
            if (str.length() >= 4) {
                outStr = str.substring(length - 4, length);
            } else {
                outStr = str;
            }
        }
        return outStr;
    }


    public static String encryptString3(String str) {
        String outStr;
        if (TextUtils.isEmpty(str)) {
            outStr = "";
        } else {
            //otherwise
            int length = str.length();
            if (length >= 4) {
                // Four to seven characters keep the first three and mask the rest one for one, so
                // "abcdef" gives "abc***".
                if (4 <= length && length <= 7) {
                    int endFour = length - 3;
                    StringBuilder stringBuffer = new StringBuilder();
                    stringBuffer.append(str.substring(0, 3));
                    for (int k = 0; k < endFour; k++) {
                        stringBuffer.append("*");
                    }

                    outStr = stringBuffer.toString();
                } else if (7 < length && length <= 11) {//8,9,10,11
                    outStr = str.substring(0, 3) + FOUR_ASTERISK + str.substring(7);
                } else {//length 12 and more
                    // From 12 characters on, exactly the last four are kept after the mask.
                    outStr = str.substring(0, 3) + FOUR_ASTERISK + str.substring(length - 4);
                }
            } else {
                outStr = str;
            }
            return outStr;
        }
        return outStr;
    }

}
