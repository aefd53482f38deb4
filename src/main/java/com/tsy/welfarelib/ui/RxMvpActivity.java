/*
 * Activity base that adds a presenter and page tracking on top of the swipe-layout activity. The
 * presenter is created before super.onCreate and destroyed in onDestroy after the soft keyboard is
 * hidden. Two tracking names can be active at once: the fixed umengPageName, and a name set at
 * runtime through setUmengCharSequence. Both are reported on each resume and pause.
 */
package com.tsy.welfarelib.ui;

import android.os.Bundle;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.tsy.welfare.R;
import com.tsy.welfare.utils.UMengUtil;
import com.tsy.welfare.utils.ViewUtil;
import com.tsy.welfarelib.ui.mvp.BasePresenter;
import com.tsy.welfarelib.ui.mvp.IBaseView;

/**
 * 支持MVP的Activity基类
 */

public abstract class RxMvpActivity<P extends BasePresenter> extends RxSwipeLayoutActivity implements IBaseView {

    protected P mPresenter;
    private String mUmengCharSequence;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The presenter is built before super.onCreate so that view setup and data loading started
        // there can already reach it.
        mPresenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    @Override
    public P createPresenter() {
        return null;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void showDialogTip(String message) {
        // Shows a dialog with the message and a single confirm button and no action attached, so
        // it only informs the user.
        MaterialDialog dialog = new MaterialDialog.Builder(RxMvpActivity.this)
                .content(message)
                .positiveText(R.string.str_confirm)
                .build();
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(umengPageName())) {
            UMengUtil.onPageStart(umengPageName(), this);
            UMengUtil.clickCount(this, umengPageName());
        }
        // mUmengCharSequence starts as null, and TextUtils.isEmpty treats null as empty, so
        // nothing is reported until setUmengCharSequence is called.
        if (!TextUtils.isEmpty(mUmengCharSequence)) {
            UMengUtil.onPageStart(mUmengCharSequence, RxMvpActivity.this);
            UMengUtil.clickCount(RxMvpActivity.this, mUmengCharSequence);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!TextUtils.isEmpty(umengPageName())) {
            UMengUtil.onPageEnd(umengPageName(), this);
        }
        if (!TextUtils.isEmpty(mUmengCharSequence)) {
            UMengUtil.onPageEnd(mUmengCharSequence, RxMvpActivity.this);
        }
    }

    protected String umengPageName() {
        return "";
    }


    /**
     * Reports the page start and click at once, without waiting for the next onResume, and keeps
     * the name for later resume and pause events.
     */
    public void setUmengCharSequence(String umengCharSequence) {
        mUmengCharSequence = umengCharSequence;
        UMengUtil.onPageStart(mUmengCharSequence, RxMvpActivity.this);
        UMengUtil.clickCount(RxMvpActivity.this, mUmengCharSequence);
    }

    @Override
    public void loadData() {
    }

    @Override
    protected void onDestroy() {
        ViewUtil.hideSoftInput(getApplicationContext(), getWindow());
        // The presenter is destroyed before super.onDestroy runs.
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        mPresenter = null;
        super.onDestroy();
    }
}
