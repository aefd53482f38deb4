package com.tsy.welfare.ui.html;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The app's WebView: scripts and DOM storage on, and a file chooser for upload inputs. The chosen
 * file comes back through the activity's onActivityResult under FILE_CHOOSER_REQUEST, which hands
 * it to getUploadMessageArr() (or getUploadMessage() on old WebViews).
 */
public class TsyWebView extends WebView {
    public static final int FILE_CHOOSER_REQUEST = 4876;

    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadMessageArr;

    public TsyWebView(Context context) {
        super(context);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                clearUploadMessage();
                mUploadMessageArr = filePathCallback;
                openChooser();
                return true;
            }

            // Called instead of onShowFileChooser by WebViews before Android 5.0.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                clearUploadMessage();
                mUploadMessage = uploadMsg;
                openChooser();
            }
        });
    }

    private void openChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        ((Activity) getContext()).startActivityForResult(Intent.createChooser(intent, "选择文件"), FILE_CHOOSER_REQUEST);
    }

    public ValueCallback<Uri> getUploadMessage() {
        return mUploadMessage;
    }

    public ValueCallback<Uri[]> getUploadMessageArr() {
        return mUploadMessageArr;
    }

    /**
     * The chooser was cancelled: the page's pending callback gets no file, so its input can be
     * used again.
     */
    public void noFileChoosed() {
        if (mUploadMessageArr != null) {
            mUploadMessageArr.onReceiveValue(null);
        }
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
        }
        clearUploadMessage();
    }

    public void clearUploadMessage() {
        mUploadMessage = null;
        mUploadMessageArr = null;
    }
}
