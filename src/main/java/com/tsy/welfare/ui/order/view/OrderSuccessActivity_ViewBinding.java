/*
 * Binds OrderSuccessActivity's title, account, password, description and button views into its
 * fields and sends clicks on the back icon, the button and the two copy views to one
 * onViewClicked. The constructor does all lookups in order and throws on the first missing or
 * mistyped view; unbind clears both the fields and the listeners once.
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

public class OrderSuccessActivity_ViewBinding implements Unbinder {
  private OrderSuccessActivity target;

  private View iconBackView;

  private View btnView;

  private View copyAccountView;

  private View copyPwdView;

  @UiThread
  public OrderSuccessActivity_ViewBinding(OrderSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSuccessActivity_ViewBinding(final OrderSuccessActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text only labels the error message thrown when this id is missing or is not a
    // TextView.
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    target.text_account = Utils.findRequiredViewAsType(source, R.id.text_account, "field 'text_account'", TextView.class);
    target.text_pwd = Utils.findRequiredViewAsType(source, R.id.text_pwd, "field 'text_pwd'", TextView.class);
    target.text_des = Utils.findRequiredViewAsType(source, R.id.text_des, "field 'text_des'", TextView.class);
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'onViewClicked'");
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The button is both a field and a click target, so it is looked up once and then cast, and
    // btnView keeps the same view for unbind.
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", TextView.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The copy views only take clicks; the activity reads the texts through text_account and
    // text_pwd.
    view = Utils.findRequiredView(source, R.id.text_copy_account, "method 'onViewClicked'");
    copyAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_copy_pwd, "method 'onViewClicked'");
    copyPwdView = view;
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
    OrderSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind throw.
    this.target = null;

    target.text_title = null;
    target.text_account = null;
    target.text_pwd = null;
    target.text_des = null;
    // btn is set to null along with the other fields, though its listener is removed later through
    // btnView.
    target.btn = null;

    iconBackView.setOnClickListener(null);
    iconBackView = null;
    btnView.setOnClickListener(null);
    btnView = null;
    copyAccountView.setOnClickListener(null);
    copyAccountView = null;
    copyPwdView.setOnClickListener(null);
    copyPwdView = null;
  }
}
