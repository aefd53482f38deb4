/*
 * Connects CommitSmsFragment's annotated fields to views in the inflated layout and routes clicks
 * on the SMS request and submit buttons to its onViewClicked; unbind undoes both. The two
 * clickable views are kept in fields so that their listeners can be removed later.
 */
package com.tsy.welfare.ui.mine.appeal.commit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tsy.welfare.R;
import com.tsy.welfarelib.ui.widget.HeaderBarView;

public class CommitSmsFragment_ViewBinding implements Unbinder {
  private CommitSmsFragment target;

  private View view2131296372;

  private View view2131296373;

  @UiThread
  public CommitSmsFragment_ViewBinding(final CommitSmsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change fails here at bind time rather than later.
    target.commitRequestPageFinish = Utils.findRequiredViewAsType(source, R.id.commitRequestPageFinish, "field 'commitRequestPageFinish'", HeaderBarView.class);
    target.commitRequestPhone = Utils.findRequiredViewAsType(source, R.id.commitRequestPhone, "field 'commitRequestPhone'", AppCompatEditText.class);
    target.commitSmsInput = Utils.findRequiredViewAsType(source, R.id.commitSmsInput, "field 'commitSmsInput'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.commitRequestSms, "field 'commitRequestSms' and method 'onViewClicked'");
    target.commitRequestSms = Utils.castView(view, R.id.commitRequestSms, "field 'commitRequestSms'", AppCompatTextView.class);
    view2131296372 = view;
    // DebouncingOnClickListener drops a click that comes too soon after another, so a fast double
    // tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commitSmsButton, "field 'commitSmsButton' and method 'onViewClicked'");
    target.commitSmsButton = Utils.castView(view, R.id.commitSmsButton, "field 'commitSmsButton'", AppCompatTextView.class);
    view2131296373 = view;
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
    CommitSmsFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commitRequestPageFinish = null;
    target.commitRequestPhone = null;
    target.commitSmsInput = null;
    target.commitRequestSms = null;
    target.commitSmsButton = null;

    // Detaching the listeners stops the views from holding the fragment through the click
    // callbacks.
    view2131296372.setOnClickListener(null);
    view2131296372 = null;
    view2131296373.setOnClickListener(null);
    view2131296373 = null;
  }
}
