/*
 * Lets the user enter a new password and sends it through NewPsdPresenter, choosing the request
 * from the request type passed in the arguments. The register type calls setPsd, while the two
 * forget types call modifyPsd with the phone number and the name field. The presenter reports back
 * through setPsdSuccess, modifyPsdSuccess or addNameInput. addNameInput reveals the hidden name
 * field, and after that confirm needs a non-empty name. Outside the register type the confirm
 * button starts dimmed and unclickable, and text watchers toggle it and the icons.
 */
package com.tsy.welfare.ui.login.newpsd;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tsy.welfare.R;
import com.tsy.welfare.ui.login.account.AccountLoginFragment;
import com.tsy.welfare.ui.login.phoneverify.SmsCodeFragment;
import com.tsy.welfare.utils.DoubleClickUtil;
import com.tsy.welfare.utils.Notice;
import com.tsy.welfare.utils.ViewUtil;
import com.tsy.welfarelib.ui.RxMVPFragment;

/**
 * 新密码
 */

public class NewPsdFragment extends RxMVPFragment<NewPsdPresenter> implements INewPsdContract.View {

    /**
     * Argument keys read in onCreate; the request type and phone number are read under the literal
     * keys request_type and phone_number instead.
     */
    public static final String USER_NAME = "user_name";
    public static final String USER_PSD = "user_psd";

    @BindView(R.id.newPsdInput)
    AppCompatEditText newPsdInput;
    @BindView(R.id.newPsdDel)
    AppCompatImageView newPsdDel;
    @BindView(R.id.newPsdConfirm)
    AppCompatTextView newPsdConfirm;
    @BindView(R.id.newPsdNameLayout)
    ConstraintLayout newPsdNameLayout;
    @BindView(R.id.newPsdNameInput)
    AppCompatEditText newPsdNameInput;
    @BindView(R.id.newPsdNameDel)
    AppCompatImageView newPsdNameDel;

    private String mUserName;
    private String mUserPsd;
    /**
     * This default holds only when no arguments bundle is set; with a bundle that lacks
     * request_type, getInt returns 0 and replaces it.
     */
    private int mRequestType = SmsCodeFragment.TYPE_FORGET_PSD_MODIFY;
    private String mPhoneNumber;

    public static NewPsdFragment newInstance(Bundle bundle) {
        NewPsdFragment fragment = new NewPsdFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        if (getArguments() != null) {
            mUserName = getArguments().getString(USER_NAME);
            mUserPsd = getArguments().getString(USER_PSD);
            mRequestType = getArguments().getInt("request_type");
            mPhoneNumber = getArguments().getString("phone_number");
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.login_fragment_new_psd;
    }

    @Override
    public NewPsdPresenter createPresenter() {
        return new NewPsdPresenter(this);
    }

    @Override
    protected String umengPageName() {
        return "";
    }

    @Override
    public void finishCreateView(Bundle savedInstance) {
        // Starts masked; the newPsdDel click handler switches between this and plain display.
        newPsdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());

        // The register type skips both watchers and keeps the confirm button as laid out, only
        // giving it a rounded background; other types start with confirm disabled until text is
        // entered.
        if (SmsCodeFragment.TYPE_REGISTER_NEW_PSD != mRequestType) {
            newPsdConfirm.setAlpha(0.35f);
            newPsdConfirm.setClickable(false);
            newPsdInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Trimmed, so a field holding only spaces counts as empty and keeps the button
                    // disabled.
                    String content = s.toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        loginButtonChange(newPsdConfirm, false);
                        newPsdDel.setVisibility(View.GONE);
                    } else if (!newPsdConfirm.isClickable()) {
                        loginButtonChange(newPsdConfirm, true);
                        newPsdDel.setVisibility(View.VISIBLE);
                    }
                }
            });

            //会员名
            newPsdNameInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Uses the raw length, so a name of only spaces still shows the clear icon,
                    // though the confirm check trims it to empty.
                    if (0 == s.length()) {
                        ViewUtil.hideView(newPsdNameDel);
                    } else {
                        ViewUtil.showView(newPsdNameDel);
                    }
                }
            });
        } else {
            // A 6dp corner radius converted to pixels for the current screen density.
            ViewUtil.setCornerBack(newPsdConfirm,
                    DensityUtil.dp2px(6.0f),
                    R.color.header_bar_bg);
        }
    }

    @OnClick({R.id.newPsdConfirm, R.id.newPsdDel, R.id.newPsdNameDel, R.id.newPsdExitLayout})
    public void onViewClicked(View view) {
        // Ignores the click when DoubleClickUtil reports it as too fast, for every button handled
        // here.
        if (DoubleClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.newPsdExitLayout:
                getActivity().finish();
                break;
            case R.id.newPsdConfirm:
                String psd = newPsdInput.getText().toString().trim();
                dealDifferentType(psd);
                break;
            case R.id.newPsdNameDel:
                newPsdNameInput.setText("");
                break;
            // Toggles password visibility: when the field shows plain text it goes back to masked
            // with the see icon, otherwise it shows plain text with the hide icon.
            case R.id.newPsdDel:
                // Compared by identity, which works because both branches install the shared
                // singleton instances.
                if (HideReturnsTransformationMethod.getInstance() == newPsdInput.getTransformationMethod()) {
                    newPsdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    newPsdDel.setImageResource(R.drawable.login_icon_see_psd);
                } else {
                    newPsdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    newPsdDel.setImageResource(R.drawable.login_icon_hide_psd);
                }
                // Puts the cursor after the last character once the display mode changes.
                newPsdInput.setSelection(newPsdInput.getText().length());
                break;
            default:
                break;
        }
    }

    @Override
    public void dealDifferentType(String curPsd) {
        // Length is checked on the trimmed text that is sent, 6 to 16 inclusive. For example
        // "  abc  " is refused.
        if (curPsd.length() < 6 || curPsd.length() > 16) {
            showShortToast("请注意新密码长度");
            return;
        }

        // Any type other than the three handled here does nothing on confirm.
        switch (mRequestType) {
            case SmsCodeFragment.TYPE_REGISTER_NEW_PSD:
                // Not reached, since the length check above needs at least 6 chars. An empty
                // password would close the page without a request.
                if (TextUtils.isEmpty(curPsd)) {
                    showShortToast("注册成功");
                    getActivity().finish();
                } else {
                    mPresenter.setPsd(mPhoneNumber, curPsd);
                }
                break;
            case SmsCodeFragment.TYPE_FORGET_PSD:
            case SmsCodeFragment.TYPE_FORGET_PSD_MODIFY:
                // Until addNameInput reveals the field, the name text is sent as it is, even when
                // empty.
                if (View.GONE == newPsdNameLayout.getVisibility()) {
                    mPresenter.modifyPsd(newPsdNameInput.getText().toString().trim(), mPhoneNumber, curPsd);
                } else {
                    // Once revealed, the name field must be non-empty after trimming, or a toast
                    // is shown and no request is sent.
                    String userName = newPsdNameInput.getText().toString().trim();
                    if (TextUtils.isEmpty(userName)) {
                        showShortToast("请输入用户名");
                    } else {
                        mPresenter.modifyPsd(userName, mPhoneNumber, curPsd);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setPsdSuccess() {
        showShortToast("设置密码成功");
        getActivity().finish();
    }

    @Override
    public void modifyPsdSuccess() {
        // The forget-modify type closes the whole activity; the other forget type returns to
        // AccountLoginFragment in the fragment stack instead.
        if (mRequestType == SmsCodeFragment.TYPE_FORGET_PSD_MODIFY) {
            showShortToast("修改密码成功");
            getActivity().finish();
        } else {
            showShortToast("重置密码成功");
            popTo(AccountLoginFragment.class, false);
        }
    }

    @Override
    public void addNameInput() {
        // Shows the notice dialog and reveals the name field; the user must then press confirm
        // again, this time with a name.
        Notice.confirmDialog(getActivity(), "该手机号下存在多个账户，需输入用户名进行验证", true).show();
        newPsdNameLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onBackPressedSupport() {
        // Logs a cancel event only for the register flow, then falls through to the normal back
        // handling.
        if (mRequestType == SmsCodeFragment.TYPE_REGISTER_NEW_PSD) {
            umengClick("regist_event_cancelAcation");
        }
        return super.onBackPressedSupport();
    }
}
