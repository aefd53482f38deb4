/*
 * Bottom sheet offering to take or pick a photo of one side of an ID card. The side is fixed at
 * construction from the sample image passed in. A tap on take or album dismisses the sheet and
 * reports the matching request code for that side to the ChoiceListener.
 */
package com.tsy.welfarelib.ui.widget.bottomsheet;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.tsy.welfare.R;
import com.tsy.welfare.ui.mine.appeal.write.WriteAppealFragment;
import com.tsy.welfare.utils.ResourceUtil;

/**
 * 描述－照片选择器
 *
 */
public class PictureChoiceBottomSheet extends BaseBottomSheet implements View.OnClickListener {

    private ChoiceListener mListener;
    private boolean mIsFront = false;   //照片正反面

    public PictureChoiceBottomSheet(Context context, int sampleRes, ChoiceListener listener) {
        super(context);
        mListener = listener;
        // Only sample_id_card_front selects the front; any other resource id falls to the back
        // side.
        mIsFront = sampleRes == R.drawable.sample_id_card_front;
        initView(context, mIsFront);
    }

    private void initView(Context context, boolean isFront) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.picture_choice_bottom_sheet, null);
        // Children are found by position, so these indexes must match the child order in
        // picture_choice_bottom_sheet.
        AppCompatImageView sample = (AppCompatImageView) layout.getChildAt(1);
        sample.setImageResource(isFront ? R.drawable.sample_id_card_front : R.drawable.sample_id_card_back);
        AppCompatTextView tip = (AppCompatTextView) layout.getChildAt(2);
        tip.setText(ResourceUtil.getString(R.string.picture_choice_tip, isFront ? "正" : "反"));
        layout.getChildAt(4).setOnClickListener(this);
        layout.getChildAt(6).setOnClickListener(this);
        layout.getChildAt(8).setOnClickListener(this);
        setContentView(layout);
    }

    @Override
    public void onClick(View v) {
        // Dismisses before any callback, and a click on a child whose id is neither take nor album
        // only closes the sheet.
        dismiss();
        if (v.getId() == R.id.pictureChoiceTake) {
            if (mListener != null) {
                mListener.onChoiceItem(mIsFront ? WriteAppealFragment.TAKE_FRONT_CODE : WriteAppealFragment.TAKE_BACK_CODE);
            }
        } else if (v.getId() == R.id.pictureChoiceAlbum) {
            if (mListener != null) {
                mListener.onChoiceItem(mIsFront ? WriteAppealFragment.ALBUM_FRONT_CODE : WriteAppealFragment.ALBUM_BACK_CODE);
            }
        }
    }

    public interface ChoiceListener {
        void onChoiceItem(int action);
    }
}
