package com.tsy.welfare.bean;

/**
 * Data of the account summary; no caller reads a member.
 */
public class CapitalEntity {
}
