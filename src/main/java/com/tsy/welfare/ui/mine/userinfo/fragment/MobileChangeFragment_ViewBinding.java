/*
 * Wires MobileChangeFragment to its layout. The title and the mobile number field are stored in
 * the fragment. Taps on the back icon and on the confirm button both go to the fragment's
 * onViewClicked, which gets the tapped view to tell them apart. unbind clears those fields and
 * listeners and may run only once per binding.
 */
package com.tsy.welfare.ui.mine.userinfo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tsy.welfare.R;

public class MobileChangeFragment_ViewBinding implements Unbinder {
    private MobileChangeFragment target;

    /**
     * Kept only so unbind can detach the listeners set in the constructor.
     */
    private View viewIconBack;
    private View viewUserinfoBtnSure;

    @UiThread
    public MobileChangeFragment_ViewBinding(final MobileChangeFragment target, View source) {
        this.target = target;

        View view;
        target.page_title = Utils.findRequiredViewAsType(source, R.id.page_title, "field 'page_title'", TextView.class);
        // Each lookup throws at once if the id is absent or the view has another type, so the
        // fragment never sees a null field while bound.
        target.edit_mobile = Utils.findRequiredViewAsType(source, R.id.edit_mobile, "field 'edit_mobile'", EditText.class);
        view = Utils.findRequiredView(source, R.id.icon_back, "method 'onViewClicked'");
        viewIconBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.userinfo_btn_sure, "method 'onViewClicked'");
        viewUserinfoBtnSure = view;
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
        MobileChangeFragment target = this.target;
        // target is nulled first, so a repeated unbind fails here instead of touching views that
        // were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.page_title = null;
        target.edit_mobile = null;

        viewIconBack.setOnClickListener(null);
        viewIconBack = null;
        viewUserinfoBtnSure.setOnClickListener(null);
        viewUserinfoBtnSure = null;
    }
}
