/*
 * Shows a popup for choosing between two types, old phone (1) and ID card (0), each a text view in
 * a fixed inflated layout. The constructor's checked value picks which entry starts highlighted.
 * Tapping an entry recolours both entries and reports its constant to the listener, if one is set.
 * It then dismisses the popup.
 */
package com.tsy.welfare.widget.easypopup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tsy.welfare.R;
import com.tsy.welfare.utils.ResourceUtil;

public class IDCardTypePopup extends EasyPopup {

    private AppCompatTextView phone;
    private AppCompatTextView idCard;

    public static final int OLD_PHONE = 1;
    public static final int ID_CARD = 0;

    private TypeListener mListener;

    public IDCardTypePopup(Context context, int checked, TypeListener listener) {
        super(context);
        this.mListener = listener;
        initView(context, checked);
    }


    @SuppressLint("InflateParams")
    private void initView(Context context, int checked) {


        // The casts depend on the layout: a FrameLayout root whose first child is a LinearLayout.
        // The entries sit at child indexes 0 and 2, and index 1 is skipped, so reordering the
        // layout breaks them.
        FrameLayout content = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.appeal_popup_id_card_type, null);

        LinearLayout layout = (LinearLayout) content.getChildAt(0);

        phone = (AppCompatTextView) layout.getChildAt(0);
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // idCard is assigned later in initView, but before any click can happen, so it is
                // set by the time this runs.
                idCard.setTextColor(ResourceUtil.getColor(R.color.text_color_333333));
                phone.setTextColor(ResourceUtil.getColor(R.color.color_FF0040));
                if (mListener != null) {
                    mListener.onTypeChange(OLD_PHONE);
                }
                dismiss();
            }
        });

        // Child index 2 is the ID card entry; its listener mirrors the phone one with the colours
        // swapped.
        idCard = (AppCompatTextView) layout.getChildAt(2);
        idCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                idCard.setTextColor(ResourceUtil.getColor(R.color.color_FF0040));
                phone.setTextColor(ResourceUtil.getColor(R.color.text_color_333333));
                if (mListener != null) {
                    mListener.onTypeChange(ID_CARD);
                }
                dismiss();
            }
        });
        // Only OLD_PHONE highlights the phone entry; any other value highlights the ID card entry.
        if (checked == OLD_PHONE) {
            phone.setTextColor(ResourceUtil.getColor(R.color.color_FF0040));
        } else {
            idCard.setTextColor(ResourceUtil.getColor(R.color.color_FF0040));
        }
        // Content is attached only after the starting highlight is applied; the width is fixed at
        // 143dp converted to pixels.
        setContentView(content);
        setWidth(DensityUtil.dp2px(143));
        setDimValue(0F);
        setOutsideTouchable(true);
        setFocusAndOutsideEnable(true);
        setBackgroundDimEnable(true);
    }

    /**
     * Receives OLD_PHONE or ID_CARD before the popup dismisses itself.
     */
    public interface TypeListener {
        void onTypeChange(int type);
    }

}
