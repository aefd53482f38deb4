package com.tencent.tauth;

/**
 * Stand-in for the QQ open SDK's UiError: why a QQ share or sign-in failed.
 */
public class UiError {
    public String errorMessage;

    public UiError(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
