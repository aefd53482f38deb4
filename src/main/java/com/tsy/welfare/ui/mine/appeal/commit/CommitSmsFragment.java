/*
 * The last step of an appeal: the user enters a phone number, requests an SMS code, and submits
 * the code with the appeal details passed in as arguments. CommitSmsPresenter does the network
 * work and then calls back one of two methods. requestSmsSuccess locks the request button and
 * starts a 60 second countdown. commitAppealSuccess opens the result page. The host must be
 * AppealPhoneActivity, whose login flag is forwarded to that result page.
 */
package com.tsy.welfare.ui.mine.appeal.commit;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tsy.welfare.R;
import com.tsy.welfare.ui.mine.appeal.AppealPhoneActivity;
import com.tsy.welfare.ui.mine.appeal.success.CommitSuccessFragment;
import com.tsy.welfare.utils.ResourceUtil;
import com.tsy.welfare.utils.ViewUtil;
import com.tsy.welfarelib.ui.RxMVPFragment;
import com.tsy.welfarelib.ui.widget.HeaderBarView;

public class CommitSmsFragment extends RxMVPFragment<CommitSmsPresenter> implements ICommitSmsContract.View {

    @BindView(R.id.commitRequestPageFinish)
    HeaderBarView commitRequestPageFinish;
    @BindView(R.id.commitRequestPhone)
    AppCompatEditText commitRequestPhone;
    @BindView(R.id.commitSmsInput)
    AppCompatEditText commitSmsInput;
    @BindView(R.id.commitRequestSms)
    AppCompatTextView commitRequestSms;
    @BindView(R.id.commitSmsButton)
    AppCompatTextView commitSmsButton;

    /**
     * Runs for 60 seconds with a tick each second. onTick shows the whole seconds left, so 42500
     * ms remaining shows 42, and onFinish restores the request button.
     */
    private CountDownTimer mTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            commitRequestSms.setText(ResourceUtil.getString(R.string.sms_timer_remind, (int) (millisUntilFinished / 1000)));
        }

        @Override
        public void onFinish() {
            // Undoes what requestSmsSuccess set: the button is clickable again, with red text at
            // 16dp instead of grey at 14dp.
            commitRequestSms.setText(R.string.tip_request_sms_code_again);
            commitRequestSms.setClickable(true);
            commitRequestSms.setTextColor(ResourceUtil.getColor(R.color.color_FF0040));
            commitRequestSms.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dp2px(16));
        }
    };

    /**
     * The bundle must hold the appeal fields read in onViewClicked; they are not checked here.
     */
    public static CommitSmsFragment newInstance(Bundle bundle) {
        CommitSmsFragment fragment = new CommitSmsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.appeal_fragment_commit_sms;
    }

    @Override
    public CommitSmsPresenter createPresenter() {
        return new CommitSmsPresenter(this);
    }

    @Override
    public void finishCreateView(Bundle state) {

        // Both inputs get a white rounded background with a grey border.
        int corner = DensityUtil.dp2px(4);
        ViewUtil.setCornerBackStrike(commitRequestPhone, corner, ResourceUtil.getColor(R.color.bg_white), 1, ResourceUtil.getColor(R.color.text_color_cccccc));
        ViewUtil.setCornerBackStrike(commitSmsInput, corner, ResourceUtil.getColor(R.color.bg_white), 1, ResourceUtil.getColor(R.color.text_color_cccccc));
        ViewUtil.setViewStrikePressState(commitRequestSms, DensityUtil.dp2px(4), R.color.text_color_cccccc, R.color.text_color_cccccc, R.color.bg_white, R.color.text_color_cccccc);

        commitRequestPageFinish.setOnHeaderListener(new HeaderBarView.HeaderListener() {
            @Override
            public void onBackClick(AppCompatImageView icon) {
                // Uses the activity's back handling, the same route as the back key.
                getActivity().onBackPressed();
            }

            @Override
            public void onMoreClick() {

            }
        });

        // Allows 11 characters for the phone and 6 for the code, and the 6 matches the
        // exact-length check on submit.
        commitRequestPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        commitSmsInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

        ViewUtil.setCornerBack(commitSmsButton, DensityUtil.dp2px(6), R.color.color_4dff0505);
        // Starts unclickable, and the watcher below enables it once the code field has any text.
        commitSmsButton.setClickable(false);

        commitSmsInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Checks the untrimmed length, so spaces alone still enable the button; the
                // trimmed six-character check on submit then rejects them.
                if (s.length() == 0)
                {
                    loginButtonChange(commitSmsButton, false);
                }
                else
                {
                    // Enables the button only while it is not clickable, so later keystrokes skip
                    // this step.
                    if (!commitSmsButton.isClickable())
                    {
                        loginButtonChange(commitSmsButton, true);
                    }
                }
            }
        });
    }

    @OnClick({R.id.commitSmsButton, R.id.commitRequestSms})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.commitSmsButton:
                Bundle bundle = getArguments();
                // Without arguments there is no appeal data to send, so the user is told to leave
                // and retry.
                if (null == bundle || bundle.isEmpty())
                {
                    showShortToast("数据出错，请退出重试");
                    return;
                }

                String smsCode = commitSmsInput.getText().toString().trim();
                // Requires exactly six characters after trimming; for example, "12345" is refused
                // with a toast.
                if (smsCode.length() != 6)
                {
                    showShortToast("请输入完整验证码");
                    return;
                }

                // The two recharge fields default to empty strings when absent, while the other
                // appeal values are passed as stored and are null if missing. The phone number is
                // not checked here.
                mPresenter.commitAppealInfo(bundle.getInt("appeal_type"),
                        bundle.getString("appeal_id"),
                        bundle.getString("appeal_pic"),
                        bundle.getString("appeal_addr"),
                        bundle.getString("appeal_qq"),
                        bundle.getString("appeal_login_date"),
                        bundle.getString("appeal_recharge_date", ""),
                        bundle.getString("appeal_recharge_pic", ""),
                        commitRequestPhone.getText().toString().trim(),
                        smsCode);

                break;
            case R.id.commitRequestSms:

                String phone = commitRequestPhone.getText().toString().trim();

                // The number is sent trimmed, with no length check made here.
                mPresenter.requestSms(phone);
                break;
        }
    }

    @Override
    public void requestSmsSuccess() {

        // Greys and locks the request button for the countdown; mTimer's onFinish reverses each of
        // these changes.
        showShortToast("验证码已发送");
        commitRequestSms.setTextColor(ResourceUtil.getColor(R.color.color_999));
        commitRequestSms.setClickable(false);
        commitRequestSms.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dp2px(14));
        mTimer.start();
    }

    @Override
    public void commitAppealSuccess(boolean isSuccess) {
        // The cast assumes this fragment is hosted by AppealPhoneActivity; any other host would
        // throw ClassCastException.
        AppealPhoneActivity activity = (AppealPhoneActivity) _mActivity;
        start(CommitSuccessFragment.newInstance(isSuccess, activity.isLogin()));
    }

    @Override
    public void onDestroyView() {

        // Stopping the timer keeps onTick and onFinish from touching views after they are unbound.
        if (null != mTimer)
        {
            mTimer.cancel();
        }
        mTimer = null;

        super.onDestroyView();
    }
}
