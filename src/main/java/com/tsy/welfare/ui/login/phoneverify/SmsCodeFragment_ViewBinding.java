/*
 * Binds SmsCodeFragment's annotated view fields and click handler to a layout root. The
 * constructor looks up each required view by id and stores it on the target. Both clickable views
 * get a DebouncingOnClickListener that forwards to onViewClicked. unbind clears the fields and
 * listeners and may run only once.
 */
package com.tsy.welfare.ui.login.phoneverify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tsy.welfare.R;
import com.tsy.welfare.widget.input.VerifySmsView;

public class SmsCodeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which also marks the binding as already cleared.
   */
  private SmsCodeFragment target;

  /**
   * Kept, like view2131296746, so unbind can remove its click listener.
   */
  private View view2131296750;

  private View view2131296746;

  @UiThread
  public SmsCodeFragment_ViewBinding(final SmsCodeFragment target, View source) {
    this.target = target;

    View view;
    target.smsCodeGreet = Utils.findRequiredViewAsType(source, R.id.smsCodeGreet, "field 'smsCodeGreet'", AppCompatTextView.class);
    target.smsCodeWarning = Utils.findRequiredViewAsType(source, R.id.smsCodeWarning, "field 'smsCodeWarning'", AppCompatTextView.class);
    target.smsCodeHidePhone = Utils.findRequiredViewAsType(source, R.id.smsCodeHidePhone, "field 'smsCodeHidePhone'", AppCompatTextView.class);
    // smsCodeRequest is both a field and a click source, so it is found as a plain View, then
    // cast, and the view is kept for the listener.
    view = Utils.findRequiredView(source, R.id.smsCodeRequest, "field 'smsCodeRequest' and method 'onViewClicked'");
    target.smsCodeRequest = Utils.castView(view, R.id.smsCodeRequest, "field 'smsCodeRequest'", AppCompatTextView.class);
    view2131296750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.smsCodeInputView = Utils.findRequiredViewAsType(source, R.id.smsCodeInputView, "field 'smsCodeInputView'", VerifySmsView.class);
    // smsCodeExitLayout has no field; only its click listener is set.
    view = Utils.findRequiredView(source, R.id.smsCodeExitLayout, "method 'onViewClicked'");
    view2131296746 = view;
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
    SmsCodeFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smsCodeGreet = null;
    target.smsCodeWarning = null;
    target.smsCodeHidePhone = null;
    target.smsCodeRequest = null;
    target.smsCodeInputView = null;

    view2131296750.setOnClickListener(null);
    view2131296750 = null;
    view2131296746.setOnClickListener(null);
    view2131296746 = null;
  }
}
