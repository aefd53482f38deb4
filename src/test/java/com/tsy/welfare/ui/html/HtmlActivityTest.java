package com.tsy.welfare.ui.html;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.tsy.welfare.R;
import com.tsy.welfare.app.TSYWelfareApplication;
import com.tsy.welfare.ui.Screens;
import com.tsy.welfarelib.common.URLConstant;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

/** The web page with the user's tokens, its special links, its controls and its file chooser. */
@RunWith(RobolectricTestRunner.class)
public class HtmlActivityTest extends Screens {
    private HtmlActivity page;
    private WebView web;
    private String appToken;

    @Before
    public void openPage() throws Exception {
        Screens.signUp();
        TSYWelfareApplication app = TSYWelfareApplication.getInstance();
        // The token is read after signUp, so it is the one the page is expected to append.
        appToken = app.getAppToken();
        // an address without its scheme, as the server may send it
        page = Screens.launched(HtmlActivity.class,
                from -> HtmlActivity.launch(from, URLConstant.H5_HOST.replace("http://", "") + "guide.html", "使用指南"));
        // The WebView is the container's first child; the tests use its shadow for loaded urls,
        // clients and back navigation.
        web = (WebView) ((ViewGroup) page.findViewById(R.id.webviewContainer)).getChildAt(0);
    }

    @Test
    public void pageLoadsWithTheTokensAndTheClientHandlesItsLinks() throws Exception {
        assertEquals("使用指南", ((TextView) page.findViewById(R.id.text_title)).getText().toString());
        // userSign is the value of getNewAppToken; the expected url puts it before AppToken and
        // ends with app=1.
        String sign = TSYWelfareApplication.getInstance().getNewAppToken();
        assertEquals(URLConstant.H5_HOST + "guide.html?userSign=" + sign + "&AppToken=" + appToken + "&app=1",
                shadowOf(web).getLastLoadedUrl());

        ShadowWebView shadow = shadowOf(web);
        // Returning true means the client handles the link itself, loading the page again with the
        // user's tokens.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, URLConstant.H5_HOST + "recharge.html"));
        String loaded = shadow.getLastLoadedUrl();
        // Only the prefix up to userSign and the AppToken suffix are checked, so whatever lies
        // between is left open.
        assertTrue(loaded, loaded.startsWith(URLConstant.H5_HOST + "recharge.html?userSign=" + sign)
                && loaded.endsWith("&AppToken=" + appToken));

        // a trade of the site stays unloaded, another app's scheme goes to that app
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, URLConstant.H5_HOST + "taoid_5001.html"));
        // An unchanged last url shows that the taoid link was handled without loading anything.
        assertEquals(loaded, shadow.getLastLoadedUrl());
        // another site's page gets none of the user's tokens
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "https://other.example/news?id=3"));
        // The other host's address is loaded exactly as given, with no parameters added.
        assertEquals("https://other.example/news?id=3", shadow.getLastLoadedUrl());
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "weixin://dl/business"));
        Intent weixin = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, weixin.getAction());
        assertEquals(Uri.parse("weixin://dl/business"), weixin.getData());

        // back goes back in the page while it can; close leaves
        shadow.setCanGoBack(true);
        page.findViewById(R.id.iconBackLayout).performClick();
        // With canGoBack set, the back control calls goBack once and leaves the activity open.
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(page.isFinishing());
        Screens.tap(page.findViewById(R.id.close_txt));
        assertTrue(page.isFinishing());
    }

    @Test
    public void cancelledFileChooserHandsNoFileToThePage() {
        // The reference starts as an empty array rather than null, so a null afterwards proves the
        // callback was called with null.
        AtomicReference<Uri[]> picked = new AtomicReference<>(new Uri[0]);
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, picked::set, null);
        ShadowActivity.IntentForResult chooser = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        // The result is routed back to the chooser through FILE_CHOOSER_REQUEST.
        assertEquals(TsyWebView.FILE_CHOOSER_REQUEST, chooser.requestCode);
        // (a picked file goes through the WebView's own parseResult, which needs a real WebView)
        shadowOf(page).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        assertNull(picked.get());
    }
}
