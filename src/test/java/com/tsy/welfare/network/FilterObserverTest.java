/*
 * Drives the two observers directly through onNext and onError, with no network call, and records
 * in a list what reaches their hooks.
 */
package com.tsy.welfare.network;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tsy.welfare.bean.BaseHttpBean;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.junit.Test;

import retrofit2.HttpException;
import retrofit2.Response;

/** What the observers of the API's answers tell their screens. */
public class FilterObserverTest {
    /**
     * JUnit makes a new instance for each test, so each test starts with an empty list.
     */
    private final List<String> shown = new ArrayList<>();

    @Test
    public void aRefusalWithoutDataShowsTheServersMessage() {
        // Parses a body that has an error code and a message but no data, the shape of a server
        // refusal.
        BaseHttpBean<Object> refused = new Gson().fromJson("{\"errcode\":120038,\"msg\":\"请先领取首充号\"}",
                new TypeToken<BaseHttpBean<Object>>() {}.getType());
        new FilterObserver<BaseHttpBean<Object>>() {
            @Override
            protected void onToast(String msg) {
                shown.add(msg);
            }

            @Override
            protected void onSuccess(BaseHttpBean<Object> response) {
                shown.add("success");
            }
        }.onNext(refused);
        // The list holds only the message, so the refusal reached onToast and onSuccess was not
        // called.
        assertEquals("[请先领取首充号]", shown.toString());
    }

    @Test
    public void anHttpFailureReachesOnFail() {
        new FilterSubscriber<Object>() {
            @Override
            public void onFail(String strError) {
                shown.add(strError);
            }

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Object o) {
            }

            @Override
            public void onComplete() {
            }
        }.onError(new HttpException(Response.error(403, ResponseBody.create(null, ""))));
        // Exactly one failure message arrived; its wording is not checked.
        assertEquals(1, shown.size());
    }
}
