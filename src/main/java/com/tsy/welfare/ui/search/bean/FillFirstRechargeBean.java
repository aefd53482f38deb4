/*
 * Holds one integer log id with a getter and a setter.
 */
package com.tsy.welfare.ui.search.bean;

public class FillFirstRechargeBean {
    private int logid;

    public int getLogid() {
        return logid;
    }

    public void setLogid(int logid) {
        this.logid = logid;
    }
}
