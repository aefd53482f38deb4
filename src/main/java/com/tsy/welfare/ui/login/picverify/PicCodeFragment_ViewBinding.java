/*
 * Binds PicCodeFragment to its layout. Five views go into the fragment's fields. The picture,
 * confirm and exit views get debouncing click listeners that all call onViewClicked(View) with the
 * tapped view, and unbind reverses both steps once.
 */
package com.tsy.welfare.ui.login.picverify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallazo.core.view.roundCornerImageView.RoundCornerImageView;
import com.tsy.welfare.R;

public class PicCodeFragment_ViewBinding implements Unbinder {
  private PicCodeFragment target;

  private View picCodeDisplayView;
  private View picCodeConfirmView;
  private View pageExitLayoutView;

  @UiThread
  public PicCodeFragment_ViewBinding(final PicCodeFragment target, View source) {
    this.target = target;

    View view;
    target.picCodeContent = Utils.findRequiredViewAsType(source, R.id.picCodeContent, "field 'picCodeContent'", AppCompatTextView.class);
    target.picCodeGreet = Utils.findRequiredViewAsType(source, R.id.picCodeGreet, "field 'picCodeGreet'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.picCodeDisplay, "field 'picCodeDisplay' and method 'onViewClicked'");
    // The picture view is cast to RoundCornerImageView, so the layout must declare that class
    // there or castView throws IllegalStateException.
    target.picCodeDisplay = Utils.castView(view, R.id.picCodeDisplay, "field 'picCodeDisplay'", RoundCornerImageView.class);
    picCodeDisplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The input field is bound between the two clickable views; lookup order has no effect on the
    // result, since each id is found independently under source.
    target.picCodeInput = Utils.findRequiredViewAsType(source, R.id.picCodeInput, "field 'picCodeInput'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.picCodeConfirm, "field 'picCodeConfirm' and method 'onViewClicked'");
    target.picCodeConfirm = Utils.castView(view, R.id.picCodeConfirm, "field 'picCodeConfirm'", AppCompatTextView.class);
    picCodeConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pageExitLayout, "method 'onViewClicked'");
    pageExitLayoutView = view;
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
    PicCodeFragment target = this.target;
    // A second unbind throws because target is already null; the check comes before any clearing,
    // so nothing is half reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picCodeContent = null;
    target.picCodeGreet = null;
    target.picCodeDisplay = null;
    target.picCodeInput = null;
    target.picCodeConfirm = null;

    picCodeDisplayView.setOnClickListener(null);
    picCodeDisplayView = null;
    picCodeConfirmView.setOnClickListener(null);
    picCodeConfirmView = null;
    // pageExitLayoutView holds the only reference needed to remove the exit listener, since no
    // fragment field points at that view.
    pageExitLayoutView.setOnClickListener(null);
    pageExitLayoutView = null;
  }
}
