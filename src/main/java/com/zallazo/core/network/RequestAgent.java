/*
 * Sends one GET or POST through the xUtils HTTP client and reports start, progress, success,
 * failure and cancel to a listener, always passing the request tag. Each get or post call runs
 * initParams first. It appends the AppToken from FinalRequest to the URL, clears the shared
 * DbCookieStore, restores the saved TSYUUID and PHPSESSID values as the Cookie header and adds the
 * shared parameters. The agent then passes itself as the callback. On success those two cookies
 * are saved back to preferences, and the body is turned into a JSONObject for the listener.
 * requestParams, urlForLog and cancelable are overwritten by every call, so cancel() reaches only
 * the most recent request.
 */
package com.zallazo.core.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.zallazo.core.network.intf.NetRequestListener;
import com.zallazo.core.network.intf.RequestController;
import com.zallazo.core.util.CoreConstants;
import com.zallazo.core.util.CoreLog;

import java.io.File;
import java.net.HttpCookie;
import java.net.URI;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.HttpManager;
import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.http.cookie.DbCookieStore;
import org.xutils.x;

/**
 * 封装xUtils的网络请求方法
 */
public class RequestAgent implements Callback.ProgressCallback<String> {

    /**
     * Rebuilt by initParams on every get or post call, then extended with caller parameters and
     * headers.
     */
    private RequestParams requestParams; //请求参数
    private String requestTag; //请求唯一标识
    private HttpManager httpManager;
    /**
     * Null until the first get or post; the callbacks and cancel() read it to tell whether this
     * request was cancelled.
     */
    private Callback.Cancelable cancelable; //请求控制handler

    private NetRequestListener requestListener; //请求监听器
    private String TAG = "RequestAgent"; //日志标签
    private String charSet = "UTF-8";
    private RequestController controller;
    /**
     * Text for the log only. It starts as the URL with AppToken appended, then gains the shared
     * and caller parameters as key=value pairs.
     */
    private String urlForLog = "";
    /**
     * Holds the cookie list last read by setCookie.
     */
    private List<HttpCookie> cookies;

    /**
     * charSet replaces the UTF-8 default; controller is kept only for the identity check in
     * belongsToController.
     */
    public RequestAgent(RequestController controller, String requestTag, NetRequestListener requestListener, String charSet) {
        this.requestTag = requestTag;
        this.requestListener = requestListener;
        this.controller = controller;
        this.charSet = charSet;
        httpManager = x.http();
    }

    /**
     * 获取版本名称
     */
    private String getVersionName(Context context) {
        String versionName;

        try {
            // Flags 0 requests no extra package data; if the package is not found, the fixed
            // fallback string is used instead.
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = "3.1.0";
        }

        return versionName;
    }

    /**
     * 初始化请求参数
     *
     * @param isPost true 表示POST请求方式
     */
    private void initParams(boolean isPost, String url) {

        // The token goes into the URL for both methods. For POST the loop below also adds every
        // shared key, AppToken included, to the body; for GET it leaves AppToken out of the query
        // because the URL already carries it.
        url = addCommonParams(url);
        // Assigning urlForLog here also discards the log text from any earlier request on this
        // agent.
        requestParams = new RequestParams(urlForLog = url);
        requestParams.setUseCookie(true);
        requestParams.addHeader("user-agent", "GamemartApp/android_" + getVersionName(CoreConstants.CONTEXT)); //手动设置请求标识

        // The xUtils cookie store is process-wide, so this empties it for every request that
        // shares it. The only cookies then sent are the ones restored from preferences on the next
        // line.
        DbCookieStore.INSTANCE.removeAll(); //清空最初cookie
        setShareSharedPreferencesCookie(requestParams);
        // Multipart encoding lets post() add File values as body parts.
        if (isPost)
            requestParams.setMultipart(true);

        requestParams.setCharset(charSet); //设置字符集
        HashMap<String, String> commonParams = FinalRequest.getParams();
        Iterator<String> iterator = commonParams.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (isPost)
                requestParams.addBodyParameter(key, commonParams.get(key));
            else if (!key.equals("AppToken"))
                requestParams.addQueryStringParameter(key, commonParams.get(key));
            if (urlForLog != null && !key.equals("AppToken")) {
                if (urlForLog.contains("?")) {
                    urlForLog += "&" + key + "=" + commonParams.get(key);
                } else {
                    urlForLog += "?" + key + "=" + commonParams.get(key);
                }
            }
        }
    }

    /**
     * 添加 AppToken
     */
    private String addCommonParams(String url) {
        Map params = FinalRequest.getParams();
        if (params != null && params.size() > 0) {
            Iterator iterator = params.keySet().iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                if (key.equals("AppToken")) {
                    if (url.endsWith("?"))
                        url += "AppToken" + "=" + params.get(key);
                    else if (url.contains("?")) {
                        url += "&AppToken" + "=" + params.get(key);
                    } else {
                        url += "?AppToken" + "=" + params.get(key);
                    }

                }
            }
        }
        return url;
    }

    /**
     * 设置host
     */
    private String setHost(String url) {
        // Returns an empty string when no rule matches or the matching stored host is empty, so
        // callers must check for "" before using the result.
        String hostUrl = "";
        if ((url.contains("app.gamemart.example") || url.contains("openapi.gamemart.example"))
                && !TextUtils.isEmpty(getHostValue("api_host"))) {
            // Keeps the path after the first "api/" and puts the stored host in front of it.
            hostUrl = getHostValue("api_host") + url.substring(url.indexOf("api/") + 4);
        } else if (url.contains("passport.gamemart.example") && !TextUtils.isEmpty(getHostValue("passport_host"))) {
            hostUrl = getHostValue("passport_host") + url.substring(url.indexOf("api/") + 4);
        } else if (url.contains("pay.gamemart.example") && !TextUtils.isEmpty(getHostValue("pay_host"))) {
            hostUrl = getHostValue("pay_host") + url.substring((url.indexOf("/", 7)+1));
        }
        return hostUrl;
    }

    /**
     * 获取host的值
     */
    private String getHostValue(String key) {
        // Reads the default preferences, not the "shared_preferences" file used for cookies. An
        // unset key gives "".
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(CoreConstants.CONTEXT);
        return sp.getString(key, "");
    }

    /**
     * GET方式请求网络
     *
     * @param url URL
     */
    public void get(final String url) {
        get(url, null);
    }

    /**
     * GET方式请求网络
     *
     * @param url    URL
     * @param params 参数
     */
    public void get(final String url, Map<String, String> params) {
        get(url, null, params);
    }

    /**
     * GET方式请求网络
     *
     * @param url    URL
     * @param params 参数
     */
    public void get(final String url, List<String[]> headers, Map<String, String> params) {
        // The listener also gets requestDidStart from onStarted, so it can see the start event
        // twice for one request.
        if (requestListener != null)
            requestListener.requestDidStart(requestTag); //回调请求开始事件

        initParams(false, url);
        if (params != null && params.size() > 0) {
            Iterator iteratorPost = params.keySet().iterator();
            while (iteratorPost.hasNext()) {
                String key = (String) iteratorPost.next();
                String value = params.get(key);
                // Caller parameters go in after the shared ones and are always logged with a
                // leading "&".
                requestParams.addParameter(key, value);
                urlForLog += "&" + key + "=" + value;
            }
        }
        CoreLog.d(TAG + "-" + requestTag, "********* GET 网络请求开始 Start *********");
        CoreLog.d(TAG + "-" + requestTag, "RequestURL:" + urlForLog);

        // Headers are added after initParams. Entries that are null or do not have exactly two
        // elements (name, value) are skipped.
        int len = headers == null ? 0 : headers.size();
        for (int i = 0; i < len; i++) {
            String[] hd = headers.get(i);
            if (hd == null || hd.length != 2) continue;
            requestParams.addHeader(hd[0], hd[1]);
        }
        // Keeping the handle lets cancel() stop this request and lets the callbacks detect
        // cancellation.
        cancelable = httpManager.get(requestParams, this);
    }

    /**
     * POST方式请求网络
     *
     * @param url URL
     */
    public void post(final String url) {
        post(url, null);
    }


    /**
     * POST方式请求网络
     *
     * @param url    URL
     * @param params 参数
     */
    public void post(final String url, Map<String, Object> params) {
        post(url, null, params);
    }

    /**
     * POST方式请求网络
     *
     * @param url     URL
     * @param headers 头文件
     * @param params  参数
     */
    public void post(final String url, List<String[]> headers, Map<String, Object> params) {
        post(url, headers, params, charSet);
    }

    /**
     * POST方式请求网络
     *
     * @param url        URL
     * @param headers    头文件
     * @param params     参数
     * @param charSetStr 编码格式
     */
    public void post(final String url, List<String[]> headers, Map<String, Object> params, String charSetStr) {

        if (requestListener != null)
            requestListener.requestDidStart(requestTag); //回调请求开始事件

        // This overwrites the field, so later get calls on the same agent also use this character
        // set.
        this.charSet = charSetStr;
        initParams(true, url);
        if (params != null && params.size() > 0) {
            Iterator iteratorPost = params.keySet().iterator();
            while (iteratorPost.hasNext()) {
                String key = (String) iteratorPost.next();
                // A null value passes the File check and is sent as the text "null".
                Object value = params.get(key);
                //区别传递参数和传递文件
                if (value instanceof File)
                    requestParams.addBodyParameter(key, (File) value);
                else {
                    // Any value that is not a File goes as its text, e.g. 5 as "5". File values
                    // are not written to the log.
                    requestParams.addBodyParameter(key, String.valueOf(value));
                    urlForLog += "&" + key + "=" + value;
                }
            }
        }

        int len = headers == null ? 0 : headers.size();
        for (int i = 0; i < len; i++) {
            String[] hd = headers.get(i);
            if (hd == null || hd.length != 2) continue;
            requestParams.addHeader(hd[0], hd[1]);
        }

        CoreLog.d(TAG + "-" + requestTag, "********* POST 网络请求开始 Start *********");
        CoreLog.d(TAG + "-" + requestTag, "RequestURL:" + url);
        CoreLog.d(TAG + "-" + requestTag, "RequestParams:" + urlForLog.replace(url + "?", ""));
        cancelable = httpManager.post(requestParams, this);
    }


    /**
     * 取消对应的请求
     */
    public void cancel() {
        // Does nothing before the first request has been started.
        if (cancelable != null)
            cancelable.cancel();
    }

    /**
     * Matches by cookie name alone, across all domains. A cookie is added only when no stored
     * cookie has the same name, and a null list from the store always leads to an add.
     */
    public void addCookie(URI uri, HttpCookie httpCookie) {
        List<HttpCookie> cookies = DbCookieStore.INSTANCE.getCookies();
        if (cookies != null) {
            boolean haveCookie = false;
            for (int i = 0; i < cookies.size(); i++) {
                HttpCookie cookie = cookies.get(i);
                if (httpCookie.getName().equals(cookie.getName()))
                    haveCookie = true;
            }
            if (!haveCookie)
                DbCookieStore.INSTANCE.add(uri, httpCookie);
        } else
            DbCookieStore.INSTANCE.add(uri, httpCookie);
    }

    /**
     * 设置cookie
     */
    private void setCookie(RequestParams requestParams) {
        //先恢复我们保存SharedPreferences里面的cookie
        if (CoreConstants.CONTEXT != null) {
            // Reads a separate preferences file from the one that saveCookies writes, merges its
            // TSYUUID into the store, then builds the header from every stored cookie.
            SharedPreferences sp = CoreConstants.CONTEXT.getSharedPreferences("TSYUUIDCOOKIE", Context.MODE_PRIVATE);
            String tsyuuid = sp.getString("TSYUUID", "");
            if (!TextUtils.isEmpty(tsyuuid)) {
                HttpCookie httpCookie = new HttpCookie("TSYUUID", tsyuuid);
                URI uri = URI.create("gamemart.example");
                this.addCookie(uri, httpCookie);
            }
        }

        cookies = DbCookieStore.INSTANCE.getCookies();
        if (cookies != null) {
            StringBuffer sb = new StringBuffer();
            for (HttpCookie cookie : cookies) {
                sb.append(cookie.toString()).append(";");
            }
            String cookieString = sb.toString();
            if (!TextUtils.isEmpty(cookieString))
                cookieString = cookieString.replaceAll("\"", "");
            requestParams.addHeader("Set-cookie", cookieString);
            requestParams.addHeader("Cookie", cookieString);
        }
    }

    /**
     * 恢复存储在SharedPreferences里面的cookie到每次请求的header中
     *
     * @param requestParams
     */
    public void setShareSharedPreferencesCookie(RequestParams requestParams) {
        // savePreferences stores the full HttpCookie.toString text, so each value already holds
        // both name and value. Values "A" and "B" give "A;" and "B;", and removing the last
        // semicolon leaves "A;B".
        SharedPreferences sharedPreferences = CoreConstants.CONTEXT.getSharedPreferences("shared_preferences", Context.MODE_PRIVATE);
        StringBuilder cookieStringBuilder = new StringBuilder();
        String TSYUUID = sharedPreferences.getString("TSYUUID", "");
        if (!TextUtils.isEmpty(TSYUUID))
            cookieStringBuilder.append(TSYUUID + ";");
        String PHPSESSID = sharedPreferences.getString("PHPSESSID", "");
        if (!TextUtils.isEmpty(PHPSESSID))
            cookieStringBuilder.append(PHPSESSID + ";");
        //去掉最后的分号
        if (cookieStringBuilder.length() != 0) {
            cookieStringBuilder.deleteCharAt(cookieStringBuilder.length() - 1);
            // setHeader replaces any earlier Cookie header. If neither value is stored, no Cookie
            // header is set.
            requestParams.setHeader("Cookie", cookieStringBuilder.toString());
        }
    }

    /**
     * 保存TSYUUID与PHPSESSID
     */
    private void saveCookies() {
        // Runs after a response, so it reads whatever the store holds then. If several stored
        // cookies share one of the two names, the last one in the list wins.
        DbCookieStore cookie = DbCookieStore.INSTANCE;
        List<HttpCookie> httpCookies = cookie.getCookies();
        for (HttpCookie httpCookie : httpCookies) {
            if ("TSYUUID".equals(httpCookie.getName()) || "PHPSESSID".equals(httpCookie.getName())) {
                savePreferences(httpCookie.getName(), httpCookie);
            }
        }
    }

    /**
     * 保存值到SharePreferences
     */
    private void savePreferences(String key, HttpCookie value) {
        SharedPreferences sharedPreferences = CoreConstants.CONTEXT.getSharedPreferences("shared_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // commit writes synchronously on the calling thread and returns only when the write is
        // done.
        editor.putString(key, value.toString());
        editor.commit();
    }

    /**
     * 取出保存到SharePreferences中的key,value
     */
    private String getPreferences(String key, String defValue) {
        // Uses the same file as savePreferences and returns defValue when the key is absent.
        SharedPreferences sharedPreferences = CoreConstants.CONTEXT.getSharedPreferences("shared_preferences", Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, defValue);
    }

    /**
     * 判断是否属于某一个controller
     *
     * @param controller 根据 controller 来取消对应的请求
     * @return true, 属于此request
     */
    public boolean belongsToController(RequestController controller) {
        // Compares references rather than equals; two nulls give false.
        return controller != null && this.controller != null && controller == this.controller;
    }

    @Override
    public void onSuccess(String response) {
        // A cancelled request drops its response without a success callback; onCancelled reports
        // the cancel instead.
        if (cancelable.isCancelled()) return;

        // Cookies are saved before parsing, so they persist even if parsing fails.
        saveCookies();
        JSONObject jsonObj;
        try {
            jsonObj = new JSONObject(response);
        } catch (JSONException e) {
            // An "Unterminated" parse error is treated as a broken body and reported as a failure
            // rather than wrapped.
            if (e.toString().contains("org.json.JSONException: Unterminated")) {
                parseJsonFailed(response, e);
                return;
            } else {
                try {
                    jsonObj = new JSONObject();
                    // Other bodies are wrapped under "data". "[1,2]" becomes {"data":[1,2]} and
                    // "ok" becomes {"data":"ok"}. Text that only looks like an array and fails to
                    // parse is reported through parseJsonFailed.
                    if (response.startsWith("[") && response.endsWith("]")) {
                        JSONArray jsonArray = new JSONArray(response);
                        jsonObj.put("data", jsonArray);
                    } else {
                        jsonObj.put("data", response);
                    }
                } catch (JSONException e1) {
                    parseJsonFailed(response, e1);
                    return;
                }
            }
        }
        CoreLog.d(TAG + "-" + requestTag, "********* 网络请求成功 Success *********");
        CoreLog.d(TAG + "-" + requestTag, "response:" + response);

        if (requestListener != null)
            requestListener.requestDidSuccess(requestTag, jsonObj); //回调请求成功事件回调
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {

        int errNo = -1;
        // Errors that are not HttpException keep errNo -1.
        if (ex instanceof HttpException) {
            errNo = ((HttpException) ex).getCode();
            if (errNo == 500) {
                HttpException httpEx = (HttpException) ex;
                String result = httpEx.getResult();
                // A 500 response whose body contains an error code field goes through onSuccess,
                // so the listener gets the server's JSON error on the success path. onSuccess does
                // its own cancellation check.
                if (result.contains("errCode") || result.contains("errcode")) {
                    onSuccess(result);
                    return;
                }
            }
        }

        // A cancelled request gets no failure callback.
        if (cancelable.isCancelled()) return;

        if (requestListener != null)
            requestListener.requestDidFailed(requestTag, ex, errNo, ex.getMessage()); //回调请求错误
        ex.printStackTrace();

        CoreLog.d(TAG + "-" + requestTag, "********* 网络请求失败 Failure *********");
        CoreLog.d(TAG + "-" + requestTag, "  Message:" + ex.getMessage());
        CoreLog.d(TAG + "-" + requestTag, "Exception:\n" + ex.getLocalizedMessage());
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        // This is the only callback that reports cancellation; it runs without checking
        // cancelable.
        if (requestListener != null)
            requestListener.requestDidCancel(requestTag); //回调请求被取消事件
    }

    /**
     * No end event is sent to the listener, so it must treat success, failure and cancel as the
     * end of a request.
     */
    @Override
    public void onFinished() {

    }

    @Override
    public void onWaiting() {

    }

    @Override
    public void onStarted() {
        // Fires a second start event after the one sent from get or post.
        if (requestListener != null)
            requestListener.requestDidStart(requestTag); //回调请求开始事件
    }

    @Override
    public void onLoading(long total, long current, boolean isDownloading) {
        // Reports upload and download progress alike, because isDownloading is not passed on.
        if (requestListener != null)
            requestListener.requestLoading(total, current); //回调请求正在加载中事件
    }

    /**
     * Reports a failure with code -1 and a message that includes the raw response body.
     */
    private void parseJsonFailed(String response, JSONException e) {
        CoreLog.d(TAG + "-" + requestTag, "********* 网络请求结束 requestDidFinished *********");
        CoreLog.d(TAG + "-" + requestTag, "********* Json 解析失败 *********");
        CoreLog.d(TAG + "-" + requestTag, "response:\n" + response);
        CoreLog.d(TAG + "-" + requestTag, "Exception:\n" + e.getLocalizedMessage());

        if (requestListener != null)
            requestListener.requestDidFailed(requestTag, e, -1, "网络请求失败 - Json解析失败 ：" + response); //回调请求错误
    }
}
