/*
 * Collects a phone number to link to an external account, identified by the open id passed in, and
 * hands it to ThirdBindPresenter to request an SMS code. The presenter calls back either
 * requestSmsSuccess or showPicCode. Each of those pushes the next page with the phone number, the
 * open id held in mOpenId and a request type. A text watcher keeps the send button and the clear
 * icon in step with the field, and back presses go through a confirm dialog.
 */
package com.tsy.welfare.ui.login.thirdbind;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tsy.welfare.R;
import com.tsy.welfare.ui.login.phoneverify.SmsCodeFragment;
import com.tsy.welfare.ui.login.picverify.PicCodeFragment;
import com.tsy.welfare.utils.ViewUtil;
import com.tsy.welfarelib.ui.RxMVPFragment;

public class ThirdBindFragment extends RxMVPFragment<ThirdBindPresenter> implements IThirdBindContract.View {

    public static final String OPEN_ID = "open_id";
    public static final String USER_NICK_NAME = "user_nick_name";

    @BindView(R.id.thirdBindPhoneNum)
    AppCompatEditText thirdBindPhoneNum;
    @BindView(R.id.thirdBindPhoneNumDel)
    AppCompatImageView thirdBindPhoneNumDel;
    @BindView(R.id.thirdBindWelcomeTip)
    AppCompatTextView thirdBindWelcomeTip;
    @BindView(R.id.thirdBindButton)
    AppCompatTextView thirdBindButton;

    private String mOpenId;

    /**
     * The arguments carry the open id and the nickname under the two keys that finishCreateView
     * reads back.
     */
    public static ThirdBindFragment newInstance(String openId, String userNickName) {

        ThirdBindFragment fragment = new ThirdBindFragment();
        Bundle args = new Bundle();

        args.putString(OPEN_ID, openId);
        args.putString(USER_NICK_NAME, userNickName);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.login_fragment_third_bind;
    }

    @Override
    public ThirdBindPresenter createPresenter() {
        return new ThirdBindPresenter(this);
    }

    @Override
    public void finishCreateView(Bundle state) {

        // Without arguments the method returns before any setup, so no watcher is attached and
        // mOpenId stays null, which is then what the next pages receive.
        if (getArguments() == null || getArguments().isEmpty())
        {
            return;
        }

        mOpenId = getArguments().getString(OPEN_ID,"");
        // Falls back to a fixed greeting when the nickname is missing or stored as null.
        String nickName = getArguments().getString(USER_NICK_NAME, "欢迎");

        thirdBindWelcomeTip.setText(nickName + "，");

        // The button starts dimmed and unclickable, and the watcher below enables it once the
        // field holds text.
        thirdBindButton.setAlpha(0.35f);
        thirdBindButton.setClickable(false);

        // Caps input at 11 characters, the same length ThirdBindPresenter.requestSms requires, so
        // the only length it must reject is a shorter one.
        thirdBindPhoneNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});

        thirdBindPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Trimming makes a field of only spaces count as empty, so such input disables the
                // button and hides the clear icon.
                String content = s.toString().trim();
                if (TextUtils.isEmpty(content))
                {
                    loginButtonChange(thirdBindButton, false);
                    ViewUtil.hideView(thirdBindPhoneNumDel);
                }
                else
                {
                    // The enable step runs only while the button is not clickable, for example on
                    // the first character typed into an empty field, and not on every later
                    // keystroke.
                    if (!thirdBindButton.isClickable())
                    {
                        loginButtonChange(thirdBindButton, true);
                        ViewUtil.showView(thirdBindPhoneNumDel);
                    }
                }
            }
        });
    }

    @OnClick({R.id.thirdBindButton, R.id.thirdBindExitLayout, R.id.thirdBindPhoneNumDel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.thirdBindButton:
                // Sends the trimmed number; the length check happens in the presenter.
                mPresenter.requestSms(thirdBindPhoneNum.getText().toString().trim());
                break;
            case R.id.thirdBindExitLayout:

                // Goes through the activity's back handling, the same route as the back key, so
                // the confirm dialog in onBackPressedSupport appears.
                getActivity().onBackPressed();

                break;
            case R.id.thirdBindPhoneNumDel:

                thirdBindPhoneNum.setText("");

                break;
        }
    }

    @Override
    public void requestSmsSuccess(String phoneNum) {

        // These keys must match what SmsCodeFragment reads, and the request type tells it that the
        // code is for a bind login.
        Bundle bundle = new Bundle();
        bundle.putString("phone_number", phoneNum);
        bundle.putInt("request_type", SmsCodeFragment.TYPE_THIRD_BIND_LOGIN);
        bundle.putString("open_id", mOpenId);

        start(SmsCodeFragment.newInstance(bundle));
    }

    @Override
    public void showPicCode(String phone) {

        // Uses the same keys as requestSmsSuccess but with the picture-code request type, and
        // sends them to PicCodeFragment instead.
        Bundle bundle = new Bundle();
        bundle.putInt("request_type", SmsCodeFragment.TYPE_THIRD_BIND_TO_PIC);
        bundle.putString("phone_number", phone);
        bundle.putString("open_id", mOpenId);

        start(PicCodeFragment.newInstance(bundle));
    }

    @Override
    public boolean onBackPressedSupport() {

        // The positive button has no callback, so choosing it only closes the dialog and keeps the
        // user on this page. The negative button pops this fragment.
        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .content("登录尚未完成 是否确定退出？")
                .positiveText("继续绑定")
                .negativeColorRes(R.color.color_999)
                .negativeText("退出登录")
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        pop();
                    }
                })
                .build();

        dialog.show();

        // Returning true marks the back press as handled, so leaving happens only through the
        // dialog.
        return true;
    }
}
