/*
 * Fills six view fields of HtmlActivity from its layout and sends taps on close_txt to
 * onViewClicked. unbind() drops those fields and the tap listener, and it throws if called twice.
 */
package com.tsy.welfare.ui.html;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tsy.welfare.R;

public class HtmlActivity_ViewBinding implements Unbinder {
  private HtmlActivity target;

  /**
   * Kept only so that unbind() can detach the listener, since close_txt has no field in the
   * activity.
   */
  private View closeTxtView;

  @UiThread
  public HtmlActivity_ViewBinding(HtmlActivity target) {
    // Looks views up under the decor view, so the activity's content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HtmlActivity_ViewBinding(final HtmlActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if its id is missing or the view has another type, so the layout
    // must contain all six views.
    target.backLayout = Utils.findRequiredViewAsType(source, R.id.iconBackLayout, "field 'backLayout'", FrameLayout.class);
    target.ll_for_test = Utils.findRequiredViewAsType(source, R.id.ll_for_test, "field 'll_for_test'", LinearLayout.class);
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    target.btn_go = Utils.findRequiredViewAsType(source, R.id.btn_go, "field 'btn_go'", Button.class);
    target.text_url = Utils.findRequiredViewAsType(source, R.id.text_url, "field 'text_url'", EditText.class);
    target.webViewContainer = Utils.findRequiredViewAsType(source, R.id.webviewContainer, "field 'webViewContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.close_txt, "method 'onViewClicked'");
    closeTxtView = view;
    // ButterKnife's debouncing listener ignores further taps on any such view until the main
    // thread has handled the earlier one, so a double tap calls onViewClicked once.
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
    HtmlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.ll_for_test = null;
    target.text_title = null;
    target.btn_go = null;
    target.text_url = null;
    target.webViewContainer = null;

    // Removing the listener ends the hold the anonymous listener has on the activity.
    closeTxtView.setOnClickListener(null);
    closeTxtView = null;
  }
}
