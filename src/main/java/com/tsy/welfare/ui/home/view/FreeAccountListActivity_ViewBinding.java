/*
 * Butter Knife style binding that sends clicks on the back icon to
 * FreeAccountListActivity.onViewClicked and detaches the listener again in unbind.
 */
package com.tsy.welfare.ui.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tsy.welfare.R;

public class FreeAccountListActivity_ViewBinding implements Unbinder {
  private FreeAccountListActivity target;

  /**
   * Keeps the bound back icon so unbind can remove its listener.
   */
  private View view2131296476;

  @UiThread
  public FreeAccountListActivity_ViewBinding(FreeAccountListActivity target) {
    // An activity binds against its window's decor view, which contains the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreeAccountListActivity_ViewBinding(final FreeAccountListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'onViewClicked'");
    view2131296476 = view;
    // The debouncing listener ignores a click that comes too soon after one it has just handled,
    // in addition to the activity's own fast-click check.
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
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296476.setOnClickListener(null);
    view2131296476 = null;
  }
}
