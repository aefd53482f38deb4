package com.tsy.welfare.bean;

/**
 * Data of one capital flow entry; no caller reads a member.
 */
public class CapitalDetailEntity {
}
