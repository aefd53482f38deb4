package com.tsy.welfarelib.ui.mvp;

import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * Presenter operations shared with views: loading dialog and toast display, attach checks,
 * lifecycle provider, back handling, logging and release.
 */
public interface IBasePresenter {
    void showLoadingDialog(String msg);

    void dismissLoadingDialog();

    void showToast(String msg);

    boolean isAttachView();

    boolean isDetachedView();

    LifecycleProvider lifecycle();

    boolean onBackPressed();

    void log(String log);

    void destroy();
}
