/*
 * Fills MainActivity's tab layout and fragment frame fields from its views and clears them again
 * in unbind(). Each binding serves one bind and one unbind.
 */
package com.tsy.welfare.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tsy.welfare.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Without an explicit root, views are found under the decor view, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // Fails at bind time if the id is missing from the layout or its view is not a TabLayout.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.main_tablayout, "field 'mTabLayout'", TabLayout.class);
        target.fragmentFrame = Utils.findRequiredViewAsType(source, R.id.fragmentFrame, "field 'fragmentFrame'", FrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind() throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.fragmentFrame = null;
    }
}
