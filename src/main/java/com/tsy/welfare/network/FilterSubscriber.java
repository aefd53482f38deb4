/*
 * Partial RxJava observer that handles only errors. onError maps a failure to a readable message
 * and hands it to onFail, and subclasses must implement onSubscribe, onNext and onComplete
 * themselves.
 */
package com.tsy.welfare.network;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;

import io.reactivex.Observer;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import retrofit2.HttpException;

public abstract class FilterSubscriber<T> implements Observer<T> {

    @Override
    public void onError(Throwable e) {
        String strError = "";
        if (e instanceof TimeoutException || e instanceof SocketTimeoutException || e instanceof ConnectException) {
            strError = "请求连接超时";
        } else if (e instanceof JsonSyntaxException) {
            strError = "JSON数据解析失败";
        } else if (e instanceof UnknownHostException) {
            strError = "请先连接网络";
        } else if (e instanceof HttpException) {
            HttpException ee = (HttpException) e;
            if (500 == ee.code() || 404 == ee.code()) {
                strError = "内部服务器错误";
            } else {
                strError = ee.getMessage();
            }
        } else {
            strError = e.getMessage();
        }
        // The stack trace is printed before the check, but onFail runs only for a non-empty
        // message, so an exception whose getMessage is null reaches no callback at all.
        e.printStackTrace();
        if (!TextUtils.isEmpty(strError)) {
            onFail(strError);
        }
    }

    public abstract void onFail(String strError);
}
