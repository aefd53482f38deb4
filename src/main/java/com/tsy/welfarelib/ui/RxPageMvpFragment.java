/*
 * Fragment base for paged screens that creates its presenter from createPresenter just before
 * super.onViewCreated, so the presenter exists during any view setup that super triggers. Unlike
 * the swipe-back fragment, it never destroys the presenter. Page tracking through UMengUtil runs
 * in onResume and onPause only when umengPageName returns a non-empty name.
 */
package com.tsy.welfarelib.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.tsy.welfare.utils.UMengUtil;
import com.tsy.welfarelib.ui.mvp.IBasePresenter;
import com.tsy.welfarelib.ui.mvp.IBaseView;

/**
 * 支持MVP的Fragment基类
 */

public abstract class RxPageMvpFragment<P extends IBasePresenter> extends RxBaseFragment implements IBaseView {

    protected P mPresenter;

    @Override
    public int getLayoutResId() {
        return 0;
    }

    @Override
    public void finishCreateView(Bundle state) {

    }

    @Override
    public P createPresenter() {
        return null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mPresenter = createPresenter();
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void showDialogTip(String message) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The name is counted both as a fragment page start and as a click event, while onPause
        // closes only the page.
        if (!TextUtils.isEmpty(umengPageName())) {
            UMengUtil.onFragmentStart(umengPageName());
            UMengUtil.clickCount(getContext(), umengPageName());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!TextUtils.isEmpty(umengPageName())) {
            UMengUtil.onFragmentEnd(umengPageName());
        }
    }

    protected String umengPageName() {
        return "";
    }

}
