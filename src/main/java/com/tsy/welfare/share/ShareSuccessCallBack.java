/*
 * Single no-argument callback that WxShare calls once the server confirms a share.
 */
package com.tsy.welfare.share;

public interface ShareSuccessCallBack {
    public void onSuccess();
}
