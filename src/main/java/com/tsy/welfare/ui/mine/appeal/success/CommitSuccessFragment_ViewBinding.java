/*
 * Binds CommitSuccessFragment's header and back text view, and routes debounced taps on the back
 * view to the fragment; unbind reverses this once.
 */
package com.tsy.welfare.ui.mine.appeal.success;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tsy.welfare.R;
import com.tsy.welfarelib.ui.widget.HeaderBarView;

public class CommitSuccessFragment_ViewBinding implements Unbinder {
    private CommitSuccessFragment target;

    private View viewAppealSuccessBack;

    @UiThread
    public CommitSuccessFragment_ViewBinding(final CommitSuccessFragment target, View source) {
        this.target = target;

        View view;
        target.appealSuccessHeader = Utils.findRequiredViewAsType(source, R.id.appealSuccessHeader, "field 'appealSuccessHeader'", HeaderBarView.class);
        view = Utils.findRequiredView(source, R.id.appealSuccessBack, "field 'appealSuccessBack' and method 'onViewClicked'");
        target.appealSuccessBack = Utils.castView(view, R.id.appealSuccessBack, "field 'appealSuccessBack'", AppCompatTextView.class);
        viewAppealSuccessBack = view;
        // Unlike the other handlers in these bindings, onViewClicked here takes no arguments, so
        // the tapped view p0 is not passed on; this view is the only click target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommitSuccessFragment target = this.target;
        // A second unbind finds target null and throws 'Bindings already cleared.'; the check
        // comes before clearing, so the fields are not half reset.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appealSuccessHeader = null;
        target.appealSuccessBack = null;

        viewAppealSuccessBack.setOnClickListener(null);
        viewAppealSuccessBack = null;
    }
}
