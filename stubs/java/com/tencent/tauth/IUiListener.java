package com.tencent.tauth;

/**
 * Stand-in for the QQ open SDK's IUiListener: the outcome of a QQ share or sign-in.
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError uiError);

    void onCancel();
}
