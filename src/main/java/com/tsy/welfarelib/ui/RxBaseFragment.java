/*
 * Base fragment that inflates getLayoutResId and binds its views with ButterKnife, then calls
 * finishCreateView and loadData once the view exists, and releases the binding and the loading
 * dialog in onDestroyView. Subclasses supply the layout and the view setup. The helpers check the
 * activity, because the fragment may be detached when they run.
 */
package com.tsy.welfarelib.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.components.support.RxFragment;
import com.tsy.welfare.utils.Toasts;
import com.tsy.welfare.utils.UMengUtil;
import com.tsy.welfarelib.view.CommonLoadingDialog;

/**
 * 封装了RxLifecycle，ButterKnife等基本内容的BaseFragment
 */

public abstract class RxBaseFragment extends RxFragment {

    private Unbinder mBinder;
    private CommonLoadingDialog mLoadingDialog;
    private View mContentView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mContentView = inflater.inflate(getLayoutResId(), container, false);
        // Kept so that onDestroyView can unbind the views.
        mBinder = ButterKnife.bind(this, mContentView);
        return mContentView;
    }

    /**
     * The root of the layout inflated from getLayoutResId.
     */
    protected View getContentView() {
        return mContentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound by now; loadData comes last, as in RxBaseActivity.
        finishCreateView(savedInstanceState);
        loadData();
    }

    @LayoutRes
    public abstract int getLayoutResId();

    /**
     * 初始化views
     */
    public abstract void finishCreateView(Bundle state);

    /**
     * 加载数据
     */
    protected void loadData() {
    }

    /**
     * fragment不可见时调用
     */
    protected void onInvisible() {
    }

    /**
     * True while the fragment is attached to an activity that is not finishing.
     */
    public boolean isSafe() {
        // getActivity is null once the fragment is detached, so each check guards the next.
        return isAdded() && getActivity() != null && !getActivity().isFinishing();
    }

    public Context getApplicationContext() {
        // Null while detached.
        return getActivity() == null ? null : getActivity().getApplicationContext();
    }

    protected void umengClick(String s) {
        UMengUtil.clickCount(getContext(), s);
    }

    public void showShortToast(String toast) {
        Toasts.showShort(toast);
    }

    /**
     * One dialog is reused, as in RxBaseActivity; nothing shows once the fragment is detached.
     */
    public void showLoadingDialog(String dialogMessage) {
        // A detached fragment has no activity to own a dialog, so the call does nothing.
        if (getActivity() == null) {
            return;
        }
        if (mLoadingDialog != null) {
            mLoadingDialog.setDialogMessage(dialogMessage);
        } else {
            mLoadingDialog = new CommonLoadingDialog(getActivity(), dialogMessage);
        }
        // Showing again is skipped, so a repeated call only updates the message.
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        // Cleared so the next show builds a new dialog for the current activity.
        mLoadingDialog = null;
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed before the view goes, so it does not outlive the view.
        dismissLoadingDialog();
        super.onDestroyView();
        if (mBinder != null) {
            mBinder.unbind();
        }
        // Both references are dropped so the fragment, which may live on in the back stack, does
        // not hold the destroyed view tree.
        mBinder = null;
        mContentView = null;
    }
}
