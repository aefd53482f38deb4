/*
 * Holds one read-only screen name string, null until filled from outside.
 */
package com.tsy.welfare.bean.response;

public class WeiboUserResponse {
    private String screen_name;

    public String getScreen_name() {
        return screen_name;
    }
}
