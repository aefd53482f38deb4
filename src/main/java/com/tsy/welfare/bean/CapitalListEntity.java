package com.tsy.welfare.bean;

/**
 * Data of the capital flow list; no caller reads a member.
 */
public class CapitalListEntity {
}
