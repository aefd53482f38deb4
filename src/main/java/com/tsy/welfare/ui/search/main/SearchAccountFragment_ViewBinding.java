/*
 * Binds the fragment's four view fields from the inflated layout and routes back-icon clicks to
 * onViewClicked. unbind undoes both.
 */
package com.tsy.welfare.ui.search.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tsy.welfare.R;

public class SearchAccountFragment_ViewBinding implements Unbinder {
  private SearchAccountFragment target;

  private View iconBackView;

  @UiThread
  public SearchAccountFragment_ViewBinding(final SearchAccountFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType fails with an exception naming the field if the id is
    // absent or the view has a different type.
    target.layout_title = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layout_title'", ConstraintLayout.class);
    target.homeSellGameMenu = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'homeSellGameMenu'", RecyclerView.class);
    target.homeSellGameContent = Utils.findRequiredViewAsType(source, R.id.rv_game, "field 'homeSellGameContent'", RecyclerView.class);
    target.page_title = Utils.findRequiredViewAsType(source, R.id.page_title, "field 'page_title'", TextView.class);

    View view = Utils.findRequiredView(source, R.id.icon_back, "method 'onViewClicked'");
    iconBackView = view;
    // The debouncing listener collapses rapid repeat clicks before they reach onViewClicked.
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
    SearchAccountFragment target = this.target;
    // A second unbind throws; the target is cleared first so this binding cannot act on the
    // fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_title = null;
    target.homeSellGameMenu = null;
    target.homeSellGameContent = null;
    target.page_title = null;

    // Removing the listener drops the click path's reference to the fragment.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
  }
}
