/*
 * Fills LandingAdActivity's pager and indicator fields with views looked up by ID under the
 * window's decor view. unbind sets those fields back to null. findRequiredViewAsType fails when a
 * view is missing or has the wrong type.
 */
package com.tsy.welfare.ui.launch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tsy.welfare.R;
import com.tsy.welfare.widget.circlepoint.PointView;

public class LandingAdActivity_ViewBinding implements Unbinder {
    private LandingAdActivity target;

    @UiThread
    public LandingAdActivity_ViewBinding(LandingAdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LandingAdActivity_ViewBinding(LandingAdActivity target, View source) {
        this.target = target;

        target.landingAdViewPager = Utils.findRequiredViewAsType(source, R.id.landingAdViewPager, "field 'landingAdViewPager'", ViewPager.class);
        target.landingAdIndicator = Utils.findRequiredViewAsType(source, R.id.landingAdIndicator, "field 'landingAdIndicator'", PointView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LandingAdActivity target = this.target;
        // Clearing target here makes a second call to unbind throw rather than run again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.landingAdViewPager = null;
        target.landingAdIndicator = null;
    }
}
