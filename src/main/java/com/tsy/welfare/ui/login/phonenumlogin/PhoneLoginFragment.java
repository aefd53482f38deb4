/*
 * Collects a phone number for SMS login and hands the trimmed text to PhoneLoginPresenter when the
 * login button is clicked. The presenter answers with requestSmsSuccess, which opens
 * SmsCodeFragment, or with picCode, which opens PicCodeFragment. Both pass the number under
 * phone_number and TYPE_PHONE_LOGIN under request_type. The button starts dimmed and unclickable,
 * and a text watcher enables it and shows the clear icon once the field holds non-blank text. The
 * other buttons open the service agreement page, switch to account login, or go back.
 */
package com.tsy.welfare.ui.login.phonenumlogin;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.tsy.welfare.R;
import com.tsy.welfare.ui.html.HtmlActivity;
import com.tsy.welfare.ui.login.IThirdLogin;
import com.tsy.welfare.ui.login.account.AccountLoginFragment;
import com.tsy.welfare.ui.login.phoneverify.SmsCodeFragment;
import com.tsy.welfare.ui.login.picverify.PicCodeFragment;
import com.tsy.welfare.utils.DoubleClickUtil;
import com.tsy.welfare.utils.ResourceUtil;
import com.tsy.welfare.utils.UserUtil;
import com.tsy.welfare.utils.ViewUtil;
import com.tsy.welfarelib.common.URLConstant;
import com.tsy.welfarelib.ui.RxMVPFragment;

public class PhoneLoginFragment extends RxMVPFragment<PhoneLoginPresenter> implements IPhoneLoginContract.View {

    @BindView(R.id.phoneLoginWelcomeTip)
    AppCompatTextView phoneLoginWelcomeTip;
    @BindView(R.id.userInputPhoneNum)
    AppCompatEditText userInputPhoneNum;
    @BindView(R.id.userInputPhoneNumDel)
    AppCompatImageView userInputPhoneNumDel;
    @BindView(R.id.phoneLoginButton)
    AppCompatTextView phoneLoginButton;

    public static PhoneLoginFragment instance() {
        PhoneLoginFragment phoneLoginFragment = new PhoneLoginFragment();
        return phoneLoginFragment;
    }

    @Override
    public PhoneLoginPresenter createPresenter() {
        return new PhoneLoginPresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_phone_num_login;
    }

    @Override
    protected String umengPageName() {
        return "";
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof IThirdLogin) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void finishCreateView(Bundle savedInstanceState) {
        // 手机登录按钮初始化状态
        phoneLoginButton.setAlpha(0.35f);
        phoneLoginButton.setClickable(false);

        // TextView添加富文本
        SpannableStringBuilder builder = new SpannableStringBuilder("您好，\n欢迎来到乐游汇福利宝");
        // Offsets index into the literal above, which is 14 chars including the line break. Chars
        // 0 to 11 use color_999 and 11 to 14 use color_151515, so both ranges must be updated if
        // the text changes.
        builder.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.color_999)), 0, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.color_151515)), 11, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        phoneLoginWelcomeTip.setText(builder);

        // 输入框限制长度
        userInputPhoneNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});

        // 监听输入收起删除按钮并更新按钮状态
        userInputPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank input disables the button and hides the clear icon; the enable branch runs
                // only while the button is still unclickable.
                String content = s.toString().trim();
                if (TextUtils.isEmpty(content)) {
                    loginButtonChange(phoneLoginButton, false);
                    ViewUtil.hideView(userInputPhoneNumDel);
                } else if (!phoneLoginButton.isClickable()) {
                    loginButtonChange(phoneLoginButton, true);
                    ViewUtil.showView(userInputPhoneNumDel);
                }
            }
        });

        // Runs after the watcher is attached, so if this fills the field, the button and clear
        // icon update as they do for typed text.
        String phoneNumber = UserUtil.getUserValue("phone_backfill");
        ViewUtil.fillEditText(userInputPhoneNum, phoneNumber);
    }

    @OnClick({R.id.pageExitLayout, R.id.phoneLoginAccount, R.id.phoneLoginButton, R.id.phoneLoginProtocolBtn,
            R.id.userInputPhoneNumDel})
    public void onViewClicked(View view) {
        // Ignores clicks that DoubleClickUtil reports as too fast, for every button below.
        if (DoubleClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.phoneLoginButton:
                // Logged before the presenter's length check, so numbers that are too short are
                // counted too.
                umengClick("login_event_loginAcation");
                String phoneTxt = userInputPhoneNum.getText().toString().trim();
                mPresenter.requestSms(phoneTxt);
                break;
            case R.id.phoneLoginProtocolBtn:
                HtmlActivity.launch(getActivity(), URLConstant.TSY_REGIEST_PROTOCL, "乐游汇服务协议");
                break;
            case R.id.phoneLoginAccount:
                start(AccountLoginFragment.instance());
                break;
            case R.id.pageExitLayout:
                // Goes through the activity's back handling rather than finishing the activity
                // directly.
                getActivity().onBackPressed();
                break;
            case R.id.userInputPhoneNumDel:
                // Clearing the text fires the watcher, which disables the button and hides this
                // icon.
                userInputPhoneNum.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    public void requestSmsSuccess(String phoneNumber) {
        // Uses the same phone_number and request_type keys that NewPsdFragment reads from its
        // arguments.
        Bundle bundle = new Bundle();
        bundle.putString("phone_number", phoneNumber);
        bundle.putInt("request_type", SmsCodeFragment.TYPE_PHONE_LOGIN);
        start(SmsCodeFragment.newInstance(bundle));
    }

    @Override
    public void picCode(String phoneNumber) {
        // Same two arguments as requestSmsSuccess, sent to the picture-code page instead.
        Bundle bundle = new Bundle();
        bundle.putInt("request_type", SmsCodeFragment.TYPE_PHONE_LOGIN);
        bundle.putString("phone_number", phoneNumber);
        start(PicCodeFragment.newInstance(bundle));
    }

    @Override
    public boolean onBackPressedSupport() {
        return super.onBackPressedSupport();
    }
}
