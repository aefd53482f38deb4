/*
 * Binds the list screen of OrderFragment. The empty-state layout, the refresh container, the order
 * RecyclerView and the title bar with its text go into the fragment's fields. Taps on the customer
 * service layout go to onViewClicked. unbind releases all of these once and throws if it is called
 * again.
 */
package com.tsy.welfare.ui.order.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tsy.welfare.R;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  /**
   * Held only so unbind can remove the listener.
   */
  private View customServiceView;

  @UiThread
  public OrderFragment_ViewBinding(final OrderFragment target, View source) {
    this.target = target;

    View view;
    target.layout_no_content = Utils.findRequiredViewAsType(source, R.id.layout_no_content, "field 'layout_no_content'", LinearLayout.class);
    // Field names differ from ids here: refreshLayout fills mLayoutRefresh and
    // order_fragment_recyclerview fills mRecyclerGood. Renaming an id therefore means changing
    // this lookup, not the field.
    target.mLayoutRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mLayoutRefresh'", SmartRefreshLayout.class);
    target.mRecyclerGood = Utils.findRequiredViewAsType(source, R.id.order_fragment_recyclerview, "field 'mRecyclerGood'", RecyclerView.class);
    target.layout_title = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layout_title'", ConstraintLayout.class);
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_buy_customservice, "method 'onViewClicked'");
    customServiceView = view;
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
    OrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_no_content = null;
    target.mLayoutRefresh = null;
    target.mRecyclerGood = null;
    target.layout_title = null;
    target.text_title = null;

    // Removing the listener drops the view's reference to the fragment through target.
    customServiceView.setOnClickListener(null);
    customServiceView = null;
  }
}
