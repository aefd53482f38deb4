/*
 * Connects DiscoverFragment to its inflated layout. The constructor finds each view by id, casts
 * it to the field's type and stores it in the fragment, and it routes clicks on the four service
 * layouts and the customer-service layout to onViewClicked through DebouncingOnClickListener.
 * unbind reverses this by clearing the fragment's view fields and detaching those five listeners.
 * The constructor must run before the fragment touches its views, and unbind may run only once per
 * binding.
 */
package com.tsy.welfare.ui.discover.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tsy.welfare.R;

public class DiscoverFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind and used there to detect a second call.
     */
    private DiscoverFragment target;

    /**
     * Each of these keeps a view that got a click listener, so unbind can still detach it after
     * the fragment's fields are cleared.
     */
    private View view2131296527;
    private View view2131296528;
    private View view2131296529;
    private View view2131296530;
    /**
     * Holds the customer-service layout, which has no field in the fragment, so this is the only
     * reference unbind has for detaching its listener.
     */
    private View view2131296508;


    @UiThread
    public DiscoverFragment_ViewBinding(final DiscoverFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the field if the id is missing from
        // the layout or the view has another type, so a mismatched layout shows up here at bind
        // time.
        target.layout_title = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layout_title'", ConstraintLayout.class);
        View view;
        // The view is fetched once and then cast because the same view is needed both for the
        // field and for the listener, and the description names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.layout_more_service1, "field 'layout_more_service1' and method 'onViewClicked'");
        target.layout_more_service1 = Utils.castView(view, R.id.layout_more_service1, "field 'layout_more_service1'", ConstraintLayout.class);
        view2131296527 = view;
        // DebouncingOnClickListener drops further clicks on any such view until a task it posts
        // enables them again, so one tap cannot run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.icon_more_service1 = Utils.findRequiredViewAsType(source, R.id.icon_more_service1, "field 'icon_more_service1'", AppCompatImageView.class);
        target.text_more_service1 = Utils.findRequiredViewAsType(source, R.id.text_more_service1, "field 'text_more_service1'", AppCompatTextView.class);

        view = Utils.findRequiredView(source, R.id.layout_more_service2, "field 'layout_more_service2' and method 'onViewClicked'");
        target.layout_more_service2 = Utils.castView(view, R.id.layout_more_service2, "field 'layout_more_service2'", ConstraintLayout.class);
        view2131296528 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.icon_more_service2 = Utils.findRequiredViewAsType(source, R.id.icon_more_service2, "field 'icon_more_service2'", AppCompatImageView.class);
        target.text_more_service2 = Utils.findRequiredViewAsType(source, R.id.text_more_service2, "field 'text_more_service2'", AppCompatTextView.class);

        view = Utils.findRequiredView(source, R.id.layout_more_service3, "field 'layout_more_service3' and method 'onViewClicked'");
        target.layout_more_service3 = Utils.castView(view, R.id.layout_more_service3, "field 'layout_more_service3'", ConstraintLayout.class);
        view2131296529 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.icon_more_service3 = Utils.findRequiredViewAsType(source, R.id.icon_more_service3, "field 'icon_more_service3'", AppCompatImageView.class);
        target.text_more_service3 = Utils.findRequiredViewAsType(source, R.id.text_more_service3, "field 'text_more_service3'", AppCompatTextView.class);

        view = Utils.findRequiredView(source, R.id.layout_more_service4, "field 'layout_more_service4' and method 'onViewClicked'");
        target.layout_more_service4 = Utils.castView(view, R.id.layout_more_service4, "field 'layout_more_service4'", ConstraintLayout.class);
        view2131296530 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.icon_more_service4 = Utils.findRequiredViewAsType(source, R.id.icon_more_service4, "field 'icon_more_service4'", AppCompatImageView.class);
        target.text_more_service4 = Utils.findRequiredViewAsType(source, R.id.text_more_service4, "field 'text_more_service4'", AppCompatTextView.class);

        target.mLayoutRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mLayoutRefresh'", SmartRefreshLayout.class);
        target.mRecyclerGood = Utils.findRequiredViewAsType(source, R.id.discover_fragment_recyclerview, "field 'mRecyclerGood'", RecyclerView.class);
        target.title_moreservice = Utils.findRequiredViewAsType(source, R.id.title_moreservice, "field 'title_moreservice'", AppCompatTextView.class);
        target.title_hotsale = Utils.findRequiredViewAsType(source, R.id.title_hotsale, "field 'title_hotsale'", AppCompatTextView.class);
        target.page_title = Utils.findRequiredViewAsType(source, R.id.page_title, "field 'page_title'", TextView.class);

        // No field is set here; the customer-service layout is wired only to onViewClicked.
        view = Utils.findRequiredView(source, R.id.layout_buy_customservice, "method 'onViewClicked'");
        view2131296508 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target before anything else makes a second unbind throw IllegalStateException
        // instead of repeating the teardown.
        DiscoverFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each view field stops the fragment from holding on to views after unbind.
        target.layout_title = null;

        target.layout_more_service1 = null;
        target.icon_more_service1 = null;
        target.text_more_service1 = null;

        target.layout_more_service2 = null;
        target.icon_more_service2 = null;
        target.text_more_service2 = null;

        target.layout_more_service3 = null;
        target.icon_more_service3 = null;
        target.text_more_service3 = null;

        target.layout_more_service4 = null;
        target.icon_more_service4 = null;
        target.text_more_service4 = null;

        target.mLayoutRefresh = null;
        target.mRecyclerGood = null;
        target.title_moreservice = null;
        target.title_hotsale = null;
        target.page_title = null;

        // Setting the listener to null removes whatever listener the view has at that moment,
        // including one that DiscoverFragment.setData put on a service layout.
        view2131296527.setOnClickListener(null);
        view2131296527 = null;

        view2131296528.setOnClickListener(null);
        view2131296528 = null;

        view2131296529.setOnClickListener(null);
        view2131296529 = null;

        view2131296530.setOnClickListener(null);
        view2131296530 = null;

        view2131296508.setOnClickListener(null);
        view2131296508 = null;

    }
}
