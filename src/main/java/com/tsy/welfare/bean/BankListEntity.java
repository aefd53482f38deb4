package com.tsy.welfare.bean;

/**
 * Data of the bound bank card list; no caller reads a member.
 */
public class BankListEntity {
}
