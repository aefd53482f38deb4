package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;

/**
 * Stand-in for Fragmentation 1.x's SupportFragmentDelegate: starting and popping fragments from
 * within a fragment, in the FragmentManager that holds it.
 */
public class SupportFragmentDelegate {
    private final Fragment mFragment;

    public SupportFragmentDelegate(ISupportFragment support) {
        mFragment = (Fragment) support;
    }

    public void start(ISupportFragment toFragment) {
        TransactionDelegate.start(mFragment.getFragmentManager(), mFragment, toFragment);
    }

    public void pop() {
        TransactionDelegate.pop(mFragment.getFragmentManager());
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        TransactionDelegate.popTo(mFragment.getFragmentManager(), targetFragmentClass, includeTargetFragment);
    }
}
