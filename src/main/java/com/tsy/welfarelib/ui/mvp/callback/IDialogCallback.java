/*
 * Adds loading-start and dialog-dismiss hooks to the plain result callback.
 */
package com.tsy.welfarelib.ui.mvp.callback;

/**
 * 描述－通用的Callback接口
 *
 */
public interface IDialogCallback<T> extends IBaseCallback<T> {

    void onStartLoading();

    void onDismissDialog();

}
