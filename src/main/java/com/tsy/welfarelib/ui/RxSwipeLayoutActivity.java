package com.tsy.welfarelib.ui;

import android.os.Bundle;

import me.yokeyword.fragmentation.SwipeBackLayout;

/**
 * 支持滑动返回的Activity: its content sits in a SwipeBackLayout, so a swipe from the edge closes it.
 */

public abstract class RxSwipeLayoutActivity extends RxBaseActivity {

    private SwipeBackLayout mSwipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Made before the base setup so subclasses can reach it from initViews on.
        mSwipeBackLayout = new SwipeBackLayout(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The content view exists by now, so it can be moved into the swipe layout.
        mSwipeBackLayout.attachToActivity(this);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }
}
