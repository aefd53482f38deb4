/*
 * Connects MobileChange2Fragment to its inflated layout with ButterKnife. The constructor finds
 * the code input view and the request button and stores them in the fragment's fields. Clicks on
 * the request button and on the exit layout go to the fragment's onViewClicked. unbind undoes all
 * of this once, and a second call throws.
 */
package com.tsy.welfare.ui.mine.userinfo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tsy.welfare.R;
import com.tsy.welfare.widget.input.VerifySmsView;

public class MobileChange2Fragment_ViewBinding implements Unbinder {
    private MobileChange2Fragment target;

    /**
     * The clicked views are kept here so unbind can remove their listeners after the fragment's
     * fields are cleared.
     */
    private View viewSmsCodeExitLayout;
    private View viewSmsCodeRequest;

    @UiThread
    public MobileChange2Fragment_ViewBinding(final MobileChange2Fragment target, View source) {
        this.target = target;

        View view;
        // A missing id, or a view of another type, throws right away, with the quoted description
        // in the message.
        target.smsCodeInputView = Utils.findRequiredViewAsType(source, R.id.smsCodeInputView, "field 'smsCodeInputView'", VerifySmsView.class);
        view = Utils.findRequiredView(source, R.id.smsCodeRequest, "field 'smsCodeRequest' and method 'onViewClicked'");
        target.smsCodeRequest = Utils.castView(view, R.id.smsCodeRequest, "field 'smsCodeRequest'", AppCompatTextView.class);
        viewSmsCodeRequest = view;
        // Both listeners debounce, so a second tap that arrives before the first is handled is
        // dropped. onViewClicked tells the two views apart by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.smsCodeExitLayout, "method 'onViewClicked'");
        viewSmsCodeExitLayout = view;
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
        MobileChange2Fragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smsCodeInputView = null;
        target.smsCodeRequest = null;

        viewSmsCodeExitLayout.setOnClickListener(null);
        viewSmsCodeExitLayout = null;
        viewSmsCodeRequest.setOnClickListener(null);
        viewSmsCodeRequest = null;
    }
}
