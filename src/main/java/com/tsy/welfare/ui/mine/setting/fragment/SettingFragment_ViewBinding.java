/*
 * Binds SettingFragment to its layout. The title, the update-phone and clear-data text views and
 * the push toggle become fragment fields. The back icon, exit button and the update-phone,
 * clear-data and update-password rows send debounced taps to onViewClicked(View). unbind nulls
 * those fields, detaches the five listeners and nulls target, and may run only once.
 */
package com.tsy.welfare.ui.mine.setting.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tsy.welfare.R;

public class SettingFragment_ViewBinding implements Unbinder {
    private SettingFragment target;

    private View viewIconBack;
    private View viewExitBtn;
    private View viewSettingLayoutUpdatephone;
    private View viewSettingLayoutCleardata;
    private View viewSettingLayoutUpdatepwd;

    @UiThread
    public SettingFragment_ViewBinding(final SettingFragment target, View source) {
        this.target = target;

        View view;
        target.page_title = Utils.findRequiredViewAsType(source, R.id.page_title, "field 'page_title'", TextView.class);
        target.setting_text_updatephone = Utils.findRequiredViewAsType(source, R.id.setting_text_updatephone, "field 'setting_text_updatephone'", AppCompatTextView.class);
        target.setting_text_cleardata = Utils.findRequiredViewAsType(source, R.id.setting_text_cleardata, "field 'setting_text_cleardata'", AppCompatTextView.class);
        // The push toggle is a field only; no listener is attached to it here, so its changes do
        // not reach onViewClicked.
        target.togglebtn_push = Utils.findRequiredViewAsType(source, R.id.togglebtn_push, "field 'togglebtn_push'", ToggleButton.class);
        // None of the five click targets is a fragment field, so each is kept in a view* field
        // solely so that unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.icon_back, "method 'onViewClicked'");
        viewIconBack = view;
        // The listener captures target and forwards the tapped view, letting one onViewClicked
        // serve all five ids; a tap arriving before the debouncer's posted re-enable has run is
        // ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.exitBtn, "method 'onViewClicked'");
        viewExitBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_layout_updatephone, "method 'onViewClicked'");
        viewSettingLayoutUpdatephone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_layout_cleardata, "method 'onViewClicked'");
        viewSettingLayoutCleardata = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_layout_updatepwd, "method 'onViewClicked'");
        viewSettingLayoutUpdatepwd = view;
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
        SettingFragment target = this.target;
        // A repeat call throws IllegalStateException; target is nulled before the fields, so a
        // second call can't clear them again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.page_title = null;
        target.setting_text_updatephone = null;
        target.setting_text_cleardata = null;
        target.togglebtn_push = null;

        // Without these removals, the views would still hold listeners that reference the fragment
        // through target.
        viewIconBack.setOnClickListener(null);
        viewIconBack = null;
        viewExitBtn.setOnClickListener(null);
        viewExitBtn = null;
        viewSettingLayoutUpdatephone.setOnClickListener(null);
        viewSettingLayoutUpdatephone = null;
        viewSettingLayoutCleardata.setOnClickListener(null);
        viewSettingLayoutCleardata = null;
        viewSettingLayoutUpdatepwd.setOnClickListener(null);
        viewSettingLayoutUpdatepwd = null;
    }
}
