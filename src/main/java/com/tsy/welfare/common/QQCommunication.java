/*
 * Opens a chat with a given QQ contact, in one of two ways.
 */
package com.tsy.welfare.common;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.tencent.tauth.Tencent;
import com.tsy.welfare.utils.QQUtil;
import com.tsy.welfarelib.common.Constants;

public class QQCommunication {
    private static final String APPID = Constants.TENCENT_APPID;

    /**
     * Passes only the context and number to QQUtil. The defaultContent argument is ignored.
     */
    public static void startQQ(Context mContext, String myQQ, String defaultContent) {
        QQUtil.communicationWithQQ(mContext, myQQ);
    }

    public static void startQQNew(Context context, String uin, String defaultContent) {
        Tencent tencent = Tencent.createInstance(Constants.TENCENT_APPID, context);
        // The cast requires the context to be an Activity; any other context throws
        // ClassCastException here.
        int ret = tencent.startWPAConversation((Activity) context, "group", uin, defaultContent);
        // Any non-zero return value is shown to the user in a long toast that includes the code.
        if (ret != 0) {
            Toast.makeText(context, "抱歉，联系客服出现了错误~. error:" + ret, Toast.LENGTH_LONG).show();
        }
    }
}
