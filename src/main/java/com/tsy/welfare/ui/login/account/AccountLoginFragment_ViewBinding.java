/*
 * Fills AccountLoginFragment's input, clear and login-button fields from the view it passes in.
 * Taps on six views all go to one onViewClicked(View), which receives the tapped view so it can
 * tell them apart. unbind() reverses both steps; it may run only once, after which the binding is
 * spent.
 */
package com.tsy.welfare.ui.login.account;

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

public class AccountLoginFragment_ViewBinding implements Unbinder {
  private AccountLoginFragment target;

  /**
   * One per clickable view, so unbind() can detach each listener, including the three views that
   * have no field in the fragment.
   */
  private View userInputNameDelView;
  private View userInputPsdDelView;
  private View userLoginButtonView;
  private View pageExitLayoutView;
  private View userFindLostPasswordView;
  private View phoneLoginProtocolBtnView;

  @UiThread
  public AccountLoginFragment_ViewBinding(final AccountLoginFragment target, View source) {
    this.target = target;

    View view;
    target.userInputName = Utils.findRequiredViewAsType(source, R.id.userInputName, "field 'userInputName'", AppCompatEditText.class);
    // One lookup serves both the field and the listener; castView fails if the view is not an
    // AppCompatImageView.
    view = Utils.findRequiredView(source, R.id.userInputNameDel, "field 'userInputNameDel' and method 'onViewClicked'");
    target.userInputNameDel = Utils.castView(view, R.id.userInputNameDel, "field 'userInputNameDel'", AppCompatImageView.class);
    userInputNameDelView = view;
    // All six listeners share ButterKnife's debouncing state, so a second tap on any of them
    // before the main thread catches up is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userInputPassword = Utils.findRequiredViewAsType(source, R.id.userInputPassword, "field 'userInputPassword'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.userInputPsdDel, "field 'userInputPsdDel' and method 'onViewClicked'");
    target.userInputPsdDel = Utils.castView(view, R.id.userInputPsdDel, "field 'userInputPsdDel'", AppCompatImageView.class);
    userInputPsdDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The login button must be an AppCompatTextView, or binding fails here.
    view = Utils.findRequiredView(source, R.id.userLoginButton, "field 'userLoginButton' and method 'onViewClicked'");
    target.userLoginButton = Utils.castView(view, R.id.userLoginButton, "field 'userLoginButton'", AppCompatTextView.class);
    userLoginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // pageExitLayout, userFindLostPassword and phoneLoginProtocolBtn are bound for clicks only,
    // and the fragment gets no field for them.
    view = Utils.findRequiredView(source, R.id.pageExitLayout, "method 'onViewClicked'");
    pageExitLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userFindLostPassword, "method 'onViewClicked'");
    userFindLostPasswordView = view;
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
    AccountLoginFragment target = this.target;
    // A second unbind() throws here before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Five fields are cleared; the three click-only views have no field to clear.
    target.userInputName = null;
    target.userInputNameDel = null;
    target.userInputPassword = null;
    target.userInputPsdDel = null;
    target.userLoginButton = null;

    // Each listener is detached so that the views no longer hold the fragment. These fields are
    // non-null here, because the constructor either sets them all or throws.
    userInputNameDelView.setOnClickListener(null);
    userInputNameDelView = null;
    userInputPsdDelView.setOnClickListener(null);
    userInputPsdDelView = null;
    userLoginButtonView.setOnClickListener(null);
    userLoginButtonView = null;
    pageExitLayoutView.setOnClickListener(null);
    pageExitLayoutView = null;
    userFindLostPasswordView.setOnClickListener(null);
    userFindLostPasswordView = null;
    phoneLoginProtocolBtnView.setOnClickListener(null);
    phoneLoginProtocolBtnView = null;
  }
}
