/*
 * Picks a greeting string resource from the current hour of day in the default time zone and
 * returns its text through ResourceUtil. If reading the hour throws, it returns an empty string.
 */
package com.tsy.welfare.utils;

import android.support.annotation.StringRes;

import com.tsy.welfare.R;

import java.text.SimpleDateFormat;

public class TimeTool {

    public static String timeGreet() {
        SimpleDateFormat hour = new SimpleDateFormat("HH");
        int time;
        @StringRes int timeGreetString;
        try {
            time = Integer.parseInt(hour.format(System.currentTimeMillis()));
            // Hours 6 to 11 are morning and 12 to 18 are afternoon, with 18 included, so 18:30
            // gets the afternoon greeting. Hours 19 to 23 and 0 to 5 fall through to night.
            if (time >= 6 && time < 12) {
                timeGreetString = R.string.user_morning_greet;
            } else if (time >= 12 && time <= 18) {
                timeGreetString = R.string.user_afternoon_greet;
            } else {
                timeGreetString = R.string.user_night_greet;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return ResourceUtil.getString(timeGreetString);
    }


}
