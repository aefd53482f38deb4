/*
 * Butter Knife style view binding for MainFragment. The constructor looks up eight required views
 * in the given root by resource id and stores each in a field of the fragment, and unbind sets
 * those fields back to null. The fragment's fields are usable only between construction and
 * unbind, and unbind may run only once per binding object.
 */
package com.tsy.welfare.ui.home.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallazo.core.view.convenientbanner.ConvenientBanner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tsy.welfare.R;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks a binding that has already been cleared.
   */
  private MainFragment target;

  @UiThread
  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from source or the
    // view is not of the requested class, so the layout must contain all eight ids.
    target.mLayoutRefresh = Utils.findRequiredViewAsType(source, R.id.homeRefreshLayout, "field 'mLayoutRefresh'", SmartRefreshLayout.class);
    target.homeNestedScrollView = Utils.findRequiredViewAsType(source, R.id.homeNestedScrollView, "field 'homeNestedScrollView'", NestedScrollView.class);
    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.homeBanner, "field 'homeBanner'", ConvenientBanner.class);
    target.homeHorizontalScrollview = Utils.findRequiredViewAsType(source, R.id.homeHorizontalScrollview, "field 'homeHorizontalScrollview'", HorizontalScrollView.class);
    target.homeHorizontalScrollview_layout = Utils.findRequiredViewAsType(source, R.id.homeHorizontalScrollview_layout, "field 'homeHorizontalScrollview_layout'", LinearLayout.class);
    target.mRecyclerGood = Utils.findRequiredViewAsType(source, R.id.homeGoodsRecyclerView, "field 'mRecyclerGood'", RecyclerView.class);
    target.layout_center = Utils.findRequiredViewAsType(source, R.id.layout_center, "field 'layout_center'", LinearLayout.class);
    target.title_center = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'title_center'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local so it can be nulled before the view fields are cleared; a
    // second call finds null and throws.
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutRefresh = null;
    target.homeNestedScrollView = null;
    target.homeBanner = null;
    target.homeHorizontalScrollview = null;
    target.homeHorizontalScrollview_layout = null;
    target.mRecyclerGood = null;
    target.layout_center = null;
    target.title_center = null;
  }
}
