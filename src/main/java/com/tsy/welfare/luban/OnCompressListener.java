package com.tsy.welfare.luban;

import java.io.File;

/**
 * 压缩监听
 */

public interface OnCompressListener {
    void onStart();
    /**
     * success the file
     */
    void onSuccess(File file);
    /**
     * indicates when compress error
     */
    void onError(Throwable e);
}
