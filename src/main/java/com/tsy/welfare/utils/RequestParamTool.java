/*
 * Holds request parameter key names and a static map of common parameters. It derives verify codes
 * and signatures by passing a string to StrMD5 and handing its result to SHA.getSHA1. The
 * map-based getSignature joins the sorted entries into a query-like string before hashing, while
 * the other forms hash the string they are given. NoSuchAlgorithmException is caught, leaving the
 * empty string as the result.
 */
package com.tsy.welfare.utils;

import com.zallazo.core.util.SHA;
import com.zallazo.core.util.StrMD5;

import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class RequestParamTool {

    //公共参数key
    public static final String PUBLIC_MK = "mk";//	APP分类ID
    public static final String PUBLIC_MT = "mt";	//手机分类ID
    public static final String PUBLIC_CHANNEL = "channel";	//渠道分类ID
    public static final String PUBLIC_VERIFY_CODE = "versionCode";	//网络请求版本号
    public static final String PUBLIC_VERSION_NAME = "version_name";	//app版本号
    public static final String PUBLIC_APPTOKEN = "AppToken";	//Token
    public static final String PUBLIC_COOKIES = "cookies";
    public static final String VERIFY_CODE = "verifyCode";
    public static final String SIGNATURE = "signature";

    /**
     * A single process-wide map shared by putParam, getParam, removeParam and clearParams. A later
     * put with the same key replaces the earlier value.
     */
    private static final Map<String, String> REQUEST_PARAMS = new HashMap<>(5);

    public static final void putParam(String key, String value) {
        if (REQUEST_PARAMS != null) {
            REQUEST_PARAMS.put(key, value);
        }
    }

    public static final String getParam(String key) {
        // A key that was never put yields null from HashMap.get, not an empty string.
        return REQUEST_PARAMS == null ? "" : REQUEST_PARAMS.get(key);
    }

    public static final void removeParam(String key) {
        if (REQUEST_PARAMS != null && !REQUEST_PARAMS.isEmpty()) {
            REQUEST_PARAMS.remove(key);
        }
    }

    public static final void clearParams() {
        if (REQUEST_PARAMS != null && !REQUEST_PARAMS.isEmpty()) {
            REQUEST_PARAMS.clear();
        }
    }

    public static String getVerifyCode(String s) {
        String code = "";
        try {
            // Spaces are removed before hashing, so "a b" and "ab" give the same code. On
            // NoSuchAlgorithmException the empty string is returned without logging.
            code = SHA.getSHA1(new StrMD5(s.replaceAll(" ", "")).getResult());
        } catch (NoSuchAlgorithmException e) {
        }
        return code;
    }

    /**
     * 获取签名
     * @param s 待签名字符串
     * @return 签名，失败时为空串
     */
    public static String getSignature(String s) {
        String signature = "";
        try {
            signature = SHA.getSHA1(new StrMD5(s).getResult());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return signature;
    }

    public static String getSignature(String verifyCode, String timestamp) {
        String signature = "";
        try {
            // Hashes the verify code, an equals sign and the timestamp; for example, "abc" and
            // "123" hash "abc=123".
            signature = SHA.getSHA1(new StrMD5(verifyCode + "=" + timestamp).getResult());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return signature;
    }

    /**
     * 获取Signature(签名)
     *
     * @param params 请求参数集合
     * @return 签名，参数为空或失败时为空串
     */
    public static String getSignature(Map<String, String> params) {
        String signature = "";
        try {
            //先按key排序
            if (params != null && !params.isEmpty()) {
                // Entries are ordered by MapKeyComparator. A null value is appended as the text
                // "null".
                Map<String, String> sortMap = new TreeMap<>(new MapKeyComparator());
                sortMap.putAll(params);
                //然后拼装字符串
                StringBuilder builder = new StringBuilder();
                Set<Map.Entry<String, String>> set = sortMap.entrySet();
                for (Map.Entry<String, String> entry : set) {
                    builder.append("&").append(entry.getKey()).append("=").append(entry.getValue());
                }
                String temp = builder.toString();
                int len = temp.length();
                //最后MD5 SHA1加密
                temp = temp.substring(1, len);
                signature = SHA.getSHA1(new StrMD5(temp).getResult());
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return signature;
    }

}
