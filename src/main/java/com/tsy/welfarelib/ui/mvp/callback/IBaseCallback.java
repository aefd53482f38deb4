/*
 * Result callback receiving either the loaded data or an error message.
 */
package com.tsy.welfarelib.ui.mvp.callback;

public interface IBaseCallback<T> {
    void onSuccess(T datas);
    void onError(String msg);
}
