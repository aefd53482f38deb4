package com.tsy.welfare.bean;

/**
 * Data of the share-delivery check; no caller reads a member.
 */
public class ShareBean {
}
