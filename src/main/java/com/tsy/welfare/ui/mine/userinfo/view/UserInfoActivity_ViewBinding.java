/*
 * Binds UserInfoActivity to its profile layout. The nickname, gender and birthday rows are stored
 * and also made clickable. The matching text views, userinfo_layout_qq, userinfo_text_qq and the
 * page title are only stored. The customer service layout, the back icon and the views under two
 * literal ids are only made clickable. All seven clickable views report to the activity's single
 * onViewClicked, which branches on the view it receives. unbind nulls the nine fields, removes the
 * seven listeners and throws if called twice.
 */
package com.tsy.welfare.ui.mine.userinfo.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tsy.welfare.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
    private UserInfoActivity target;

    /**
     * One field per clickable view, held only so unbind can take its listener off again.
     */
    private View viewUserinfoLayoutNickname;
    private View viewUserinfoLayoutGender;
    private View viewUserinfoLayoutBirth;
    private View viewLayoutBuyCustomservice;
    private View viewIconBack;
    /**
     * These two are named after the literal ids used to find them in the constructor.
     */
    private View view2131296893;
    private View view2131296894;

    @UiThread
    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        // Uses the decor view as the root, so the activity's content view has to be set before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method, so the exception for a missing view
        // reports both uses.
        view = Utils.findRequiredView(source, R.id.userinfo_layout_nickname, "field 'userinfo_layout_nickname' and method 'onViewClicked'");
        // castView checks the found view against ConstraintLayout, so a different class in the
        // layout throws here instead of failing later in the activity.
        target.userinfo_layout_nickname = Utils.castView(view, R.id.userinfo_layout_nickname, "field 'userinfo_layout_nickname'", ConstraintLayout.class);
        viewUserinfoLayoutNickname = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.userinfo_layout_gender, "field 'userinfo_layout_gender' and method 'onViewClicked'");
        target.userinfo_layout_gender = Utils.castView(view, R.id.userinfo_layout_gender, "field 'userinfo_layout_gender'", ConstraintLayout.class);
        viewUserinfoLayoutGender = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.userinfo_layout_birth, "field 'userinfo_layout_birth' and method 'onViewClicked'");
        target.userinfo_layout_birth = Utils.castView(view, R.id.userinfo_layout_birth, "field 'userinfo_layout_birth'", ConstraintLayout.class);
        viewUserinfoLayoutBirth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These text views get no listener; they are only handed to the activity.
        target.userinfo_text_nickname = Utils.findRequiredViewAsType(source, R.id.userinfo_text_nickname, "field 'userinfo_text_nickname'", AppCompatTextView.class);
        target.userinfo_text_gender = Utils.findRequiredViewAsType(source, R.id.userinfo_text_gender, "field 'userinfo_text_gender'", AppCompatTextView.class);
        target.userinfo_text_birth = Utils.findRequiredViewAsType(source, R.id.userinfo_text_birth, "field 'userinfo_text_birth'", AppCompatTextView.class);
        // The userinfo_layout_qq row is stored but gets no listener, unlike the three rows above.
        target.userinfo_layout_qq = Utils.findRequiredViewAsType(source, R.id.userinfo_layout_qq, "field 'userinfo_layout_qq'", ConstraintLayout.class);
        target.userinfo_text_qq = Utils.findRequiredViewAsType(source, R.id.userinfo_text_qq, "field 'userinfo_text_qq'", AppCompatTextView.class);
        target.page_title = Utils.findRequiredViewAsType(source, R.id.page_title, "field 'page_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_buy_customservice, "method 'onViewClicked'");
        viewLayoutBuyCustomservice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.icon_back, "method 'onViewClicked'");
        viewIconBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // A literal id is searched the same way as the R.id ones; if no view in the window has it,
        // binding throws.
        view = Utils.findRequiredView(source, 2131296893, "method 'onViewClicked'");
        view2131296893 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131296894, "method 'onViewClicked'");
        view2131296894 = view;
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
        UserInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before anything else, so a second unbind stops at the check above.
        this.target = null;

        target.userinfo_layout_nickname = null;
        target.userinfo_layout_gender = null;
        target.userinfo_layout_birth = null;
        target.userinfo_text_nickname = null;
        target.userinfo_text_gender = null;
        target.userinfo_text_birth = null;
        target.userinfo_layout_qq = null;
        target.userinfo_text_qq = null;
        target.page_title = null;

        // Each listener holds the activity through the captured target, so removing it lets the
        // views drop that reference.
        viewUserinfoLayoutNickname.setOnClickListener(null);
        viewUserinfoLayoutNickname = null;
        viewUserinfoLayoutGender.setOnClickListener(null);
        viewUserinfoLayoutGender = null;
        viewUserinfoLayoutBirth.setOnClickListener(null);
        viewUserinfoLayoutBirth = null;
        viewLayoutBuyCustomservice.setOnClickListener(null);
        viewLayoutBuyCustomservice = null;
        viewIconBack.setOnClickListener(null);
        viewIconBack = null;
        view2131296893.setOnClickListener(null);
        view2131296893 = null;
        view2131296894.setOnClickListener(null);
        view2131296894 = null;
    }
}
