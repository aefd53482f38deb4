package com.tsy.welfare.ui.mine.userinfo.bean;

/**
 * Data of a saved feedback; no caller reads a member.
 */
public class FeedbackBean {
}
