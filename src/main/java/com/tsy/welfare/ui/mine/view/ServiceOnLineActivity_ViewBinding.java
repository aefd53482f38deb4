/*
 * Supplies ServiceOnLineActivity with its title text and its WebView, and sends back icon taps to
 * onViewClicked, which passes them on to onBackPressed. unbind nulls both fields, removes the
 * listener and throws if it is called a second time.
 */
package com.tsy.welfare.ui.mine.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tsy.welfare.R;

public class ServiceOnLineActivity_ViewBinding implements Unbinder {
    private ServiceOnLineActivity target;

    private View viewIconBack;

    @UiThread
    public ServiceOnLineActivity_ViewBinding(ServiceOnLineActivity target) {
        // Searches the whole window from the decor view, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServiceOnLineActivity_ViewBinding(final ServiceOnLineActivity target, View source) {
        this.target = target;

        View view;
        target.page_title = Utils.findRequiredViewAsType(source, R.id.page_title, "field 'page_title'", TextView.class);
        // initViews reads both fields, so this binding has to exist before initViews runs.
        target.service_webview = Utils.findRequiredViewAsType(source, R.id.service_webview, "field 'service_webview'", WebView.class);
        view = Utils.findRequiredView(source, R.id.icon_back, "method 'onViewClicked'");
        viewIconBack = view;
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
        ServiceOnLineActivity target = this.target;
        // A second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.page_title = null;
        target.service_webview = null;

        viewIconBack.setOnClickListener(null);
        viewIconBack = null;
    }
}
