/*
 * Signing helpers for request parameters. getSignature sorts the map through sortMapByKey and
 * joins it into a key=value string. It then passes that string through StrMD5 and then
 * SHA.getSHA1. getVerifyCode does the same to a single string after removing its spaces.
 */
package com.tsy.welfare.network;

import com.zallazo.core.util.CoreLog;
import com.zallazo.core.util.SHA;
import com.zallazo.core.util.StrMD5;
import com.tsy.welfare.utils.MapKeyComparator;

import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class NetWorkHelper {
    private static MapKeyComparator mapKeyComparator = new MapKeyComparator();
    /**
     * 加密
     */
    public static String getVerifyCode(String str) {
        String verifyCode = "";
        try {
            // Only spaces are removed, not tabs or newlines; a NoSuchAlgorithmException leaves the
            // empty result, and a null str throws.
            verifyCode = SHA.getSHA1(new StrMD5(str.replaceAll(" ", "")).getResult());
        } catch (NoSuchAlgorithmException e) {
        }
        return verifyCode;
    }

    public static String getSignature(Map params) {
        Map<String, String> resultMap = sortMapByKey(params);
        StringBuffer signature = new StringBuffer();
        // sortMapByKey returns null for null or empty params
        if (resultMap != null) {
            Set<Map.Entry<String, String>> entrySet=resultMap.entrySet();
            Iterator<Map.Entry<String, String>> it=entrySet.iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry=it.next();
                // Each entry is prefixed with '&', e.g. sorted {a=1, b=2} gives "&a=1&b=2", and
                // the leading '&' is removed below to give "a=1&b=2".
                signature.append("&").append(entry.getKey()).append("=").append(entry.getValue());
            }
            // This clears only the sorted copy, never the caller's map.
            resultMap.clear();
        }
        // The guard avoids deleting from an empty buffer when params are null or empty.
        if (signature.length() > 0) signature.deleteCharAt(0);
        CoreLog.d("RequestAgent-PreSignature", signature.toString());
        String signatureMd5 = "";
        try {
            signatureMd5 = SHA.getSHA1(new StrMD5(signature.toString()).getResult());
        } catch (NoSuchAlgorithmException e) {
        }
        return signatureMd5;
    }

     public static Map<String, String> sortMapByKey(Map<String, String> map) {
        if (map == null || map.isEmpty()) {
            return null;
        }

        // Keys that the comparator treats as equal collapse into a single entry.
        Map<String, String> sortMap = new TreeMap<String, String>(
                mapKeyComparator);
        sortMap.putAll(map);

        return sortMap;
    }
}
