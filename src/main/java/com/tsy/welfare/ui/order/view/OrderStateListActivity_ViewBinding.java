/*
 * Binds OrderStateListActivity's title into its field and sends clicks on the back icon and the
 * customer-service layout to its onViewClicked, where the clicked view decides the action. The
 * constructor binds everything, and unbind clears it once.
 */
package com.tsy.welfare.ui.order.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tsy.welfare.R;

public class OrderStateListActivity_ViewBinding implements Unbinder {
  private OrderStateListActivity target;

  private View iconBackView;

  private View customServiceView;

  @UiThread
  public OrderStateListActivity_ViewBinding(OrderStateListActivity target) {
    // Looks views up from the decor view, so this form works only after the activity's content is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderStateListActivity_ViewBinding(final OrderStateListActivity target, View source) {
    this.target = target;

    View view;
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'onViewClicked'");
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The customer-service layout is bound only as a click target, so the activity gets no field
    // for it.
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
    OrderStateListActivity target = this.target;
    // Only the first unbind passes; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_title = null;

    // The click views are kept in fields only so that their listeners can be removed here.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    customServiceView.setOnClickListener(null);
    customServiceView = null;
  }
}
