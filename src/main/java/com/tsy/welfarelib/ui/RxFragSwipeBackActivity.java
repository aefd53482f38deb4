package com.tsy.welfarelib.ui;

import me.yokeyword.fragmentation.ISupportActivity;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportActivityDelegate;

/**
 * 承载Fragment栈并支持滑动返回的Activity: a root fragment in a container, the fragments started from
 * it stacked over it; back pops the top one, and at the root closes the activity.
 */

public abstract class RxFragSwipeBackActivity extends RxSwipeLayoutActivity implements ISupportActivity {

    private final SupportActivityDelegate mDelegate = new SupportActivityDelegate(this);

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        mDelegate.loadRootFragment(containerId, toFragment);
    }

    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return mDelegate.findFragment(fragmentClass);
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        mDelegate.popTo(targetFragmentClass, includeTargetFragment);
    }

    @Override
    public void onBackPressed() {
        // The top fragment may consume the press; otherwise onBackPressedSupport runs.
        mDelegate.onBackPressed();
    }

    @Override
    public void onBackPressedSupport() {
        if (!mDelegate.pop()) {
            super.onBackPressed();
        }
    }
}
