/*
 * Sends both password requests to the same setPsd endpoint of LoginRetrofit and passes the outcome
 * to NewPsdFragment. modifyPsd sends type 1 with mobile, password and userName; setPsd sends type
 * 0 without a name. Each request is signed from the parameters put before the signature and shows
 * a loading dialog while running. On success it calls back into the view only while the view is
 * attached. modifyPsd also turns result code 101015 into a call to addNameInput.
 */
package com.tsy.welfare.ui.login.newpsd;

import com.tsy.welfare.bean.login.BaseLoginBean;
import com.tsy.welfare.network.LoginObserver;
import com.tsy.welfare.network.LoginRetrofit;
import com.tsy.welfare.utils.RequestParamTool;
import com.tsy.welfarelib.ui.mvp.BasePresenter;
import com.tsy.welfarelib.ui.mvp.IBaseView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class NewPsdPresenter extends BasePresenter<NewPsdFragment> implements INewPsdContract.Presenter {

    public NewPsdPresenter(IBaseView view) {
        super(view);
    }

    @Override
    public void init() {

    }

    @Override
    public void modifyPsd(String userName, String phoneNumber, String password) {
        Map<String, String> params = new HashMap<>(5);
        params.put("mobile", phoneNumber);
        params.put("password", password);
        params.put("type", "1");
        params.put("userName", userName);
        // Computed from the map as it stands, so any new parameter must be put before this line or
        // it is left out of the signature.
        params.put("signature", RequestParamTool.getSignature(params));
        LoginRetrofit.instance()
                .setPsd(params)
                .compose(mView.bindToLifecycle())
                .subscribe(new LoginObserver<BaseLoginBean<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoadingDialog("密码设置中");
                    }

                    @Override
                    protected void onDismissDialog() {
                        dismissLoadingDialog();
                    }

                    @Override
                    protected void onToast(String toastContent) {
                        showToast(toastContent);
                    }

                    @Override
                    protected void onSuccess(BaseLoginBean<Object> data) {
                        // Checked because the response can arrive after the fragment has been
                        // detached.
                        if (!isDetachedView()) {
                            mView.modifyPsdSuccess();
                        }
                    }

                    @Override
                    protected void onDealEspecialCode(int code, String msg, BaseLoginBean<Object> data) {
                        // Code 101015 reveals the name field instead of getting the default
                        // handling; every other code goes to LoginObserver's own handling.
                        if (101015 == code) {
                            mView.addNameInput();
                        } else {
                            super.onDealEspecialCode(code, msg, data);
                        }
                    }
                });
    }

    @Override
    public void setPsd(String phoneNumber, String password) {
        Map<String, String> params = new HashMap<>(4);
        params.put("mobile", phoneNumber);
        params.put("password", password);
        params.put("type", "0");
        // Same signing rule as modifyPsd: only the entries put above are covered.
        params.put("signature", RequestParamTool.getSignature(params));
        LoginRetrofit.instance()
                .setPsd(params)
                .compose(mView.bindToLifecycle())
                .subscribe(new LoginObserver<BaseLoginBean<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoadingDialog("密码设置中");
                    }

                    @Override
                    protected void onDismissDialog() {
                        dismissLoadingDialog();
                    }

                    @Override
                    protected void onToast(String toastContent) {
                        showToast(toastContent);
                    }

                    @Override
                    protected void onSuccess(BaseLoginBean<Object> data) {
                        if (!isDetachedView()) {
                            mView.setPsdSuccess();
                        }
                    }
                });
    }
}
