/*
 * Binds the views of the appeal form's layout to the fields of a WriteAppealFragment and sends
 * taps on five of those views to the fragment's single onViewClicked(View) handler. The
 * constructor looks up each view by id in the given root view, casts it to the field's type and
 * assigns it, all in one pass. References to the five clickable views are kept here so that unbind
 * can detach their listeners later. unbind clears the fragment's fields and listeners and may be
 * called only once per binding.
 */
package com.tsy.welfare.ui.mine.appeal.write;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tsy.welfare.R;
import com.tsy.welfarelib.ui.widget.HeaderBarView;
import com.tsy.welfarelib.ui.widget.layout.InterceptLinearLayout;

public class WriteAppealFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind; null means the bindings have already been cleared, which
     * unbind checks for.
     */
    private WriteAppealFragment target;

    /**
     * These five views carry click listeners and are kept so unbind can remove them. Three of them
     * (the two card pictures and the recharge record) have no field on the fragment, so these are
     * their only references.
     */
    private View viewAppealInputIDLabel;
    private View viewAppealBtnNextStep;
    private View viewAppealIcCardBackPic;
    private View viewAppealIcCardFrontPic;
    private View viewAppealRechargeRecord;

    @UiThread
    public WriteAppealFragment_ViewBinding(final WriteAppealFragment target, View source) {
        this.target = target;

        View view;
        target.writeAppealHeader = Utils.findRequiredViewAsType(source, R.id.writeAppealHeader, "field 'writeAppealHeader'", HeaderBarView.class);
        target.writeAppealScrollView = Utils.findRequiredViewAsType(source, R.id.writeAppealScrollView, "field 'writeAppealScrollView'", NestedScrollView.class);
        // The view is looked up once and then cast, because the same instance both fills the field
        // and receives the click listener.
        view = Utils.findRequiredView(source, R.id.appealInputIDLabel, "field 'appealInputIDLabel' and method 'onViewClicked'");
        target.appealInputIDLabel = Utils.castView(view, R.id.appealInputIDLabel, "field 'appealInputIDLabel'", AppCompatTextView.class);
        viewAppealInputIDLabel = view;
        // The debouncing listener drops repeated taps that arrive together. Every tap that gets
        // through is passed to the same handler, which tells the views apart by their ids.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.appealIDInput = Utils.findRequiredViewAsType(source, R.id.appealIDInput, "field 'appealIDInput'", AppCompatEditText.class);
        target.appealIdCardPicLayout = Utils.findRequiredViewAsType(source, R.id.appealIdCardPicLayout, "field 'appealIdCardPicLayout'", ConstraintLayout.class);
        target.appealInputIDLayout = Utils.findRequiredViewAsType(source, R.id.appealInputIDLayout, "field 'appealInputIDLayout'", InterceptLinearLayout.class);
        target.appealCityInput = Utils.findRequiredViewAsType(source, R.id.appealCityInput, "field 'appealCityInput'", AppCompatEditText.class);
        target.appealRegisterDateInput = Utils.findRequiredViewAsType(source, R.id.appealRegisterDateInput, "field 'appealRegisterDateInput'", AppCompatEditText.class);
        target.appealQQInput = Utils.findRequiredViewAsType(source, R.id.appealQQInput, "field 'appealQQInput'", AppCompatEditText.class);
        target.appealLastRechargeDate = Utils.findRequiredViewAsType(source, R.id.appealLastRechargeDate, "field 'appealLastRechargeDate'", GridLayout.class);
        view = Utils.findRequiredView(source, R.id.appealBtnNextStep, "field 'appealBtnNextStep' and method 'onViewClicked'");
        target.appealBtnNextStep = Utils.castView(view, R.id.appealBtnNextStep, "field 'appealBtnNextStep'", AppCompatTextView.class);
        viewAppealBtnNextStep = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.appealContactService = Utils.findRequiredViewAsType(source, R.id.appealContactService, "field 'appealContactService'", AppCompatTextView.class);
        target.appealRechargeRecordLayout = Utils.findRequiredViewAsType(source, R.id.appealRechargeRecordLayout, "field 'appealRechargeRecordLayout'", FrameLayout.class);
        // Only a click listener is attached here; the fragment has no field for this view.
        view = Utils.findRequiredView(source, R.id.appealIcCardBackPic, "method 'onViewClicked'");
        viewAppealIcCardBackPic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.appealIcCardFrontPic, "method 'onViewClicked'");
        viewAppealIcCardFrontPic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.appealRechargeRecord, "method 'onViewClicked'");
        viewAppealRechargeRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Releases everything the constructor set up so the fragment no longer holds views after its
     * view is gone.
     */
    @Override
    @CallSuper
    public void unbind() {
        WriteAppealFragment target = this.target;
        // A second call fails here because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.writeAppealHeader = null;
        target.writeAppealScrollView = null;
        target.appealInputIDLabel = null;
        target.appealIDInput = null;
        target.appealIdCardPicLayout = null;
        target.appealInputIDLayout = null;
        target.appealCityInput = null;
        target.appealRegisterDateInput = null;
        target.appealQQInput = null;
        target.appealLastRechargeDate = null;
        target.appealBtnNextStep = null;
        target.appealContactService = null;
        target.appealRechargeRecordLayout = null;

        // Removing the listeners drops the anonymous classes that capture the fragment, so the
        // views no longer keep it reachable.
        viewAppealInputIDLabel.setOnClickListener(null);
        viewAppealInputIDLabel = null;
        viewAppealBtnNextStep.setOnClickListener(null);
        viewAppealBtnNextStep = null;
        viewAppealIcCardBackPic.setOnClickListener(null);
        viewAppealIcCardBackPic = null;
        viewAppealIcCardFrontPic.setOnClickListener(null);
        viewAppealIcCardFrontPic = null;
        viewAppealRechargeRecord.setOnClickListener(null);
        viewAppealRechargeRecord = null;
    }
}
