/*
 * Returns System.currentTimeMillis as a decimal string and logs it through CoreLog before
 * returning it.
 */
package com.tsy.welfare.utils;

import com.zallazo.core.util.CoreLog;

public final class RandomTool {

    private static final String TAG = "RandomTool";

    private RandomTool() {
    }

    /**
     * 获取时间戳
     * @return 时间戳
     */
    public static String getTimeStamp() {
        String timeStamp = String.valueOf(System.currentTimeMillis());
        CoreLog.d(TAG, timeStamp);
        return timeStamp;
    }

}
