/*
 * Hosts a web page in a WebView built at runtime, after appending the user's sign and app tokens
 * and an app=1 flag to the start URL. The launch helpers pass url, title and from as intent
 * extras, and onCreate reads them. HtmlWebViewClient screens each later navigation: app schemes
 * open external apps, WeChat H5 pay links load with a Referer, and in-site links get the tokens
 * before the base client handles them. Back walks the WebView history first, and file-chooser
 * results return through onActivityResult.
 */
package com.tsy.welfare.ui.html;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.tsy.welfare.R;
import com.tsy.welfare.app.TSYWelfareApplication;
import com.tsy.welfare.utils.ViewUtil;
import com.tsy.welfarelib.common.URLConstant;
import com.tsy.welfarelib.ui.RxSwipeLayoutActivity;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class HtmlActivity extends RxSwipeLayoutActivity {
    /**
     * Navigations to exactly this address match no branch in shouldOverrideUrlLoading, so it
     * returns its initial true and neither the tokens nor the base client touch them.
     */
    private static final String TO_HOME_PAGE = "https://m.portal.example/";

    protected String url;
    protected String title;
    protected String from;
    @BindView(R.id.iconBackLayout)
    FrameLayout backLayout;

    @BindView(R.id.ll_for_test)
    LinearLayout ll_for_test;
    @BindView(R.id.text_title)
    TextView text_title;
    @BindView(R.id.btn_go)
    Button btn_go;
    @BindView(R.id.text_url)
    EditText text_url;

    @BindView(R.id.webviewContainer)
    LinearLayout webViewContainer;
    protected WebView webView;
    /**
     * On Android 4.4.3 and 4.4.4 the redirect page navigates to the same pay URL, which re-enters
     * shouldOverrideUrlLoading. With the flag already false, that second pass only returns false,
     * so the WebView loads the URL itself instead of loading the redirect page again.
     */
    private boolean firstVisitWXH5PayUrl = true;

    public static void launch(@NonNull Context context, @NonNull String url) {
        launch(context, url, null);
    }

    /**
     * The from extra is set to an empty string. The title extra is added only when it is non-null,
     * so otherwise onCreate reads null and leaves the title text unchanged.
     */
    public static void launch(@NonNull Context context, @NonNull String url, String title) {
        Intent intent = new Intent(context, HtmlActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("from", "");
        if (title != null) {
            intent.putExtra("title", title);
        }
        context.startActivity(intent);
    }

    public static void launch(@NonNull Context context, @NonNull String url, String title, String from) {
        Intent intent = new Intent(context, HtmlActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("from", from);
        if (title != null) {
            intent.putExtra("title", title);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_html;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The WebView is created here rather than in the layout and fills the container.
        // onActivityResult casts the field back to TsyWebView. This step needs webViewContainer to
        // be bound once super.onCreate returns.
        TsyWebView tsyWebView = new TsyWebView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        webViewContainer.addView(tsyWebView, layoutParams);
        webView = tsyWebView;
        HtmlWebViewClient htmlWebViewClient = new HtmlWebViewClient(this);
        webView.setWebViewClient(htmlWebViewClient);

        Intent intentFrom = this.getIntent();
        intentFrom.getStringExtra("iShare");
        url = intentFrom.getStringExtra("url");
        if (url != null && !url.contains("http")) {
            url = "http://" + url;
        }

        if (url != null) {
            // Each token is appended only when its key is absent, joined with '&' if a query
            // already exists and '?' otherwise. A start URL with no query gains
            // "?userSign=S&AppToken=A", and initUrl then appends "&app=1".
            if (!url.contains("userSign=")) {
                if (url.contains("?")) {
                    url += "&userSign=" + TSYWelfareApplication.getInstance().getNewAppToken();
                } else {
                    url += "?userSign=" + TSYWelfareApplication.getInstance().getNewAppToken();
                }
            }
            if (!url.contains("AppToken=")) {
                if (url.contains("?")) {
                    url += "&AppToken=" + TSYWelfareApplication.getInstance().getAppToken();
                } else {
                    url += "?AppToken=" + TSYWelfareApplication.getInstance().getAppToken();
                }
            }

            webView.loadUrl(initUrl(url));
        }
        title = intentFrom.getStringExtra("title");
        from = intentFrom.getStringExtra("from");
        // An empty or missing title leaves the title view as laid out. URLs that start with this
        // host prefix get a fixed title in place of the passed one.
        if (title != null && !title.equals("")) {
            text_title.setText(title);

            if (url.startsWith("http://9.portal.example")) {
                text_title.setText("游戏中心");
            }
        }

        // The URL bar stays hidden but is still filled in. Its Go button loads the text as typed,
        // without tokens or app=1.
        ll_for_test.setVisibility(View.GONE);
        text_title.setVisibility(View.VISIBLE);
        text_url.setText(url);
        btn_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webView.loadUrl(text_url.getText().toString());
            }
        });

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics page name is built from the title extra, so it ends in "null" when no
        // title was passed. onPause ends the same name.
        MobclickAgent.onPageStart("活动页-" + getIntent().getStringExtra("title"));
        MobclickAgent.onResume(this);
        // In the WebView API these timers are shared by every WebView in the process. onStop
        // pauses them before the superclass stops.
        webView.onResume();
        webView.resumeTimers();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("活动页-" + getIntent().getStringExtra("title"));
        MobclickAgent.onPause(this);
    }

    class HtmlWebViewClient extends BaseWebViewClient {

        public HtmlWebViewClient(Context context) {
            super(context);
        }

        /**
         * Returning true stops the WebView from loading the URL itself. A branch that leaves
         * baseLoadingResult at true, such as the QQ case, the app-scheme cases or the home page,
         * blocks the load.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean baseLoadingResult = true;

            if (url.startsWith("mqqwpa://") && !view.canGoBack()) { //QQ请求且无法后退时不加载
            } else if (url.startsWith("alipays:") || url.startsWith("alipay")) { //唤起支付宝客户端
                // Startup is handed to any app that handles ACTION_VIEW for this scheme. When no
                // app does, startActivity throws and a toast asks the user to install the app.
                try {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                } catch (Exception e) {
                    Toast.makeText(HtmlActivity.this, "请下载安装最新版支付宝", Toast.LENGTH_SHORT).show();
                }
            } else if (url.startsWith("weixin:")) { //唤起微信，失败时提示安装
                try {
                    Intent localIntent = new Intent();
                    localIntent.setAction("android.intent.action.VIEW");
                    localIntent.setData(Uri.parse(url));
                    startActivity(localIntent);
                } catch (Exception e) {
                    Toast.makeText(HtmlActivity.this, "请下载安装最新版微信", Toast.LENGTH_SHORT).show();
                }
            } else if (url.contains("alipay.com")) { // 请求alipay H5
                baseLoadingResult = super.shouldOverrideUrlLoading(view, url.toString());
            } else if (url.contains("wx.tenpay.com")) {// 请求微信 H5 ，添加referer h5支付方式提交参数：
                // The pay page is opened with the H5 host as its Referer. On 4.4.3 and 4.4.4 this
                // is done through a small page loaded under that base URL whose script sets
                // window.location.href. JSONObject.quote escapes the URL into a JavaScript string
                // literal.
                String referer = URLConstant.H5_HOST;
                // 4.4.3 和 4.4.4 通过页面跳转带上referer
                if ("4.4.3".equals(Build.VERSION.RELEASE) || "4.4.4".equals(Build.VERSION.RELEASE)) {
                    if (firstVisitWXH5PayUrl) {
                        view.loadDataWithBaseURL(referer, "<script>window.location.href=" + JSONObject.quote(url) + ";</script>",
                                "text/html", "utf-8", null);
                        firstVisitWXH5PayUrl = false;
                    }
                    baseLoadingResult = false;
                } else {
                    // Other releases pass the Referer as a header to loadUrl. The result stays
                    // true, so the WebView does not also load the URL without that header.
                    HashMap<String, String> map = new HashMap<>(1);
                    map.put("Referer", referer);
                    view.loadUrl(url, map);
                }
            } else if (!url.equals(TO_HOME_PAGE)) { //首页地址不处理
                // Tokens are added only for links that start with URL_HOST. userSign is appended
                // together with app=1, and AppToken is appended separately, so "p?x=1" becomes
                // "p?x=1&userSign=S&app=1&AppToken=A".
                if (!url.contains("userSign=") && url.startsWith(URLConstant.URL_HOST)) { // 令牌只带给本站页面
                    if (url.contains("?")) {
                        url = url + "&userSign=" + TSYWelfareApplication.getInstance().getNewAppToken() + "&" +
                                "app=1";
                    } else {
                        url = url + "?userSign=" + TSYWelfareApplication.getInstance().getNewAppToken() + "&app=1";
                    }
                }
                if (!url.contains("AppToken=") && url.startsWith(URLConstant.URL_HOST)) {
                    if (url.contains("?")) {
                        url = url + "&AppToken=" + TSYWelfareApplication.getInstance().getAppToken();
                    } else {
                        url = url + "?AppToken=" + TSYWelfareApplication.getInstance().getAppToken();
                    }
                }
                // The rewritten URL, not the one the WebView reported, is passed to the base
                // client, and its return value becomes the result.
                baseLoadingResult = super.shouldOverrideUrlLoading(view, url.toString());
            }
            return baseLoadingResult;
        }

        /**
         * Each of these hooks returns true and opens nothing itself; goProductInfo first calls
         * requestSearchId. BaseWebViewClient decides what true means.
         */
        @Override
        protected boolean goLogin(String fromUrl) {
            return true;
        }

        @Override
        protected boolean goShopInfo(String url, String shopId) {
            return true;
        }

        @Override
        protected boolean goProductInfo(String url, String taoId) {
            requestSearchId(taoId);

            return true;
        }

        @Override
        protected boolean gotoXuchongPage() {
            return true;
        }

        @Override
        protected boolean gotoAllGameList() {
            return true;
        }

        @Override
        protected boolean gotoGameList(String[] params) {
            return true;
        }

        @Override
        protected boolean gotoFreeGive() {
            return true;
        }

        @Override
        protected boolean startDownload(String url) {
            if (url.startsWith("http://sdk.portal.example/agent_game/")) {

            }
            return super.startDownload(url);
        }
    }

    /**
     * Closes the activity directly, skipping the WebView history that onBackPressed walks.
     * isFastDoubleClick drops rapid repeat taps.
     */
    @OnClick(R.id.close_txt)
    public void onViewClicked(View view) {
        if (ViewUtil.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.close_txt:
                super.onBackPressed();
                break;
        }
    }

    public void onBackPressedOrg() {
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private void requestSearchId(String taoId) {
        HashMap<String, Object> conditions = new HashMap<String, Object>();

        conditions.put("tradeid", taoId);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel goes to noFileChoosed. Otherwise Lollipop and later parse the intent into a Uri
        // array for the array callback, and older releases pass the single data Uri.
        // clearUploadMessage runs after either path.
        if (requestCode == TsyWebView.FILE_CHOOSER_REQUEST) {
            TsyWebView tsyWebView = (TsyWebView) webView;
            if (resultCode == RESULT_CANCELED) {
                tsyWebView.noFileChoosed();
            } else {
                if (tsyWebView == null || data == null) {
                    tsyWebView.clearUploadMessage();
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && tsyWebView
                        .getUploadMessageArr() != null) {
                    Uri[] results = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
                    tsyWebView.getUploadMessageArr().onReceiveValue(results);


                } else {
                    if (tsyWebView.getUploadMessage() != null) {
                        Uri result = data.getData();
                        tsyWebView.getUploadMessage().onReceiveValue(result);
                    }
                }
                tsyWebView.clearUploadMessage();

            }
        }
    }

    /**
     * With no '?' in the URL, a "?" and then a "&" are added, so "p" becomes "p?&app=1". "p?a=1"
     * becomes "p?a=1&app=1". "p?a=1&" gets no second '&'.
     */
    private String initUrl(String url) {
        StringBuffer stringBuffer = new StringBuffer();
        if (!url.contains("?")) {
            stringBuffer.append(url + "?");
        } else {
            stringBuffer.append(url);
        }
        if (!url.endsWith("&")) {
            stringBuffer.append("&");
        }
        stringBuffer.append("app=1");
        return stringBuffer.toString();
    }

    /**
     * Sends a "game_download" analytics event whose attributes are the given title and from
     * values.
     */
    private void umengStatistic(Context context, String title, String from) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("title", title);
        map.put("from", from);
        MobclickAgent.onEvent(context, "game_download", map);
    }

    @Override
    protected void onStop() {
        webView.pauseTimers();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Releases the WebView through ViewUtil before the activity is torn down.
            ViewUtil.clearWebViewResource(webView);
        }
        super.onDestroy();
    }
}
