package com.zallazo.core.download;

import com.zallazo.core.util.CoreLog;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.util.HashMap;

/**
 * Runs downloads through xUtils' http, one per URL, and reports each to its DownloadViewHolder.
 * Starting a URL that is still downloading cancels the running download first.
 */
public class DownloadManager {

    private static final String TAG = "DownloadManager";

    private static volatile DownloadManager instance;

    private final HashMap<String, Callback.Cancelable> tasks = new HashMap<>();

    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * @param label      the task's name, for the log
     * @param autoResume go on from the part already saved
     * @param autoRename rename the saved file to the name the server gives
     */
    public synchronized void startDownload(final String url, final String label, String savePath,
                                           boolean autoResume, boolean autoRename,
                                           final DownloadViewHolder viewHolder) {
        Callback.Cancelable running = tasks.remove(url);
        if (running != null) {
            running.cancel();
        }
        RequestParams params = new RequestParams(url);
        params.setSaveFilePath(savePath);
        params.setAutoResume(autoResume);
        params.setAutoRename(autoRename);
        params.setCancelFast(true);
        final Callback.Cancelable[] task = new Callback.Cancelable[1];
        task[0] = x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
                CoreLog.d(TAG, "download started: " + label);
                viewHolder.onStarted();
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                viewHolder.onLoading(total, current);
            }

            @Override
            public void onSuccess(File result) {
                viewHolder.onSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                viewHolder.onError(ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                viewHolder.onCancelled();
            }

            @Override
            public void onFinished() {
                synchronized (DownloadManager.this) {
                    // A newer download of the same URL may have taken this one's place.
                    if (tasks.get(url) == task[0]) {
                        tasks.remove(url);
                    }
                }
            }
        });
        tasks.put(url, task[0]);
    }
}
