/*
 * Base presenter for the MVP layer: it holds one view and turns the shared presenter operations
 * into calls on that view. Each operation first checks whether the view is an RxBaseActivity or an
 * RxBaseFragment and uses that type's own dialog or state method, so a view of any other type gets
 * no dialog and no toast. The view and the application context are held until destroy clears both.
 * After that, dialog and toast calls do nothing, isAttachView is false and lifecycle returns null.
 */
package com.tsy.welfarelib.ui.mvp;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.tsy.welfare.app.TSYWelfareApplication;
import com.tsy.welfare.utils.TLog;
import com.tsy.welfare.utils.Toasts;
import com.tsy.welfarelib.ui.RxBaseActivity;
import com.tsy.welfarelib.ui.RxBaseFragment;

/**
 * 描述－MVP中presenter基类
 *
 */
public abstract class BasePresenter<V extends IBaseView> implements IBasePresenter {
    protected final String TAG = getClass().getSimpleName();
    protected V mView;
    protected Context mBaseContext;

    public BasePresenter(IBaseView view) {
        // Unchecked cast, so V is not verified here; subclasses rely on the caller passing a view
        // of the matching type.
        this.mView = (V) view;
        // Uses the application instance, so this field never holds the activity as its context.
        mBaseContext = TSYWelfareApplication.getInstance();
    }

    protected void init() {
    }

    @Override
    public void showLoadingDialog(String msg) {
        if (mView == null) return;
        if (mView instanceof RxBaseActivity) {
            RxBaseActivity activity = (RxBaseActivity) mView;
            activity.showLoadingDialog(msg);
        } else if (mView instanceof RxBaseFragment) {
            RxBaseFragment fragment = (RxBaseFragment) mView;
            fragment.showLoadingDialog(msg);
        }
    }

    @Override
    public void dismissLoadingDialog() {
        if (mView == null) return;
        if (mView instanceof RxBaseActivity) {
            RxBaseActivity activity = (RxBaseActivity) mView;
            activity.dismissLoadingDialog();
        } else if (mView instanceof RxBaseFragment) {
            RxBaseFragment fragment = (RxBaseFragment) mView;
            fragment.dismissLoadingDialog();
        }
    }

    @Override
    public void showToast(String msg) {
        // Toasts.showShort does not take the view; the view's type only decides whether a toast is
        // shown at all.
        if (mView == null) return;
        if (mView instanceof RxBaseActivity) {
            Toasts.showShort(msg);
        } else if (mView instanceof RxBaseFragment) {
            Toasts.showShort(msg);
        }
    }

    @Override
    public boolean isAttachView() {
        // For a fragment, attached means isSafe() is true; for an activity, it means not
        // finishing; any other non-null view counts as attached.
        if (mView == null) return false;
        if (mView instanceof RxBaseActivity) {
            RxBaseActivity activity = (RxBaseActivity) mView;
            return !(activity.isFinishing());
        } else if (mView instanceof RxBaseFragment) {
            RxBaseFragment fragment = (RxBaseFragment) mView;
            return fragment.isSafe();
        } else {
            return true;
        }
    }

    @Override
    public boolean isDetachedView() {
        // In every case (null, activity, fragment, other view) this returns the exact inverse of
        // isAttachView.
        if (mView == null) return true;
        if (mView instanceof RxBaseActivity) {
            RxBaseActivity activity = (RxBaseActivity) mView;
            return activity.isFinishing();
        } else if (mView instanceof RxBaseFragment) {
            RxBaseFragment fragment = (RxBaseFragment) mView;
            if (fragment.isSafe()) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public LifecycleProvider lifecycle() {
        // Returns null when there is no view or the view is not a LifecycleProvider, so callers
        // binding Rx streams must check for null.
        return mView != null && mView instanceof LifecycleProvider ? (LifecycleProvider) mView : null;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * 打印日志信息
     */
    @Override
    public void log(String log) {
        TLog.d(TAG, log);
    }

    /**
     * 解除view持有
     */
    @Override
    public void destroy() {
        if (mView != null) {
            mView = null;
        }
        mBaseContext = null;
    }

}
