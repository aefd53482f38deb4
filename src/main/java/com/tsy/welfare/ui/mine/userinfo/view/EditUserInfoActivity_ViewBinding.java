/*
 * Binds EditUserInfoActivity's title, its nickname field and two clickable views, the back icon
 * and the nickname confirm button, whose taps both reach the activity's onViewClicked. The
 * one-argument constructor searches the window's decor view, so the content view must be set
 * first. unbind clears the fields and listeners and throws on a second call.
 */
package com.tsy.welfare.ui.mine.userinfo.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tsy.welfare.R;

public class EditUserInfoActivity_ViewBinding implements Unbinder {
    private EditUserInfoActivity target;

    private View viewIconBack;
    private View viewUserinfoEditNikenameSure;

    @UiThread
    public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target) {
        // getDecorView covers the whole window, so any view the activity has set as content can be
        // found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditUserInfoActivity_ViewBinding(final EditUserInfoActivity target, View source) {
        this.target = target;

        View view;
        target.page_title = Utils.findRequiredViewAsType(source, R.id.page_title, "field 'page_title'", TextView.class);
        target.edit_nickname = Utils.findRequiredViewAsType(source, R.id.edit_nickname, "field 'edit_nickname'", EditText.class);
        view = Utils.findRequiredView(source, R.id.icon_back, "method 'onViewClicked'");
        viewIconBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This view is kept in a field here and not given to the activity, because only its click
        // is used.
        view = Utils.findRequiredView(source, R.id.userinfo_edit_nikename_sure, "method 'onViewClicked'");
        viewUserinfoEditNikenameSure = view;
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
        EditUserInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.page_title = null;
        target.edit_nickname = null;

        // The listeners are removed so the views stop holding this binding's anonymous listeners,
        // which reference the activity through target.
        viewIconBack.setOnClickListener(null);
        viewIconBack = null;
        viewUserinfoEditNikenameSure.setOnClickListener(null);
        viewUserinfoEditNikenameSure = null;
    }
}
