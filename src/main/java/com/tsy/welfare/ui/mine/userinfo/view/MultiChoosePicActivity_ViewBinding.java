/*
 * Hooks MultiChoosePicActivity to its layout. The photo grid and the confirm button go into the
 * activity's fields, and the button's clicks are sent to onViewClicked. unbind nulls both fields
 * and removes the listener, and throws if the binding was already cleared.
 */
package com.tsy.welfare.ui.mine.userinfo.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tsy.welfare.R;

public class MultiChoosePicActivity_ViewBinding implements Unbinder {
    private MultiChoosePicActivity target;

    private View viewConfirmBtn;

    @UiThread
    public MultiChoosePicActivity_ViewBinding(MultiChoosePicActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MultiChoosePicActivity_ViewBinding(final MultiChoosePicActivity target, View source) {
        this.target = target;

        View view;
        target.photo_gridview = Utils.findRequiredViewAsType(source, R.id.photo_gridview, "field 'photo_gridview'", GridView.class);
        // The button is both stored and listened to, so it is found once as a plain View and then
        // cast. The cast fails at once if the layout holds another widget type there.
        view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirm_btn' and method 'onViewClicked'");
        target.confirm_btn = Utils.castView(view, R.id.confirm_btn, "field 'confirm_btn'", Button.class);
        viewConfirmBtn = view;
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
        MultiChoosePicActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first is what lets a repeated unbind be detected.
        this.target = null;

        target.photo_gridview = null;
        target.confirm_btn = null;

        viewConfirmBtn.setOnClickListener(null);
        viewConfirmBtn = null;
    }
}
