/*
 * Formats and styles an unread-count badge on a TextView. calculateValue caps the text, and
 * getPadding or getPadding2 turn its length into horizontal padding. showData or showData2 then
 * set the text, size and padding and make the view visible. A single-character badge gets a fixed
 * square size, while a longer one wraps its content and widens through padding. showData2 is the
 * larger variant, with a 16 dp centred square.
 */
package com.tsy.welfare.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class MsgUtil {
    /**
     * 长度不小于3的显示为 99+
     */
    public static String calculateValue(String msg) {
        String pointMsg;
        if (TextUtils.isEmpty(msg)) {
            pointMsg = "";
        } else if (msg.length() >= 3) {
            pointMsg = "99+";
        } else {
            pointMsg = msg;
        }
        return pointMsg;
    }

    /**
     * 检测数据 不为空或0
     */
    public static boolean checkData(String msg) {
        // Only null, empty or exactly "0" fail; "00" and " 0" pass.
        return !TextUtils.isEmpty(msg) && !"0".equals(msg);
    }

    /**
     * 根据1-3 长度转换 dp 为 px
     */
    public static int getPadding(Context context, String msg) {
        //填充字体为两倍像素的 dp 转成 px
        int dp;
        // Example: at density 2.75, one character gives round(2 × 2.75) = 6 px and two give 11 px.
        // Three or more characters, "99+" included, fall back to 2 dp. A null msg throws
        // NullPointerException here.
        if (msg.length() == 1) {
            dp = 2;
        } else if (msg.length() == 2) {
            dp = 4;
        } else {
            dp = 2;
        }
        // 四舍五入
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return Math.round(dp * displayMetrics.density);
    }

    /**
     * 格式化数据
     * @param mTvMsgPoint 显示view
     * @param msg 格式数据
     */
    public static void showData(Context context, TextView mTvMsgPoint, String msg) {
        if (mTvMsgPoint != null) {
            String finalMsg = calculateValue(msg);
            mTvMsgPoint.setText(finalMsg);
            ViewGroup.LayoutParams pointLayoutParams = mTvMsgPoint.getLayoutParams();
            // An empty msg becomes "" of length 0, so it takes the else branch and still shows a
            // visible badge.
            if (finalMsg.length() == 1) {
                //设置 宽高为 12dp
                pointLayoutParams.width = DeviceParams.dip2px(context, 12);
                pointLayoutParams.height = DeviceParams.dip2px(context, 12);
                //设置文本 内间距 左右 padding 上 1 下 2
                int px = getPadding(context, finalMsg);
                // The top and bottom values are raw pixels, not dp, so they do not scale with
                // screen density.
                mTvMsgPoint.setPadding(px, 1, px, 2);
            } else {
                //整体宽度设置为自适应 通过设置内间距 大于12dp
                int px = getPadding(context, finalMsg);
                pointLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                pointLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                mTvMsgPoint.setPadding(px, 0, px, 0);
            }
            // Setting the params back is what requests a new layout; changing their fields alone
            // does not re-measure the view.
            mTvMsgPoint.setLayoutParams(pointLayoutParams);
            mTvMsgPoint.setVisibility(View.VISIBLE);
        }
    }
    /**
     * 格式化数据    新版适用 白边
     * @param mTvMsgPoint 显示view
     * @param msg 格式数据
     */
    public static void showData2(Context context, TextView mTvMsgPoint, String msg) {
        if (mTvMsgPoint != null) {
            String finalMsg = calculateValue(msg);
            mTvMsgPoint.setText(finalMsg);
            ViewGroup.LayoutParams pointLayoutParams = mTvMsgPoint.getLayoutParams();
            if (finalMsg.length() == 1) {
                //设置 宽高为 16dp
                pointLayoutParams.width = DeviceParams.dip2px(context, 16);
                pointLayoutParams.height = DeviceParams.dip2px(context, 16);
                mTvMsgPoint.setGravity(Gravity.CENTER);
                int px = getPadding2(context, finalMsg);
                // Gravity centres the text in the square, so only a 3 px bottom inset is applied
                // and no side padding.
                mTvMsgPoint.setPadding(0, 0, 0, 3);
            } else {
                //整体宽度设置为自适应 通过设置内间距
                int px = getPadding2(context, finalMsg);
                pointLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                pointLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                mTvMsgPoint.setPadding(px, 0, px, 0);
            }
            mTvMsgPoint.setLayoutParams(pointLayoutParams);
            mTvMsgPoint.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Uses the same length-to-dp mapping as getPadding but is separate code, so changing one does
     * not change the other.
     */
    public static int getPadding2(Context context, String msg) {
        //设置字体左右内边距为两倍像素的 dp 转成 px
        int dp;
        if (msg.length() == 1) {
            dp = 2;
        } else if (msg.length() == 2) {
            dp = 4;
        } else {
            dp = 2;
        }
        // 四舍五入
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return Math.round(dp * displayMetrics.density);
    }
}
