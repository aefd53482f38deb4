package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the QQ open SDK's Tencent entry point. QQ sign-in, sharing and chat are a service of
 * QQ's own that is not available here: every share reports onError to its listener with a UiError
 * saying so, and a chat returns an error code, so the app's own handling of a failure runs.
 */
public class Tencent {
    /**
     * The error code a chat returns.
     */
    private static final int ERROR_QQ_NOT_AVAILABLE = -1;
    private static final String NOT_AVAILABLE = "QQ is not available";

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        notAvailable(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        notAvailable(listener);
    }

    /**
     * Opens a QQ chat with the given number; returns 0 on success, else an error code.
     */
    public int startWPAConversation(Activity activity, String uinType, String uin, String text) {
        return ERROR_QQ_NOT_AVAILABLE;
    }

    private void notAvailable(IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(NOT_AVAILABLE));
        }
    }
}
