/*
 * Attaches FeedbackActivity to its layout. The title, the description and contact inputs and two
 * RecyclerViews are stored in the activity. The back icon and the submit button both send their
 * clicks to the activity's onViewClicked. Lookups start from the decor view, so binding must
 * happen after the content view is set. unbind reverses everything and can run only once.
 */
package com.tsy.welfare.ui.mine.userinfo.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tsy.welfare.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
    private FeedbackActivity target;

    private View viewIconBack;
    private View viewSubmitBtn;

    @UiThread
    public FeedbackActivity_ViewBinding(FeedbackActivity target) {
        // Passes the decor view on as the search root, so ids are looked up across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
        this.target = target;

        View view;
        target.page_title = Utils.findRequiredViewAsType(source, R.id.page_title, "field 'page_title'", TextView.class);
        target.edit_des = Utils.findRequiredViewAsType(source, R.id.edit_des, "field 'edit_des'", EditText.class);
        target.edit_contact = Utils.findRequiredViewAsType(source, R.id.edit_contact, "field 'edit_contact'", EditText.class);
        // Both lists are only found and handed over here; adapters and layout managers are left to
        // the activity.
        target.resonrecyclerview = Utils.findRequiredViewAsType(source, R.id.resonrecyclerview, "field 'resonrecyclerview'", RecyclerView.class);
        target.pic_recyclerview = Utils.findRequiredViewAsType(source, R.id.pic_recyclerview, "field 'pic_recyclerview'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.icon_back, "method 'onViewClicked'");
        viewIconBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.submitBtn, "method 'onViewClicked'");
        viewSubmitBtn = view;
        // Debouncing drops a second tap on submit that arrives before the first is handled, so a
        // quick double tap reaches onViewClicked once.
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
        FeedbackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a second unbind throw rather than run on fields
        // that are already nulled.
        this.target = null;

        target.page_title = null;
        target.edit_des = null;
        target.edit_contact = null;
        target.resonrecyclerview = null;
        target.pic_recyclerview = null;

        viewIconBack.setOnClickListener(null);
        viewIconBack = null;
        viewSubmitBtn.setOnClickListener(null);
        viewSubmitBtn = null;
    }
}
