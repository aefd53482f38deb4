/*
 * Three no-argument hooks that a hosting context may implement for third-party login.
 */
package com.tsy.welfare.ui.login;

public interface IThirdLogin {
    void notifyWeChatLogin();

    void notifyQQLogin();

    void notifyWeiboLogin();
}
