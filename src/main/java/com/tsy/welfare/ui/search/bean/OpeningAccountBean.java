package com.tsy.welfare.ui.search.bean;

/**
 * The login of a received account.
 */
public class OpeningAccountBean {

    private String account;
    private String password;

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }
}
