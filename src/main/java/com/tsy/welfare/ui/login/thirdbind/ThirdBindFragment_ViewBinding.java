/*
 * Binds ThirdBindFragment to its layout. The phone-number input, its clear icon, the welcome tip
 * and the button become fragment fields. Taps on the clear icon, the button and the exit area all
 * go, debounced, to onViewClicked(View). unbind clears those fields, removes the three listeners
 * and nulls target, so it can run only once per binding.
 */
package com.tsy.welfare.ui.login.thirdbind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tsy.welfare.R;

public class ThirdBindFragment_ViewBinding implements Unbinder {
  private ThirdBindFragment target;

  private View thirdBindPhoneNumDelView;
  private View thirdBindButtonView;
  private View thirdBindExitLayoutView;

  @UiThread
  public ThirdBindFragment_ViewBinding(final ThirdBindFragment target, View source) {
    this.target = target;

    View view;
    target.thirdBindPhoneNum = Utils.findRequiredViewAsType(source, R.id.thirdBindPhoneNum, "field 'thirdBindPhoneNum'", AppCompatEditText.class);
    // The clear icon is looked up untyped first so the same View can both be cast into the field
    // and receive the listener stored in thirdBindPhoneNumDelView.
    view = Utils.findRequiredView(source, R.id.thirdBindPhoneNumDel, "field 'thirdBindPhoneNumDel' and method 'onViewClicked'");
    target.thirdBindPhoneNumDel = Utils.castView(view, R.id.thirdBindPhoneNumDel, "field 'thirdBindPhoneNumDel'", AppCompatImageView.class);
    thirdBindPhoneNumDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.thirdBindWelcomeTip = Utils.findRequiredViewAsType(source, R.id.thirdBindWelcomeTip, "field 'thirdBindWelcomeTip'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.thirdBindButton, "field 'thirdBindButton' and method 'onViewClicked'");
    target.thirdBindButton = Utils.castView(view, R.id.thirdBindButton, "field 'thirdBindButton'", AppCompatTextView.class);
    thirdBindButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The exit layout never reaches a fragment field; it is required only because onViewClicked
    // handles it, and a missing id still throws.
    view = Utils.findRequiredView(source, R.id.thirdBindExitLayout, "method 'onViewClicked'");
    thirdBindExitLayoutView = view;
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
    ThirdBindFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thirdBindPhoneNum = null;
    target.thirdBindPhoneNumDel = null;
    target.thirdBindWelcomeTip = null;
    target.thirdBindButton = null;

    // Removing the listeners drops the views' hold on the fragment, which each anonymous listener
    // captured as target.
    thirdBindPhoneNumDelView.setOnClickListener(null);
    thirdBindPhoneNumDelView = null;
    thirdBindButtonView.setOnClickListener(null);
    thirdBindButtonView = null;
    thirdBindExitLayoutView.setOnClickListener(null);
    thirdBindExitLayoutView = null;
  }
}
