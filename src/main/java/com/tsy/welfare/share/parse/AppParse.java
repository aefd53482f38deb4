/*
 * Converts between an XML stream of app entries and lists of AppInfo; either direction may throw.
 */
package com.tsy.welfare.share.parse;

import com.tsy.welfare.share.bean.AppInfo;

import java.io.InputStream;
import java.util.List;

public interface AppParse {
    public List<AppInfo> parse(InputStream is) throws Exception;

    public String serialize(List<AppInfo> apps) throws Exception;
}
