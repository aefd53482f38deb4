/*
 * Rejects clicks that arrive within 500 ms of the last accepted click, using one static timestamp
 * shared by every caller.
 */
package com.tsy.welfare.utils;

/**
 * 防止点击项太短或快速点击
 */
public class DoubleClickUtil {
    private static long lastClickTime = 0;
    public static synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        // Example: after a click accepted at 1000 ms, one at 1300 ms is rejected without moving
        // the timestamp, and one at 1600 ms is accepted because 600 ms have passed. The very first
        // call passes because lastClickTime starts at 0.
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
