/*
 * Links PlaceSmsFragment's annotated fields and click handler to the views in a layout, and undoes
 * those links on request. The constructor fills the five view fields and sends clicks on two views
 * to onViewClicked. unbind clears the fields and listeners and can run only once per binding.
 */
package com.tsy.welfare.ui.login.differentplace;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tsy.welfare.R;
import com.tsy.welfare.widget.input.VerifySmsView;

public class PlaceSmsFragment_ViewBinding implements Unbinder {
    private PlaceSmsFragment target;

    private View requestView;
    private View exitLayoutView;

    @UiThread
    public PlaceSmsFragment_ViewBinding(final PlaceSmsFragment target, View source) {
        this.target = target;

        target.placeCodeGreet = Utils.findRequiredViewAsType(source, R.id.placeCodeGreet, "field 'placeCodeGreet'", AppCompatTextView.class);
        target.placeCodeWarning = Utils.findRequiredViewAsType(source, R.id.placeCodeWarning, "field 'placeCodeWarning'", AppCompatTextView.class);
        target.placeCodeHidePhone = Utils.findRequiredViewAsType(source, R.id.placeCodeHidePhone, "field 'placeCodeHidePhone'", AppCompatTextView.class);
        target.placeCodeInputView = Utils.findRequiredViewAsType(source, R.id.placeCodeInputView, "field 'placeCodeInputView'", VerifySmsView.class);
        View view = Utils.findRequiredView(source, R.id.placeCodeRequest, "field 'placeCodeRequest' and method 'onViewClicked'");
        target.placeCodeRequest = Utils.castView(view, R.id.placeCodeRequest, "field 'placeCodeRequest'", AppCompatTextView.class);
        requestView = view;
        // The debouncing listener drops rapid repeat clicks. Both views share onViewClicked, which
        // tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.placeCodeExitLayout, "method 'onViewClicked'");
        exitLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PlaceSmsFragment target = this.target;
        // target doubles as the bound flag, so a second unbind throws instead of silently clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.placeCodeGreet = null;
        target.placeCodeWarning = null;
        target.placeCodeHidePhone = null;
        target.placeCodeInputView = null;
        target.placeCodeRequest = null;

        // Removing the listeners stops the views from keeping the fragment reachable once the
        // binding is gone.
        requestView.setOnClickListener(null);
        requestView = null;
        exitLayoutView.setOnClickListener(null);
        exitLayoutView = null;
    }
}
