/*
 * Requests an SMS verification code and submits the account appeal form through RetrofitHelper.
 * Each request is bound to the view's lifecycle, shows a loading dialog when subscribed and hides
 * it through the observer's onDismissDialog callback. Results reach the view through
 * requestSmsSuccess or commitAppealSuccess(true/false), and only while the view is still attached;
 * everything else becomes a toast.
 */
package com.tsy.welfare.ui.mine.appeal.commit;

import android.text.TextUtils;

import com.tsy.welfare.bean.BaseHttpBean;
import com.tsy.welfare.bean.response.SimpleResponse;
import com.tsy.welfare.network.FilterObserver;
import com.tsy.welfare.network.RetrofitHelper;
import com.tsy.welfare.network.observer.SimpleObserver;
import com.tsy.welfare.utils.RequestParamTool;
import com.tsy.welfarelib.ui.mvp.BasePresenter;
import com.tsy.welfarelib.ui.mvp.IBaseView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：申述
 */
public class CommitSmsPresenter extends BasePresenter<CommitSmsFragment> implements ICommitSmsContract.Presenter {

    public CommitSmsPresenter(IBaseView view) {
        super(view);
    }

    @Override
    public void requestSms(String phone) {
        // Rejects a null or empty phone, or one shorter than 11 characters: "1380013800" (10
        // characters) only shows a toast and sends no request. Longer input passes through
        // unchanged.
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            showToast("请输入完整手机号");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("smstype", "1");
        // The verify code is derived from the phone followed by "1", the same value sent as
        // smstype. For example, "13800138000" is signed as "138001380001".
        map.put("verifyCode", RequestParamTool.getVerifyCode(phone + "1"));
        RetrofitHelper.instance().takeOutMoneySms(map)
                .compose(mView.bindToLifecycle())
                .subscribe(new FilterObserver<BaseHttpBean<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoadingDialog("获取短信验证码");
                    }

                    @Override
                    protected void onDismissDialog() {
                        dismissLoadingDialog();
                    }

                    @Override
                    protected void onToast(String reason) {
                        showToast(reason);
                    }

                    @Override
                    protected void onSuccess(BaseHttpBean<Object> bean) {
                        // The response can arrive after the fragment has gone, so the view
                        // callback runs only while it is still attached.
                        if (!isDetachedView()) {
                            mView.requestSmsSuccess();
                        }
                    }
                });
    }

    @Override
    public void commitAppealInfo(int type, String id, String pics, String city, String qq, String registerDate, String rechargeDate, String rechargePic, String phone, String sms) {
        // Sized for the ten keys that can be put: type, one id key, the five always-present fields
        // besides it, and the two optional ones.
        Map<String, String> params = new HashMap<>(10);
        params.put("type", String.valueOf(type));
        // Type 1 sends id as the old mobile number. Any other type sends it as a certificate
        // number.
        if (type == 1) {
            params.put("mobileOld", id);
        } else {
            params.put("certno", id);
        }
        params.put("certificatePic", pics);
        params.put("registeredaddress", city);
        params.put("registeredtime", registerDate);
        // Recharge date and recharge picture are optional and are left out of the request when
        // empty.
        if (!TextUtils.isEmpty(rechargeDate)) {
            params.put("lastprepaidtime", rechargeDate);
        }
        if (!TextUtils.isEmpty(rechargePic)) {
            params.put("paypic", rechargePic);
        }

        params.put("qq", qq);
        params.put("mobile", phone);
        params.put("code", sms);

        // The concatenation order here differs from the insertion order above. The optional values
        // are part of the string even when they were not put into params.
        params.put("verifyCode", RequestParamTool.getVerifyCode(type + id + city + registerDate + rechargeDate + rechargePic + qq + pics + phone + sms));

        RetrofitHelper.instance().appealAccount(params)
                .compose(mView.bindToLifecycle())
                .subscribe(new SimpleObserver<SimpleResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoadingDialog("信息核查中");
                    }

                    @Override
                    protected void onDismissDialog() {
                        dismissLoadingDialog();
                    }

                    @Override
                    protected void onToast(String tip) {
                        // Unlike requestSms, this toast is suppressed once the view is detached.
                        if (!isDetachedView()) {
                            showToast(tip);
                        }
                    }

                    @Override
                    protected void onSuccess(SimpleResponse response) {
                        if (!isDetachedView()) {
                            // An errcode of 0 opens the success result and 160004 opens the
                            // failure result. Any other code keeps the user on the form and shows
                            // the server's msg.
                            if (response.getErrcode() == 0) {
                                mView.commitAppealSuccess(true);
                            } else if (160004 == response.getErrcode()) {
                                mView.commitAppealSuccess(false);
                            } else {
                                showToast(response.getMsg());
                            }
                        }
                    }

                });
    }
}
