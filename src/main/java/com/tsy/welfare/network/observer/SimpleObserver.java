/*
 * Base RxJava observer that turns each response into either onSuccess or a user-facing message
 * through onToast. onDismissDialog is an optional no-op hook for hiding a progress dialog.
 * Subclasses supply onSuccess and onToast, and subscription and completion are ignored.
 */
package com.tsy.welfare.network.observer;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import retrofit2.HttpException;

public abstract class SimpleObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        // A null value is reported as a server error, and the dialog hook is not called on that
        // path.
        if (t == null)
            onToast("服务器内部错误");
        else {
            onDismissDialog();
            onSuccess(t);
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        // Errors map to fixed messages. An HttpException with a code other than 500 or 404, such
        // as 403, leaves msg empty, so no toast is shown. Exceptions of unlisted types show their
        // own message.
        String msg = "";
        if (e instanceof TimeoutException || e instanceof SocketTimeoutException
                || e instanceof ConnectException) {
            msg = "请求连接超时";
        } else if (e instanceof JsonSyntaxException) {
            msg = "JSON数据解析失败";
        } else if (e instanceof UnknownHostException) {
            msg = "请先连接网络";
        } else if (e instanceof HttpException) {
            HttpException hE = (HttpException) e;
            if (500 == hE.code() || 404 == hE.code()) {
                msg = "服务器内部错误";
            }
        } else
            msg = e.getMessage();

        if (!TextUtils.isEmpty(msg))
            onToast(msg);

        onDismissDialog();
        e.printStackTrace();
    }

    protected void onDismissDialog() {
    }

    protected abstract void onSuccess(T t);

    protected abstract void onToast(String msg);

}
