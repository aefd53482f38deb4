/*
 * Base RxJava observer for responses that extend BaseHttpBean. onNext routes each response by its
 * error code to one of three places: forced re-login, onSuccess or onDealEspecialCode. onError
 * turns network, parsing and HTTP failures into one readable message for onToast. Subclasses
 * supply onToast and onSuccess and may override onDealEspecialCode and onDismissDialog. Both
 * callbacks call onDismissDialog, so a loading indicator is closed on every outcome.
 */
package com.tsy.welfare.network;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.tsy.welfare.app.TSYWelfareApplication;
import com.tsy.welfare.bean.BaseHttpBean;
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

public abstract class FilterObserver<T extends BaseHttpBean> implements Observer<T> {

    /**
     * Error code that marks a successful call; any other code except the login-conflict one is
     * handed to onDealEspecialCode.
     */
    private static final int OPERATION_OK = 0;//加密接口成功状态码

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseHttpBean entity) {
        onDismissDialog();
        // The login-conflict code is tested first, so it forces re-login even when data is null:
        // the stored token is cleared, the message shown, then the login screen opened.
        if (BaseHttpBean.LOGIN_STATUS_ERROR == entity.getErrcode()) {//被其他手机设备抢登
            TSYWelfareApplication.getInstance().clearNewAppToken();
            onToast(entity.getMsg());
            IntentUtil.goSingleLogin();
        } else if (entity.getData() == null && entity.getErrcode() == OPERATION_OK) {
            onToast("内部服务器错误");
        } else {
            if (entity.getErrcode() != OPERATION_OK) {
                onDealEspecialCode(entity.getErrcode(), entity.getMsg(), (T)entity);
            } else {
                onSuccess((T) entity);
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
            // Only 500 and 404 get the fixed server-error text; other statuses, e.g. 401, show the
            // exception's own message.
            if (500 == ee.code() || 404 == ee.code()) {
                error = "内部服务器错误";
            } else {
                error = ee.getMessage();
            }
        }  else {
            error = e.getMessage();
        }
        // getMessage may return null; TextUtils.isEmpty treats null as empty, so no toast appears
        // then, but the dialog is still dismissed.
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
        String strErr;
        // Renders the full stack trace framed by CRLF pairs, for logging; a null ex throws inside
        // the try and yields the fallback text instead.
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
