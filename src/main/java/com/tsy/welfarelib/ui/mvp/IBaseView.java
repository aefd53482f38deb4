/*
 * View contract in the MVP layer: builds its own presenter and shows dialog-style tips.
 */
package com.tsy.welfarelib.ui.mvp;

/**
 * 描述－View抽象接口
 *
 */
public interface IBaseView {
    IBasePresenter createPresenter();

    /**
     * 对话框式提示
     */
    void showDialogTip(String tip);

}
