/*
 * Shows the outcome of an appeal submission, built from two boolean arguments set in newInstance.
 * When the appeal did not succeed, it swaps the title, icon and texts of the success layout for
 * their failure versions. The header back icon, the bottom button and the system back key all lead
 * to back2LastPage on the host AppealPhoneActivity.
 */
package com.tsy.welfare.ui.mine.appeal.success;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tsy.welfare.R;
import com.tsy.welfare.ui.mine.appeal.AppealPhoneActivity;
import com.tsy.welfare.utils.ResourceUtil;
import com.tsy.welfare.utils.ViewUtil;
import com.tsy.welfarelib.ui.RxMVPFragment;
import com.tsy.welfarelib.ui.widget.HeaderBarView;

/**
 * 类描述：申诉提交结果
 */
public class CommitSuccessFragment extends RxMVPFragment {

    private static final String APPEAL_STATE = "appeal_state";

    @BindView(R.id.appealSuccessHeader)
    HeaderBarView appealSuccessHeader;
    @BindView(R.id.appealSuccessBack)
    AppCompatTextView appealSuccessBack;

    /**
     * succeed picks the success or failure content. isLoginAppeal only changes the button label.
     */
    public static CommitSuccessFragment newInstance(boolean succeed, boolean isLoginAppeal) {
        CommitSuccessFragment fragment = new CommitSuccessFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(APPEAL_STATE, succeed);
        bundle.putBoolean("appeal_login_type", isLoginAppeal);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.appeal_fragment_commit_success;
    }

    @Override
    public void finishCreateView(Bundle state) {
        appealSuccessHeader.setOnHeaderListener(new HeaderBarView.HeaderListener() {
            @Override
            public void onBackClick(AppCompatImageView v) {
                back2Login();
            }

            @Override
            public void onMoreClick() {

            }
        });

        ViewUtil.setViewStrikePressState(appealSuccessBack, DensityUtil.dp2px(4), R.color
                . text_color_cccccc, R.color.text_color_cccccc, R.color.bg_white, R.color
                .color_FF0040);

        // When the flag is missing it defaults to false, so the label from the layout is kept.
        if (getArguments().getBoolean("appeal_login_type", false)) {
            appealSuccessBack.setText(R.string.str_back_member_center);
        }


        // Bundle.getBoolean without a default returns false for a missing key, so missing
        // arguments show the failure content.
        if (!getArguments().getBoolean(APPEAL_STATE)) {  //申诉失败
            appealSuccessHeader.setPageTitle(ResourceUtil.getString(R.string.str_commit_fail));
            // Depends on the layout's root being a LinearLayout whose children at index 1 and 2
            // are AppCompatTextViews. Reordering the XML would break these casts.
            LinearLayout contentView = (LinearLayout) getContentView();
            AppCompatTextView view = (AppCompatTextView)contentView.getChildAt(1);
            Drawable drawable = ResourceUtil.getDrawable(R.drawable.icon_commit_appeal_fail);
            // setCompoundDrawables uses the drawable's existing bounds, so they are set to its
            // minimum size first. Without this the icon would have no size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            view.setCompoundDrawables(null, drawable, null, null);
            view.setText(R.string.appeal_info_already_commit_repeat);

            AppCompatTextView textView = (AppCompatTextView)contentView.getChildAt(2);
            textView.setText(R.string.appeal_new_phone_remind_you_repeat);
        }
    }

    @OnClick(R.id.appealSuccessBack)
    public void onViewClicked() {
        back2Login();
    }

    @Override
    public boolean onBackPressedSupport() {
        back2Login();
        // Returning true consumes the back press, so only back2Login decides where navigation
        // goes.
        return true;
    }


    private void back2Login() {
        // The host activity must be an AppealPhoneActivity.
        AppealPhoneActivity activity = (AppealPhoneActivity)_mActivity;
        if (_mActivity != null) {
            activity.back2LastPage();
        }
    }
}
