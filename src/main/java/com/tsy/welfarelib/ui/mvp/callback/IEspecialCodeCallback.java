/*
 * Adds a hook that receives a returned code with its message and data.
 */
package com.tsy.welfarelib.ui.mvp.callback;

/**
 * 描述－通用的Callback接口
 *
 */
public interface IEspecialCodeCallback<T> extends IDialogCallback<T> {

    void onDealEspecialCode(int code, String msg, T data);

}
