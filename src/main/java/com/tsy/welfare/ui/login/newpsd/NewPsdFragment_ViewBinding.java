/*
 * Binds NewPsdFragment to its inflated layout. The constructor looks up each required view by id
 * and stores the typed ones in the fragment's fields. Taps on four views all go to the fragment's
 * single onViewClicked(View), which receives the tapped view and must tell the four apart by id.
 * The view references kept here exist only so that unbind can later detach those listeners. unbind
 * also nulls the fragment's fields and may run only once per binding.
 */
package com.tsy.welfare.ui.login.newpsd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tsy.welfare.R;

public class NewPsdFragment_ViewBinding implements Unbinder {
  private NewPsdFragment target;

  private View newPsdDelView;
  private View newPsdConfirmView;
  private View newPsdNameDelView;
  private View newPsdExitLayoutView;

  @UiThread
  public NewPsdFragment_ViewBinding(final NewPsdFragment target, View source) {
    this.target = target;

    View view;
    target.newPsdInput = Utils.findRequiredViewAsType(source, R.id.newPsdInput, "field 'newPsdInput'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.newPsdDel, "field 'newPsdDel' and method 'onViewClicked'");
    target.newPsdDel = Utils.castView(view, R.id.newPsdDel, "field 'newPsdDel'", AppCompatImageView.class);
    newPsdDelView = view;
    // DebouncingOnClickListener drops any click that arrives, on this or any other such listener,
    // before the re-enable it posts to the view has run, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.newPsdConfirm, "field 'newPsdConfirm' and method 'onViewClicked'");
    target.newPsdConfirm = Utils.castView(view, R.id.newPsdConfirm, "field 'newPsdConfirm'", AppCompatTextView.class);
    newPsdConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.newPsdNameLayout = Utils.findRequiredViewAsType(source, R.id.newPsdNameLayout, "field 'newPsdNameLayout'", ConstraintLayout.class);
    target.newPsdNameInput = Utils.findRequiredViewAsType(source, R.id.newPsdNameInput, "field 'newPsdNameInput'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.newPsdNameDel, "field 'newPsdNameDel' and method 'onViewClicked'");
    target.newPsdNameDel = Utils.castView(view, R.id.newPsdNameDel, "field 'newPsdNameDel'", AppCompatImageView.class);
    newPsdNameDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The exit area is bound only for clicks, so no fragment field receives it; the local field
    // keeps it reachable for unbind.
    view = Utils.findRequiredView(source, R.id.newPsdExitLayout, "method 'onViewClicked'");
    newPsdExitLayoutView = view;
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
    NewPsdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newPsdInput = null;
    target.newPsdDel = null;
    target.newPsdConfirm = null;
    target.newPsdNameLayout = null;
    target.newPsdNameInput = null;
    target.newPsdNameDel = null;

    newPsdDelView.setOnClickListener(null);
    newPsdDelView = null;
    newPsdConfirmView.setOnClickListener(null);
    newPsdConfirmView = null;
    newPsdNameDelView.setOnClickListener(null);
    newPsdNameDelView = null;
    newPsdExitLayoutView.setOnClickListener(null);
    newPsdExitLayoutView = null;
  }
}
