/*
 * Binds MineFragment to its layout. Thirteen views become fragment fields. Nine views, the header
 * and the ad area among them, send taps through debouncing listeners to the single
 * onViewClicked(View), which receives the tapped view and has to tell them apart by id. Each
 * clickable view is remembered in a view* field so unbind can detach its listener. unbind also
 * nulls all thirteen fragment fields and the target, and throws if called again.
 */
package com.tsy.welfare.ui.mine.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tsy.welfare.R;
import com.tsy.welfare.widget.refresh.TsyHeader;
import com.tsy.welfare.widget.roundedImageView.RoundedImageView;

public class MineFragment_ViewBinding implements Unbinder {
    private MineFragment target;

    private View viewLayoutHeader;
    private View viewMineLayoutSetting;
    private View viewMineLayoutAbout;
    private View viewMineLayoutFeedback;
    private View viewMineLayoutSuggestion;
    private View viewLayoutAds;
    private View viewLayoutMineReceiveNum;
    private View viewLayoutMineDeliverNum;
    private View viewLayoutMineShareNum;

    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        // Field and id names differ here: the field smartRefreshLayout comes from
        // R.id.refreshLayout, and the description string names the field, so an error message
        // points at the field rather than the id.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.mineNestedScrollView = Utils.findRequiredViewAsType(source, R.id.mineNestedScrollView, "field 'mineNestedScrollView'", NestedScrollView.class);
        // layout_header is both a field and a click target, so it is found untyped, cast into the
        // field and then given the listener; the description names both uses.
        view = Utils.findRequiredView(source, R.id.layout_header, "field 'layout_header' and method 'onViewClicked'");
        target.layout_header = Utils.castView(view, R.id.layout_header, "field 'layout_header'", LinearLayout.class);
        viewLayoutHeader = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.user_icon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'user_icon'", RoundedImageView.class);
        target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
        target.user_phone_num = Utils.findRequiredViewAsType(source, R.id.user_phone_num, "field 'user_phone_num'", TextView.class);
        // The three count text views are fields only; taps are taken by the separate
        // layout_mineReceiveNum, layout_mineDeliverNum and layout_mineShareNum views bound further
        // down.
        target.mineReceiveNum = Utils.findRequiredViewAsType(source, R.id.mineReceiveNum, "field 'mineReceiveNum'", AppCompatTextView.class);
        target.mineDeliverNum = Utils.findRequiredViewAsType(source, R.id.mineDeliverNum, "field 'mineDeliverNum'", AppCompatTextView.class);
        target.mineShareNum = Utils.findRequiredViewAsType(source, R.id.mineShareNum, "field 'mineShareNum'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.layout_ads, "field 'layout_ads' and method 'onViewClicked'");
        target.layout_ads = Utils.castView(view, R.id.layout_ads, "field 'layout_ads'", ConstraintLayout.class);
        viewLayoutAds = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.image_ads = Utils.findRequiredViewAsType(source, R.id.image_ads, "field 'image_ads'", AppCompatImageView.class);
        // tsyHeader is read from R.id.mineRefreshHeader and must be a TsyHeader, and
        // frameLayoutHead is read from R.id.layout_mine_head_bg and must be a LinearLayout, or
        // castView throws.
        target.tsyHeader = Utils.findRequiredViewAsType(source, R.id.mineRefreshHeader, "field 'tsyHeader'", TsyHeader.class);
        target.frameLayoutHead = Utils.findRequiredViewAsType(source, R.id.layout_mine_head_bg, "field 'frameLayoutHead'", LinearLayout.class);
        // From here on the views are click targets only, with no fragment field; the view* fields
        // are their sole references for unbind.
        view = Utils.findRequiredView(source, R.id.mine_layout_setting, "method 'onViewClicked'");
        viewMineLayoutSetting = view;
        // DebouncingOnClickListener shares one enabled flag among all its instances. After any
        // tap, a second tap on any of these nine views is dropped until the re-enable posted to
        // the main thread has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_layout_about, "method 'onViewClicked'");
        viewMineLayoutAbout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_layout_feedback, "method 'onViewClicked'");
        viewMineLayoutFeedback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_layout_suggestion, "method 'onViewClicked'");
        viewMineLayoutSuggestion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The three count layouts share onViewClicked; the handler tells them apart only by the id
        // of the view passed as p0.
        view = Utils.findRequiredView(source, R.id.layout_mineReceiveNum, "method 'onViewClicked'");
        viewLayoutMineReceiveNum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_mineDeliverNum, "method 'onViewClicked'");
        viewLayoutMineDeliverNum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_mineShareNum, "method 'onViewClicked'");
        viewLayoutMineShareNum = view;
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
        // Reading target into a local before nulling the field lets the rest of the method clear
        // the fragment, while a repeat call sees null and throws.
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefreshLayout = null;
        target.mineNestedScrollView = null;
        target.layout_header = null;
        target.user_icon = null;
        target.user_name = null;
        target.user_phone_num = null;
        target.mineReceiveNum = null;
        target.mineDeliverNum = null;
        target.mineShareNum = null;
        target.layout_ads = null;
        target.image_ads = null;
        target.tsyHeader = null;
        target.frameLayoutHead = null;

        // Every anonymous listener captured target, so each is set to null to stop the views
        // keeping the fragment reachable after unbind.
        viewLayoutHeader.setOnClickListener(null);
        viewLayoutHeader = null;
        viewMineLayoutSetting.setOnClickListener(null);
        viewMineLayoutSetting = null;
        viewMineLayoutAbout.setOnClickListener(null);
        viewMineLayoutAbout = null;
        viewMineLayoutFeedback.setOnClickListener(null);
        viewMineLayoutFeedback = null;
        viewMineLayoutSuggestion.setOnClickListener(null);
        viewMineLayoutSuggestion = null;
        viewLayoutAds.setOnClickListener(null);
        viewLayoutAds = null;
        viewLayoutMineReceiveNum.setOnClickListener(null);
        viewLayoutMineReceiveNum = null;
        viewLayoutMineDeliverNum.setOnClickListener(null);
        viewLayoutMineDeliverNum = null;
        viewLayoutMineShareNum.setOnClickListener(null);
        viewLayoutMineShareNum = null;
    }
}
