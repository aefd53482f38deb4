package me.yokeyword.fragmentation;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

/**
 * Stand-in for Fragmentation 1.x's SupportActivityDelegate: the fragment stack of an activity on
 * its support FragmentManager.
 */
public class SupportActivityDelegate {
    private final ISupportActivity mSupport;
    private final FragmentActivity mActivity;

    public SupportActivityDelegate(ISupportActivity support) {
        mSupport = support;
        mActivity = (FragmentActivity) support;
    }

    private FragmentManager fm() {
        return mActivity.getSupportFragmentManager();
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        TransactionDelegate.loadRoot(fm(), containerId, toFragment);
    }

    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return TransactionDelegate.findFragment(fm(), fragmentClass);
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        TransactionDelegate.popTo(fm(), targetFragmentClass, includeTargetFragment);
    }

    /**
     * Pops the top fragment; false when only the root is left.
     */
    public boolean pop() {
        return TransactionDelegate.pop(fm());
    }

    /**
     * The top fragment gets the back press first; if it does not consume it, the activity's
     * onBackPressedSupport runs.
     */
    public void onBackPressed() {
        ISupportFragment top = TransactionDelegate.getTopFragment(fm());
        if (top != null && top.onBackPressedSupport()) {
            return;
        }
        mSupport.onBackPressedSupport();
    }
}
