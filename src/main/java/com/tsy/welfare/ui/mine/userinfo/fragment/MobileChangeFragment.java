/*
 * First step of changing the phone number, where the user types a new number. The input is checked
 * for being empty, for matching the current user's number, and for being shorter than 11
 * characters. A number that passes gets an SMS code request with type "1". Only when that request
 * succeeds does the fragment open MobileChange2Fragment, passing the number and type "2" so the
 * second step can take the code.
 */
package com.tsy.welfare.ui.mine.userinfo.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tsy.welfare.R;
import com.tsy.welfare.app.TSYWelfareApplication;
import com.tsy.welfare.bean.login.BaseLoginBean;
import com.tsy.welfare.network.LoginObserver;
import com.tsy.welfare.network.RetrofitHelper;
import com.tsy.welfare.utils.ResourceUtil;
import com.tsy.welfare.utils.Toasts;
import com.tsy.welfare.utils.ViewUtil;
import com.tsy.welfarelib.ui.RxMVPFragment;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * ================================================
 * 手机号修改的
 *
 * ================================================
 */
public class MobileChangeFragment extends RxMVPFragment {
    @BindView(R.id.page_title)
    TextView page_title;
    @BindView(R.id.edit_mobile)
    EditText edit_mobile;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_mobilechange;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // Fake bold thickens the title paint without needing a bold font.
        page_title.getPaint().setFakeBoldText(true);
    }

    public static MobileChangeFragment newInstance() {
        MobileChangeFragment fragment = new MobileChangeFragment();
        return fragment;
    }

    @OnClick({R.id.icon_back, R.id.userinfo_btn_sure})
    public void onViewClicked(View view) {
        // Rapid repeat clicks reported by ViewUtil.isFastDoubleClick are ignored.
        if (!ViewUtil.isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.icon_back://返回上一级
                    getActivity().onBackPressed();
                    break;
                case R.id.userinfo_btn_sure://确定
                    gotoNextView();
                    break;
            }
        }
    }

    /**
     * 去修改手机号码
     */
    private void gotoNextView() {
        // The input is trimmed, so surrounding spaces neither count as content nor reach the
        // length check.
        String newMobile = edit_mobile.getText().toString().trim();
        if (TextUtils.isEmpty(newMobile)) {
            Toasts.showShort("请输入新手机号");
        } else if (TSYWelfareApplication.getInstance().user.getMobile().equals(newMobile)) {
            Toasts.showShort("手机号有误");
        } else {
            requestSms(newMobile);
        }
    }

    /**
     * 验证码请求
     *
     * @param phoneNum 手机号
     */
    public void requestSms(String phoneNum) {
        // Only a minimum of 11 characters is enforced here; longer input is sent as is.
        if (phoneNum.length() < 11) {
            Toasts.showShort(ResourceUtil.getString(R.string.toast_input_complete_phone_num));
        } else {
            // Unlike the resend in step two, this map carries no signature entry.
            Map<String, String> params = new HashMap<>(2);
            params.put("mobile", phoneNum);
            params.put("type", "1");
            RetrofitHelper.instance().smsCodeForMobilechange(params)
                    .compose(bindToLifecycle())
                    .subscribe(new LoginObserver<BaseLoginBean<Object>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            showLoadingDialog("验证码发送中");
                        }

                        @Override
                        protected void onDismissDialog() {
                            dismissLoadingDialog();
                        }

                        @Override
                        protected void onToast(String tip) {
                            Toasts.showShort(tip);
                        }

                        @Override
                        protected void onSuccess(BaseLoginBean<Object> bean) {
                            // Navigation happens only on success; errors show through onToast and
                            // leave the user on this page.
                            requestSmsSuccess(phoneNum);
                        }
                    });
        }
    }

    /**
     * 验证码请求成功 跳入验证码界面
     *
     * @param phoneNum
     */
    public void requestSmsSuccess(String phoneNum) {
        Bundle bundle = new Bundle();
        bundle.putString("phone_number", phoneNum);
        // Type "2" is used by step two both in the update request and to pick the MainActivity
        // branch, since it is not "1".
        bundle.putString("type", "2");
        start(MobileChange2Fragment.newInstance(bundle));
    }
}
