/*
 * Provides one shared instance holding a string-keyed map of arbitrary objects, plus a static
 * lookup that turns a sell-type id into a label.
 */
package com.tsy.welfare.common;

import java.util.HashMap;
import java.util.Map;

public class DataCenter {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile DataCenter dataCenter;

    /**
     * Public and not synchronized, so callers on different threads must coordinate access
     * themselves.
     */
    public Map<String, Object> dataMaps = new HashMap<String, Object>() {
        @Override
        public Object get(Object key) {
            // A missing key yields "" rather than null. A key stored with a null value still
            // returns null, because containsKey is true for it.
            return containsKey(key) ? super.get(key) : "";
        }
    };

    private DataCenter() {
    }

    public static DataCenter getInstance() {
        if (dataCenter == null) {
            synchronized (DataCenter.class) {
                if (dataCenter == null) {
                    dataCenter = new DataCenter();
                }
            }
        }
        return dataCenter;
    }

    /**
     * Exact text match against five ids. Any other id, including "", returns "". A null argument
     * throws NullPointerException, since a switch on a null String does so.
     */
    public static String getSellTypeById(String sellType) {
        String result;
        switch (sellType) {
            case "17":
                result = "游戏币";
                break;
            case "14":
                result = "道具";
                break;
            case "20":
                result = "手游账号";
                break;
            case "13":
                result = "首充号";
                break;
            case "10":
                result = "代充";
                break;
            default:
                result = "";
                break;
        }
        return result;
    }
}
