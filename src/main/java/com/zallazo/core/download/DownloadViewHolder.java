package com.zallazo.core.download;

import java.io.File;

/**
 * Shows the progress of one download (e.g. a list item's ViewHolder). DownloadManager calls these on
 * the main thread.
 */
public abstract class DownloadViewHolder {

    public abstract void onStarted();

    public abstract void onLoading(long total, long current);

    public abstract void onSuccess(File result);

    public abstract void onError(Throwable ex);

    public abstract void onCancelled();
}
