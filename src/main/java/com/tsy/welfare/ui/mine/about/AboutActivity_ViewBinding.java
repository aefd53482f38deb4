/*
 * Binds AboutActivity's title and version text views, and routes taps on the back icon, service
 * row and QQ row, each through a debouncing listener, to onViewClicked(View); unbind undoes this
 * once.
 */
package com.tsy.welfare.ui.mine.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tsy.welfare.R;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    private View viewIconBack;
    private View viewAboutLayoutService;
    private View viewAboutLayoutQq;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target) {
        // An activity has no root view passed in, so the window's decor view serves as source and
        // every id is searched under the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        View view;
        target.page_title = Utils.findRequiredViewAsType(source, R.id.page_title, "field 'page_title'", TextView.class);
        target.about_text_version = Utils.findRequiredViewAsType(source, R.id.about_text_version, "field 'about_text_version'", TextView.class);
        // The three clickable views are not fields of the activity, so the view* fields here are
        // their only references, used by unbind to detach the listeners.
        view = Utils.findRequiredView(source, R.id.icon_back, "method 'onViewClicked'");
        viewIconBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.about_layout_service, "method 'onViewClicked'");
        viewAboutLayoutService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.about_layout_qq, "method 'onViewClicked'");
        viewAboutLayoutQq = view;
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
        AboutActivity target = this.target;
        // Calling unbind twice throws IllegalStateException, because target is nulled on the first
        // call before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.page_title = null;
        target.about_text_version = null;

        // Each listener captured the activity, so setting it to null stops the views from holding
        // the activity.
        viewIconBack.setOnClickListener(null);
        viewIconBack = null;
        viewAboutLayoutService.setOnClickListener(null);
        viewAboutLayoutService = null;
        viewAboutLayoutQq.setOnClickListener(null);
        viewAboutLayoutQq = null;
    }
}
