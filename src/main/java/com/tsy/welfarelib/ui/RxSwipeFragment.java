package com.tsy.welfarelib.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragmentDelegate;
import me.yokeyword.fragmentation.SwipeBackLayout;

/**
 * 支持滑动返回的Fragment: a page of a fragment stack (start, pop, popTo) whose view is wrapped in a
 * SwipeBackLayout, so a swipe from the edge pops it.
 */

public abstract class RxSwipeFragment extends RxBaseFragment implements ISupportFragment {

    private final SupportFragmentDelegate mDelegate = new SupportFragmentDelegate(this);
    private SwipeBackLayout mSwipeBackLayout;
    protected FragmentActivity _mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mSwipeBackLayout = new SwipeBackLayout(getContext());
        mSwipeBackLayout.attachToFragment(this, view);
        return mSwipeBackLayout;
    }

    public void setParallaxOffset(float offset) {
        mSwipeBackLayout.setParallaxOffset(offset);
    }

    /**
     * Opens the fragment over this one in the same container; this one comes back on pop.
     */
    public void start(ISupportFragment toFragment) {
        mDelegate.start(toFragment);
    }

    public void pop() {
        mDelegate.pop();
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        mDelegate.popTo(targetFragmentClass, includeTargetFragment);
    }

    /**
     * Not consumed by default, so the activity pops this fragment.
     */
    @Override
    public boolean onBackPressedSupport() {
        return false;
    }
}
