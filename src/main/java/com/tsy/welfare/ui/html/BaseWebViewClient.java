/*
 * Base WebViewClient that checks each navigation URL and sends it to an app screen, to an external
 * handler, or back into the WebView. shouldOverrideUrlLoading tests the URL in a fixed order,
 * pulls out parameters with getTaoId or parseGameListUrl, and calls the abstract hooks that
 * subclasses implement, returning whatever they return. Non-http schemes and .apk links are passed
 * to the system as ACTION_VIEW intents started on the stored context.
 */
package com.tsy.welfare.ui.html;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zallazo.core.util.CoreLog;
import com.tsy.welfare.utils.TLog;

public abstract class BaseWebViewClient extends WebViewClient {
    public static final String XUCHONG_URL = "http://m.taoshouyou.com/game?goodsid=9&parentid=13";
    public static final String XUCHONG_URL1 = "https://m.taoshouyou.com/game?goodsid=9&parentid=13";
    public static final String GAME_LIST = "http://m.taoshouyou.com/game";
    public static final String GAME_LIST1 = "https://m.taoshouyou.com/game";
    public static final String FREE_GIVE = "taoshouyou://firstAccountFreeGive";

    /**
     * Used to start intents; the openapp branch casts it to Activity, so that path needs an
     * Activity context.
     */
    protected Context context;

    public BaseWebViewClient(Context mContext) {
        this.context = mContext;
    }

    /**
     * Keeps the text before the first '.', then before the first '&', then before the first '?';
     * for example, "123&a.b" becomes "123&a" and then "123".
     */
    public String cleanTaoId(String taoId) {
        if (taoId.contains(".")) {
            taoId = taoId.substring(0, taoId.indexOf("."));
        }
        if (taoId.contains("&")) {
            taoId = taoId.substring(0, taoId.indexOf("&"));
        }
        if (taoId.contains("?")) {
            taoId = taoId.substring(0, taoId.indexOf("?"));
        }
        if (taoId.contains(".") || taoId.contains("&") || taoId.contains("?")) {
            taoId = cleanTaoId(taoId);
        }

        return taoId;
    }

    /**
     * Returns null when the URL has no "taoid_" marker. Otherwise it takes the text after the
     * six-character marker and trims it; for example, "taoid_4567.html?from=x" gives "4567".
     */
    public String getTaoId(String url) {
        String taoId = null;
        if (url.contains("taoid_")) {
            taoId = url.substring(url.indexOf("taoid_") + 6, url.length());
            if (taoId.contains(".")) {
                taoId = taoId.substring(0, taoId.indexOf("."));
            }
            if (taoId.contains("&")) {
                taoId = taoId.substring(0, taoId.indexOf("&"));
            }
            if (taoId.contains("?")) {
                taoId = taoId.substring(0, taoId.indexOf("?"));
            }
            if (taoId.contains("&") || taoId.contains("?")) {
                taoId = cleanTaoId(taoId);
            }
        }
        return taoId;
    }

    /**
     * Returns null for non-shop URLs. For a shop URL it takes the text after "shopinfo?id=" and
     * cuts it at '.', '&', '?', '#' and '/' in turn; for example, "shopinfo?id=88#top" yields
     * "88".
     */
    public String getShopId(String url) {
        String mId = null;
        if (url.contains("taoshouyou.com/shopinfo")) {
            mId = url.substring(url.indexOf("shopinfo?id=") + 12, url.length());
            if (mId.contains(".")) {
                mId = mId.substring(0, mId.indexOf("."));
            }
            if (mId.contains("&")) {
                mId = mId.substring(0, mId.indexOf("&"));
            }
            if (mId.contains("?")) {
                mId = mId.substring(0, mId.indexOf("?"));
            }
            if (mId.contains("#")) {
                mId = mId.substring(0, mId.indexOf("#"));
            }
            if (mId.contains("/")) {
                mId = mId.substring(0, mId.indexOf("/"));
            }
        }
        return mId;
    }

    public boolean isShop(String url) {
        return url.contains("taoshouyou.com/shopinfo");
    }

    public boolean hasTaoId(String url) {
        return url.contains("taoid_");
    }

    public boolean isLoginUrl(String url) {
        return url.contains("siteauth/auth/login");
    }

    public boolean isXUCHONGPage(String url) {
        return url.contains(XUCHONG_URL) || url.contains(XUCHONG_URL1);
    }

    /**
     * Matches only the bare list address, or that address followed by a query, on either scheme;
     * paths with a further segment are left to isGameList. XUCHONG addresses are rejected first
     * because each is the list address plus a query and would otherwise match.
     */
    public boolean isAllGameList(String url) {
        CoreLog.d("WebClient",url);
        if (url.contains(XUCHONG_URL1) || url.contains(XUCHONG_URL)) {
            return false;
        }
        return GAME_LIST.equals(url) || url.startsWith(GAME_LIST + "?") || GAME_LIST1.equals(url) || url.startsWith(GAME_LIST1 + "?");
    }

    public boolean isGameList(String url) {
        if (url.contains(XUCHONG_URL1) || url.contains(XUCHONG_URL)) {
            return url.startsWith(GAME_LIST1 + "/");
        }
        return url.startsWith(GAME_LIST + "/") || url.startsWith(GAME_LIST1 + "/");
    }

    public boolean isFreeGive(String url) {
        return url.contains(FREE_GIVE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        CoreLog.d("WebClient",url);
        // Starts as true, so the non-http branch and its exception path both report the URL as
        // handled.
        boolean result = true;
        // The order matters: a URL with a taoid_ marker goes to product info even if it also
        // matches a list or XUCHONG address, and the XUCHONG check comes before the list checks
        // that would also accept it.
        if (hasTaoId(url)) {
            //自动识别链接中是否有商品id
            result = goProductInfo(url, getTaoId(url));
        } else if (isXUCHONGPage(url)) {
            result = gotoXuchongPage();
        } else if (isAllGameList(url)) {//全部列表
            TLog.i("WebClient","gotoAllGameList");
            result = gotoAllGameList();
        } else if (isGameList(url)) {
            String[] gameListInfo = parseGameListUrl(url);
            result = gotoGameList(gameListInfo);
        } else if (isFreeGive(url)) {
            result = gotoFreeGive();
        } else if (url.contains(".apk")) {
            result = startDownload(url);
        } else {
            try {
                // Any scheme other than http or https is handed to whichever app handles it. If
                // starting that app throws, the catch still returns true, so the WebView does not
                // try to load the URL.
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    //非http和https协议交给系统处理
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    context.startActivity(intent);
                    // For this scheme the page that produced the link is also left: the WebView
                    // goes back one entry, or the activity finishes when there is no history.
                    if (url.startsWith("openapp.tsymobile://")) {
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            ((Activity) context).finish();
                        }
                    }
                    return true;
                }
            } catch (Exception e) {
                return result;
            }
            //http或https开头需要加载的url
            webView.loadUrl(url);
        }
        // http and https URLs reach this point after being loaded into the same WebView, so true
        // is returned; other branches return their hook's answer.
        return result;
    }

    protected abstract boolean goLogin(String url);

    protected abstract boolean goProductInfo(String url, String taoId);

    protected abstract boolean goShopInfo(String url, String id);

    protected abstract boolean gotoXuchongPage();

    protected abstract boolean gotoAllGameList();

    protected abstract boolean gotoGameList(String[] gameListInfo);

    protected abstract boolean gotoFreeGive();

    /**
     * Returns four slots filled from up to two path segments after the list prefix. Each segment
     * is split on '-' and items 1 and 3 are kept, and any missing item stays null. The text is
     * first cut at '?', '&' and '.', so "g-5-t-7/s-2-p-9.html" yields {"5","7","2","9"}, while
     * "g-5" yields {"5",null,null,null}.
     */
    private String[] parseGameListUrl(String url) {
        String[] gameListInfo = new String[4];
        String params = "";
        if (url.startsWith(GAME_LIST + "/")) {
            params = url.substring((GAME_LIST + "/").length() + 1);
        } else if (url.startsWith(GAME_LIST1 + "/")) {
            params = url.substring((GAME_LIST + "/").length() + 1);
        }
        TLog.i("WebClient",params);
        if (params.contains("?")) {
            params = params.substring(0, params.indexOf("?"));
        }
        if (params.contains("&")) {
            params = params.substring(0, params.indexOf("&"));
        }
        if (params.contains(".")) {
            params = params.substring(0, params.indexOf("."));
        }

        TLog.i("WebClient",params);

        String[] tempParams = params.split("/");
        if (tempParams != null && tempParams.length > 0) {
            String[] tempGameInfo = tempParams[0].split("-");
            if (tempGameInfo.length > 1) {
                gameListInfo[0] = tempGameInfo[1];
            }
            if (tempGameInfo.length >= 4) {
                gameListInfo[1] = tempGameInfo[3];
            }

            if (tempParams.length >= 2) {
                tempGameInfo = tempParams[1].split("-");
                if (tempGameInfo.length > 1) {
                    gameListInfo[2] = tempGameInfo[1];
                }
                if (tempGameInfo.length >= 4) {
                    gameListInfo[3] = tempGameInfo[3];
                }
            }
        }
        return gameListInfo;
    }

    protected void intentFilter(String url, Uri uri) {
        // The intent carries only the data URI, so the system chooses the target from it; nothing
        // starts when context is null.
        Intent intent = new Intent();
        intent.setData(uri);
        if (context != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Passes .apk links to an ACTION_VIEW intent and returns true, so the WebView does not load
     * them itself.
     */
    protected boolean startDownload(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
        return true;
    }

}
