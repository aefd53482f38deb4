/*
 * Binds FillinformationActivity's views and click handlers the way Butter Knife does. The
 * constructor looks up every annotated view in source by id, assigns it to the activity's field
 * and routes clicks on getAccountBtn and icon_back to onViewClicked through debouncing listeners.
 * unbind reverses this: it nulls each field and removes both listeners. Binding must happen once,
 * after the content view exists, and unbind may run only once.
 */
package com.tsy.welfare.ui.search.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tsy.welfare.R;

public class FillinformationActivity_ViewBinding implements Unbinder {
  private FillinformationActivity target;

  /**
   * Kept so unbind can remove the click listener; the icon_back view has no field in the activity,
   * so this binder holds it.
   */
  private View view2131296448;

  private View view2131296476;

  @UiThread
  public FillinformationActivity_ViewBinding(FillinformationActivity target) {
    // Uses the window's decor view as the search root, so it must run after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FillinformationActivity_ViewBinding(final FillinformationActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the IllegalStateException raised when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.getAccountBtn, "field 'getAccountBtn' and method 'onViewClicked'");
    target.getAccountBtn = Utils.castView(view, R.id.getAccountBtn, "field 'getAccountBtn'", AppCompatTextView.class);
    view2131296448 = view;
    // DebouncingOnClickListener suppresses repeat clicks on bound views until its reset runs on
    // the main thread, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edit_fill_area = Utils.findRequiredViewAsType(source, R.id.edit_fill_area, "field 'edit_fill_area'", TextView.class);
    target.edit_fill_occupation = Utils.findRequiredViewAsType(source, R.id.edit_fill_occupation, "field 'edit_fill_occupation'", EditText.class);
    target.edit_fill_role1 = Utils.findRequiredViewAsType(source, R.id.edit_fill_role1, "field 'edit_fill_role1'", EditText.class);
    target.edit_fill_role2 = Utils.findRequiredViewAsType(source, R.id.edit_fill_role2, "field 'edit_fill_role2'", EditText.class);
    target.edit_fill_role3 = Utils.findRequiredViewAsType(source, R.id.edit_fill_role3, "field 'edit_fill_role3'", EditText.class);
    target.edit_fill_remark = Utils.findRequiredViewAsType(source, R.id.edit_fill_remark, "field 'edit_fill_remark'", EditText.class);
    target.fill_gender_recyclerview = Utils.findRequiredViewAsType(source, R.id.fill_gender_recyclerview, "field 'fill_gender_recyclerview'", RecyclerView.class);
    target.page_title = Utils.findRequiredViewAsType(source, R.id.page_title, "field 'page_title'", TextView.class);
    target.text_gamename = Utils.findRequiredViewAsType(source, R.id.text_gamename, "field 'text_gamename'", TextView.class);
    // icon_back is bound for its click only; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'onViewClicked'");
    view2131296476 = view;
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
    FillinformationActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.getAccountBtn = null;
    target.edit_fill_area = null;
    target.edit_fill_occupation = null;
    target.edit_fill_role1 = null;
    target.edit_fill_role2 = null;
    target.edit_fill_role3 = null;
    target.edit_fill_remark = null;
    target.fill_gender_recyclerview = null;
    target.page_title = null;
    target.text_gamename = null;

    // Removing the listeners stops the views from keeping this binder and the activity reachable.
    view2131296448.setOnClickListener(null);
    view2131296448 = null;
    view2131296476.setOnClickListener(null);
    view2131296476 = null;
  }
}
