/*
 * Shows a web page inside the app below a title bar; the page address and the title text both come
 * from the starting intent. Back walks the WebView's own history first and closes the screen only
 * when no history is left. The WebView is destroyed together with the activity.
 */
package com.tsy.welfare.ui.mine.view;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tsy.welfare.R;
import com.tsy.welfarelib.ui.RxSwipeLayoutActivity;
import com.tsy.welfarelib.utils.QMUIStatusBarHelper;

/**
 * 在线客服：在页内打开 "url"，标题取 "title"
 */
public class ServiceOnLineActivity extends RxSwipeLayoutActivity {

    @BindView(R.id.page_title)
    TextView page_title;
    @BindView(R.id.service_webview)
    WebView service_webview;

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_online;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        page_title.setText(getIntent().getStringExtra("title"));
        page_title.getPaint().setFakeBoldText(true);
        WebSettings settings = service_webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links stay in this page instead of opening a browser.
        service_webview.setWebViewClient(new WebViewClient());
        service_webview.loadUrl(getIntent().getStringExtra("url"));
    }

    @OnClick(R.id.icon_back)
    public void onViewClicked(View view) {
        // The back icon goes through onBackPressed, so it shares the history handling below.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (service_webview.canGoBack()) {
            service_webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the WebView's resources; the WebView must not be used after this call.
        service_webview.destroy();
        super.onDestroy();
    }
}
