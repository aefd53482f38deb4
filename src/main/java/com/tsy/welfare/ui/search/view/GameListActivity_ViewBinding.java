/*
 * Fills GameListActivity's view fields with views looked up by id under one root view, and routes
 * taps on the back icon to the activity's onViewClicked. The constructor does all lookups at once,
 * and unbind undoes them by nulling each field and removing the click listener. A binding is meant
 * to be built once and unbound once; a second unbind throws. The one-argument constructor searches
 * the window's decor view, so the activity's layout must already be set when it runs.
 */
package com.tsy.welfare.ui.search.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tsy.welfare.R;

public class GameListActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were filled; unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private GameListActivity target;

  /**
   * Kept only so unbind can detach the click listener that was placed on the back icon.
   */
  private View iconBackView;

  @UiThread
  public GameListActivity_ViewBinding(GameListActivity target) {
    // Uses the whole window as the search root, so this must run after the content view is set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameListActivity_ViewBinding(final GameListActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type; the quoted
    // text names the field in that error message.
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    target.mLayoutRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mLayoutRefresh'", SmartRefreshLayout.class);
    // The ids and field names do not always match: refreshLayout fills mLayoutRefresh and
    // order_fragment_recyclerview fills mRecyclerGood.
    target.mRecyclerGood = Utils.findRequiredViewAsType(source, R.id.order_fragment_recyclerview, "field 'mRecyclerGood'", RecyclerView.class);
    target.layout_content = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layout_content'", LinearLayout.class);
    target.layout_filter = Utils.findRequiredViewAsType(source, R.id.layout_filter, "field 'layout_filter'", LinearLayout.class);
    target.layout_quota = Utils.findRequiredViewAsType(source, R.id.layout_quota, "field 'layout_quota'", LinearLayout.class);
    target.layout_game_name = Utils.findRequiredViewAsType(source, R.id.layout_game_name, "field 'layout_game_name'", LinearLayout.class);
    target.layout_client = Utils.findRequiredViewAsType(source, R.id.layout_client, "field 'layout_client'", LinearLayout.class);
    target.layout_no_content = Utils.findRequiredViewAsType(source, R.id.layout_no_content, "field 'layout_no_content'", LinearLayout.class);
    target.layout_no_opening_account = Utils.findRequiredViewAsType(source, R.id.layout_no_opening_account, "field 'layout_no_opening_account'", LinearLayout.class);
    target.text_no_opening_account = Utils.findRequiredViewAsType(source, R.id.text_no_opening_account, "field 'text_no_opening_account'", TextView.class);
    target.text_game_name = Utils.findRequiredViewAsType(source, R.id.text_game_name, "field 'text_game_name'", TextView.class);
    target.image_game_name = Utils.findRequiredViewAsType(source, R.id.image_game_name, "field 'image_game_name'", ImageView.class);
    target.text_quota = Utils.findRequiredViewAsType(source, R.id.text_quota, "field 'text_quota'", TextView.class);
    target.image_quota = Utils.findRequiredViewAsType(source, R.id.image_quota, "field 'image_quota'", ImageView.class);
    target.text_client = Utils.findRequiredViewAsType(source, R.id.text_client, "field 'text_client'", TextView.class);
    target.image_client = Utils.findRequiredViewAsType(source, R.id.image_client, "field 'image_client'", ImageView.class);
    View view;
    // The back icon is fetched as a plain View because only its click is needed, not a typed
    // field.
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'onViewClicked'");
    iconBackView = view;
    // The debouncing listener filters rapid repeated taps, so a double tap on back does not call
    // onViewClicked twice.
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
    // Copies the target locally and clears the field first, so any later unbind call fails the
    // null check.
    GameListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_title = null;
    target.mLayoutRefresh = null;
    target.mRecyclerGood = null;
    target.layout_content = null;
    target.layout_filter = null;
    target.layout_quota = null;
    target.layout_game_name = null;
    target.layout_client = null;
    target.layout_no_content = null;
    target.layout_no_opening_account = null;
    target.text_no_opening_account = null;
    target.text_game_name = null;
    target.image_game_name = null;
    target.text_quota = null;
    target.image_quota = null;
    target.text_client = null;
    target.image_client = null;

    // Removing the listener also drops the anonymous class's reference to the activity, and
    // nulling the field stops this binding from holding the view.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
  }
}
