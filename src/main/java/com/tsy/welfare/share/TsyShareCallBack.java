/*
 * Single-method callback that hands an AppInfo entry to its implementer on completion.
 */
package com.tsy.welfare.share;

import com.tsy.welfare.share.bean.AppInfo;

public interface TsyShareCallBack {
    public void onComplete(AppInfo appInfo);
}
