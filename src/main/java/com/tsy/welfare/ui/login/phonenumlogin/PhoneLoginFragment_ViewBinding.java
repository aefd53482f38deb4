/*
 * Binds PhoneLoginFragment to its layout. Four views become fields of the fragment. Taps on five
 * views, two of which are also fields, all reach the fragment's onViewClicked(View), which
 * switches on the tapped view. Each clickable view is also kept in a private field here so that
 * unbind can remove its listener. unbind then clears the fragment's fields and this binding's
 * target, and a second call throws.
 */
package com.tsy.welfare.ui.login.phonenumlogin;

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

public class PhoneLoginFragment_ViewBinding implements Unbinder {
  private PhoneLoginFragment target;

  private View userInputPhoneNumDelView;
  private View phoneLoginButtonView;
  private View pageExitLayoutView;
  private View phoneLoginAccountView;
  private View phoneLoginProtocolBtnView;

  @UiThread
  public PhoneLoginFragment_ViewBinding(final PhoneLoginFragment target, View source) {
    this.target = target;

    View view;
    target.phoneLoginWelcomeTip = Utils.findRequiredViewAsType(source, R.id.phoneLoginWelcomeTip, "field 'phoneLoginWelcomeTip'", AppCompatTextView.class);
    target.userInputPhoneNum = Utils.findRequiredViewAsType(source, R.id.userInputPhoneNum, "field 'userInputPhoneNum'", AppCompatEditText.class);
    // findRequiredView runs before castView because the same view is both a field and a click
    // target; the description names both uses, so a missing view's error says what needed it.
    view = Utils.findRequiredView(source, R.id.userInputPhoneNumDel, "field 'userInputPhoneNumDel' and method 'onViewClicked'");
    target.userInputPhoneNumDel = Utils.castView(view, R.id.userInputPhoneNumDel, "field 'userInputPhoneNumDel'", AppCompatImageView.class);
    userInputPhoneNumDelView = view;
    // Each listener captures the final target, which is why unbind must remove it; otherwise the
    // view would keep the fragment reachable after unbinding. The debouncing base class ignores a
    // click that comes before its posted re-enable has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phoneLoginButton, "field 'phoneLoginButton' and method 'onViewClicked'");
    target.phoneLoginButton = Utils.castView(view, R.id.phoneLoginButton, "field 'phoneLoginButton'", AppCompatTextView.class);
    phoneLoginButtonView = view;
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
    view = Utils.findRequiredView(source, R.id.phoneLoginAccount, "method 'onViewClicked'");
    phoneLoginAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phoneLoginProtocolBtn, "method 'onViewClicked'");
    phoneLoginProtocolBtnView = view;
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
    // Copying target to a local and nulling the field first means a repeated unbind finds null and
    // throws 'Bindings already cleared.' instead of clearing twice.
    PhoneLoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneLoginWelcomeTip = null;
    target.userInputPhoneNum = null;
    target.userInputPhoneNumDel = null;
    target.phoneLoginButton = null;

    userInputPhoneNumDelView.setOnClickListener(null);
    userInputPhoneNumDelView = null;
    phoneLoginButtonView.setOnClickListener(null);
    phoneLoginButtonView = null;
    pageExitLayoutView.setOnClickListener(null);
    pageExitLayoutView = null;
    phoneLoginAccountView.setOnClickListener(null);
    phoneLoginAccountView = null;
    phoneLoginProtocolBtnView.setOnClickListener(null);
    phoneLoginProtocolBtnView = null;
  }
}
