/*
 * Runs the two network requests behind the appeal form: uploading a picture and submitting the
 * appeal details. Results go back to the fragment view. Each request is bound to the view's
 * lifecycle, shows a loading dialog when subscribed and dismisses it through onDismissDialog.
 * Every view callback first checks isDetachedView, so nothing reaches a view that is already gone.
 */
package com.tsy.welfare.ui.mine.appeal.write;

import android.text.TextUtils;

import com.tsy.welfare.bean.BaseHttpBean;
import com.tsy.welfare.bean.UploadResponse;
import com.tsy.welfare.bean.response.SimpleResponse;
import com.tsy.welfare.network.FilterObserver;
import com.tsy.welfare.network.RetrofitHelper;
import com.tsy.welfare.network.observer.SimpleObserver;
import com.tsy.welfare.network.upload.UploadRetrofit;
import com.tsy.welfarelib.common.URLConstant;
import com.tsy.welfarelib.ui.mvp.BasePresenter;
import com.tsy.welfarelib.ui.mvp.IBaseView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class WriteAppealPresenter extends BasePresenter<WriteAppealFragment>
        implements IWriteAppealContract.Presenter {

    public WriteAppealPresenter(IBaseView iBaseView) {
        super(iBaseView);
    }

    /**
     * Uploads the picture at path. requestCode is returned unchanged with the resulting URL, so
     * the view can tell which picture slot the upload was for.
     */
    @Override
    public void uploadPicture(String path, final int requestCode) {
        UploadRetrofit.instance()
                .uploadPicWithMarkCompress(URLConstant.FILE_UPLOADE, path, "_mark|_l|_m|_ml|_ms")
                .compose(mView.<BaseHttpBean<UploadResponse>>bindToLifecycle())
                .subscribe(new FilterObserver<BaseHttpBean<UploadResponse>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoadingDialog("上传中");
                    }

                    @Override
                    protected void onDismissDialog() {
                        dismissLoadingDialog();
                    }

                    @Override
                    protected void onToast(String tip) {
                        if (isDetachedView()) return;
                    }

                    @Override
                    protected void onSuccess(BaseHttpBean<UploadResponse> bean) {
                        if (isDetachedView()) return;
                        // Hands the uploaded picture's URL back with the same requestCode the
                        // caller passed in.
                        mView.uploadPictureSuccess(requestCode, bean.getData().getPicurl());
                    }
                });
    }

    /**
     * Builds the form parameters, submits them, and turns the server's error code into either a
     * success or an error callback on the view.
     */
    @Override
    public void appealInfoCommit(final int type, final String id, final String pics,
                                 final String city, final String qq, final String registerDate,
                                 final String rechargeDate, final String rechargePicUrl) {
        Map<String, String> params = new HashMap<>(7);
        params.put("type", String.valueOf(type));
        // The meaning of id depends on type. For type 1 it is sent as the old mobile number; for
        // any other type it is sent as the certificate number.
        if (type == 1) {
            params.put("mobileOld", id);
        } else {
            params.put("certno", id);
        }
        params.put("certificatePic", pics);
        params.put("registeredaddress", city);
        params.put("qq", qq);
        params.put("registeredtime", registerDate);
        // Both recharge fields are optional. When they are null or empty they are left out of the
        // request entirely instead of being sent empty.
        if (!TextUtils.isEmpty(rechargeDate)) {
            params.put("lastprepaidtime", rechargeDate);
        }
        if (!TextUtils.isEmpty(rechargePicUrl)) {
            params.put("paypic", rechargePicUrl);
        }
        RetrofitHelper.instance().appealAccount(params)
                .compose(mView.<SimpleResponse>bindToLifecycle())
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
                        if (isDetachedView()) return;
                        showToast(tip);
                    }

                    @Override
                    protected void onSuccess(SimpleResponse response) {
                        if (isDetachedView()) return;
                        // An error code of 0 passes the submitted values back to the view, leaving
                        // out the recharge date and the recharge picture. Any other code is passed
                        // on together with the server's message.
                        if (response.getErrcode() == 0) {
                            mView.checkAppealInfoSuccess(type, id, pics, city, registerDate, qq);
                        } else {
                            mView.checkAppealInfoError(response.getErrcode(), response.getMsg());
                        }
                    }
                });
    }
}
