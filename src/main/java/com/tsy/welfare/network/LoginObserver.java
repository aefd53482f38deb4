/*
 * Observer for login-service responses of type BaseLoginBean, which carry their status in getCode.
 * onNext first dismisses the dialog. It then sends code 0 to onSuccess, 1002 to forced re-login
 * and any other code to onDealEspecialCode. onError maps network, JSON and HTTP failures to one
 * message for onToast, the same way the other observers do.
 */
package com.tsy.welfare.network;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.tsy.welfare.app.TSYWelfareApplication;
import com.tsy.welfare.bean.login.BaseLoginBean;
import com.tsy.welfare.utils.IntentUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import retrofit2.HttpException;

public abstract class LoginObserver<T extends BaseLoginBean> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseLoginBean entity) {
        onDismissDialog();
        // Data is checked before the code, so any response without data, even a 1002, only toasts
        // a server error; onSuccess therefore always sees non-null data.
        if (entity.getData() == null) {
            onToast("内部服务器错误");
        } else {
            switch (entity.getCode()) {
                case 0:
                    onSuccess((T) entity);
                    break;
                case 1002:
                    // Order matters here: the token is cleared first, then the message is shown,
                    // then the login screen is opened.
                    TSYWelfareApplication.getInstance().clearNewAppToken();
                    onToast(entity.getMsg());
                    IntentUtil.goSingleLogin();
                    break;
                default:
                    onDealEspecialCode(entity.getCode(),entity.getMsg(), (T)entity);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        String error = "";
        if (e instanceof TimeoutException || e instanceof SocketTimeoutException || e instanceof ConnectException) {
            error = "请求连接超时";
        } else if (e instanceof JsonSyntaxException) {
            error = "JSON数据解析失败";
        } else if (e instanceof UnknownHostException) {
            error = "请先连接网络";
        } else if (e instanceof HttpException) {
            HttpException ee = (HttpException) e;
            if (500 == ee.code() || 404 == ee.code()) {
                error = "内部服务器错误";
            } else {
                error = ee.getMessage();
            }
        }  else {
            error = e.getMessage();
        }
        // A null or empty message skips the toast; the dialog is dismissed either way.
        if (!TextUtils.isEmpty(error))
            onToast(error);

        onDismissDialog();
        e.printStackTrace();
    }

    @Override
    public void onComplete() {

    }

    protected void onDealEspecialCode(int code, String message, T entity) {
        onToast(message);
    }

    protected abstract void onToast(String msg);

    protected void onDismissDialog() {

    }

    protected abstract void onSuccess(T response);

    /**
     * 获取详细的异常信息
     */
    public static String getErrorInfoFromException(Throwable ex) {
        // Same helper as in FilterObserver: the stack trace framed by CRLF pairs, or the fallback
        // text when printing throws, e.g. for a null ex.
        String strErr;
        try {
            StringWriter writer = new StringWriter();
            PrintWriter print = new PrintWriter(writer);
            ex.printStackTrace(print);
            strErr = "\r\n" + writer.toString() + "\r\n";
        } catch (Exception e) {
            strErr = "bad getErrorInfoFromException";
        }
        return strErr;
    }
}
