package com.tsy.welfare.bean;

/**
 * Data of the WeChat access-token reply; no caller reads a member.
 */
public class AccessTokenEntity {
}
