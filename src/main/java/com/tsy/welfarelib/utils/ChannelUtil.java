/*
 * Looks up the app's manifest meta-data once through the PackageManager, keeps the channel in a
 * static field, and returns that field on every later call.
 */
package com.tsy.welfarelib.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The distribution channel of this build: the manifest's UMENG_CHANNEL meta-data, else
 * DEFAULT_CHANNEL. Read once, then cached.
 */
public class ChannelUtil {

    private static final String CHANNEL_KEY = "UMENG_CHANNEL";
    private static final String DEFAULT_CHANNEL = "official";

    private static String mChannel;

    public static String getChannel(Context context) {
        if (mChannel == null) {
            String channel = null;
            try {
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle metaData = info.metaData;
                if (metaData != null && metaData.get(CHANNEL_KEY) != null) {
                    // String.valueOf is used because a numeric meta-data value comes back as a
                    // number, not a String.
                    channel = String.valueOf(metaData.get(CHANNEL_KEY));
                }
            } catch (PackageManager.NameNotFoundException e) {
                // Leaves channel null, so the default below is used.
                e.printStackTrace();
            }
            // Cached whichever way it was chosen, so later calls skip the lookup.
            mChannel = StringTool.isEmpty(channel) ? DEFAULT_CHANNEL : channel;
        }
        return mChannel;
    }
}
