/*
 * Holds one process-wide Observable that the WeChat entry activity triggers after a successful
 * share, so every Observer added to it is notified.
 */
package com.tsy.welfare.wxapi;

import java.util.Observable;

public class WXObservable extends Observable {
    private static WXObservable wxObservable;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized WXObservable getWXObservable() {
        if (wxObservable == null) {
            wxObservable = new WXObservable();
        }
        return wxObservable;
    }

    // 微信分享回调后通知观察者
    public void notifyWXObservable() {
        if (wxObservable != null) {
            // Observable.notifyObservers does nothing unless the changed flag has been set first.
            wxObservable.setChanged();
            wxObservable.notifyObservers();
        }
    }
}
