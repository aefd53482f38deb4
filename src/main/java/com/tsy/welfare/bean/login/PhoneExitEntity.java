/*
 * Holds a boolean flag and a count that have no setters, so they start as false and 0. toString
 * prints only the flag.
 */
package com.tsy.welfare.bean.login;

public class PhoneExitEntity {

    /**
     * isExist : false
     * sendNum : 0
     */

    private boolean isExist;
    private int sendNum;

    public boolean isExist() {
        return isExist;
    }

    public int getSendNum() {
        return sendNum;
    }

    @Override
    public String toString() {
        return String.valueOf(isExist);
    }
}
