package com.tsy.welfare.bean.response;

/**
 * WeChat user info reply; no caller reads a member.
 */
public class WXUserResponse {
}
