/*
 * Connects FindPsdFragment's view fields to the views found under the given root and sends six
 * click targets to its onViewClicked, then undoes both in unbind. Each clickable view is also kept
 * in a private field so unbind can remove its listener; findPsdExitLayout gets a listener but has
 * no field on the fragment. The constructor is marked for the UI thread, and unbind may run only
 * once.
 */
package com.tsy.welfare.ui.login.findpwd;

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
import com.tsy.welfare.widget.layout.TouchEventLayout;

public class FindPsdFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in; set to null by unbind, which marks the binding as
   * cleared.
   */
  private FindPsdFragment target;

  /**
   * Views that hold click listeners, kept only so unbind can detach them.
   */
  private View findPsdPhoneDelView;
  private View findPsdRequestCodeView;
  private View findPsdServiceView;
  private View contactServiceView;
  private View findPsdButtonView;
  private View findPsdExitLayoutView;

  @UiThread
  public FindPsdFragment_ViewBinding(final FindPsdFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or has the wrong type; the quoted text
    // names the field in that failure.
    target.findPSdTitle = Utils.findRequiredViewAsType(source, R.id.findPSdTitle, "field 'findPSdTitle'", AppCompatTextView.class);
    target.findPsdTitleTip = Utils.findRequiredViewAsType(source, R.id.findPsdTitleTip, "field 'findPsdTitleTip'", AppCompatTextView.class);
    target.findPsdPhoneLayout = Utils.findRequiredViewAsType(source, R.id.findPsdPhoneLayout, "field 'findPsdPhoneLayout'", TouchEventLayout.class);
    target.findPsdInputPhone = Utils.findRequiredViewAsType(source, R.id.findPsdInputPhone, "field 'findPsdInputPhone'", AppCompatEditText.class);
    // Clickable views use findRequiredView and then castView, so the same View object is stored
    // here and also given a listener.
    view = Utils.findRequiredView(source, R.id.findPsdPhoneDel, "field 'findPsdPhoneDel' and method 'onViewClicked'");
    target.findPsdPhoneDel = Utils.castView(view, R.id.findPsdPhoneDel, "field 'findPsdPhoneDel'", AppCompatImageView.class);
    findPsdPhoneDelView = view;
    // The debouncing listener passes the clicked view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.findPsdVerifyCode = Utils.findRequiredViewAsType(source, R.id.findPsdVerifyCode, "field 'findPsdVerifyCode'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.findPsdRequestCode, "field 'findPsdRequestCode' and method 'onViewClicked'");
    target.findPsdRequestCode = Utils.castView(view, R.id.findPsdRequestCode, "field 'findPsdRequestCode'", AppCompatTextView.class);
    findPsdRequestCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.findPsdServiceTip = Utils.findRequiredViewAsType(source, R.id.findPsdServiceTip, "field 'findPsdServiceTip'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.findPsdService, "field 'findPsdService' and method 'onViewClicked'");
    target.findPsdService = Utils.castView(view, R.id.findPsdService, "field 'findPsdService'", AppCompatTextView.class);
    findPsdServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contactService, "field 'contactService' and method 'onViewClicked'");
    target.contactService = Utils.castView(view, R.id.contactService, "field 'contactService'", AppCompatTextView.class);
    contactServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.findPsdButton, "field 'findPsdButton' and method 'onViewClicked'");
    target.findPsdButton = Utils.castView(view, R.id.findPsdButton, "field 'findPsdButton'", AppCompatTextView.class);
    findPsdButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The exit layout needs only a click handler; onViewClicked answers its id by calling
    // onBackPressed.
    view = Utils.findRequiredView(source, R.id.findPsdExitLayout, "method 'onViewClicked'");
    findPsdExitLayoutView = view;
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
    FindPsdFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields drops its references to the views of the torn-down layout.
    target.findPSdTitle = null;
    target.findPsdTitleTip = null;
    target.findPsdPhoneLayout = null;
    target.findPsdInputPhone = null;
    target.findPsdPhoneDel = null;
    target.findPsdVerifyCode = null;
    target.findPsdRequestCode = null;
    target.findPsdServiceTip = null;
    target.findPsdService = null;
    target.contactService = null;
    target.findPsdButton = null;

    // Removing each listener cuts the link from the view back to the fragment that the anonymous
    // listener holds.
    findPsdPhoneDelView.setOnClickListener(null);
    findPsdPhoneDelView = null;
    findPsdRequestCodeView.setOnClickListener(null);
    findPsdRequestCodeView = null;
    findPsdServiceView.setOnClickListener(null);
    findPsdServiceView = null;
    contactServiceView.setOnClickListener(null);
    contactServiceView = null;
    findPsdButtonView.setOnClickListener(null);
    findPsdButtonView = null;
    findPsdExitLayoutView.setOnClickListener(null);
    findPsdExitLayoutView = null;
  }
}
