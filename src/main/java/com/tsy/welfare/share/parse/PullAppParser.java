/*
 * Pull-parses an XML stream into a list of AppInfo in a single event loop. START_DOCUMENT creates
 * the list, each <app> start tag creates a fresh AppInfo, each recognised child tag fills one
 * field from the text event after it, and </app> appends the entry and clears it. Tags with other
 * names are skipped. serialize returns null.
 */
package com.tsy.welfare.share.parse;

import android.util.Xml;

import com.tsy.welfare.share.bean.AppInfo;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class PullAppParser implements AppParse {
    @Override
    public List<AppInfo> parse(InputStream is) throws Exception {
        // Stays null unless a START_DOCUMENT event is seen, and is returned as is.
        List<AppInfo> apps = null;
        AppInfo app = null;
        //获得pull解析器对象
        XmlPullParser parser = Xml.newPullParser();
        //指定解析的文件和编码格式
        parser.setInput(is, "UTF-8");

        // Right after setInput the first event is START_DOCUMENT, so the list is created before
        // any tag is handled.
        int eventType = parser.getEventType();//获得事件类型

        while (eventType != XmlPullParser.END_DOCUMENT) {

            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    apps = new ArrayList<AppInfo>();
                    break;
                case XmlPullParser.START_TAG:
                    // Names are matched case-sensitively, and "id" is lowercase while the other
                    // field tags are capitalised. Field tags are expected inside an <app> element,
                    // since they write into the current app.
                    if (parser.getName().equals("app")) {
                        app = new AppInfo();
                    } else if (parser.getName().equals("id")) {
                        // Moves to the text event right after the start tag. For an empty element
                        // this is END_TAG, getText gives null and Integer.parseInt throws
                        // NumberFormatException, which leaves parse through its throws clause.
                        eventType = parser.next();
                        app.setId(Integer.parseInt(parser.getText()));
                    } else if (parser.getName().equals("Name")) {
                        eventType = parser.next();
                        app.setName(parser.getText());
                    } else if (parser.getName().equals("SortId")) {
                        eventType = parser.next();
                        app.setSortId(Integer.parseInt(parser.getText()));
                    } else if (parser.getName().equals("AppId")) {
                        eventType = parser.next();
                        app.setAppId(parser.getText());
                    } else if (parser.getName().equals("AppKey")) {
                        eventType = parser.next();
                        app.setAppKey(parser.getText());
                    } else if (parser.getName().equals("AppSecret")) {
                        eventType = parser.next();
                        app.setAppSecret(parser.getText());
                    } else if (parser.getName().equals("AppName")) {
                        eventType = parser.next();
                        app.setAppName(parser.getText());
                    } else if (parser.getName().equals("AppIcon")) {
                        eventType = parser.next();
                        app.setAppIcon(parser.getText());
                    } else if (parser.getName().equals("RedirectUrl")) {
                        eventType = parser.next();
                        app.setRedirectUrl(parser.getText());
                    } else if (parser.getName().equals("ShareByAppClient")) {
                        eventType = parser.next();
                        // Boolean.parseBoolean yields true only for "true" in any letter case; any
                        // other text, or null, gives false.
                        app.setShareByAppClient(Boolean.parseBoolean(parser.getText()));
                    } else if (parser.getName().equals("BypassApproval")) {
                        eventType = parser.next();
                        app.setByPassApproval(Boolean.parseBoolean(parser.getText()));
                    } else if (parser.getName().equals("Enable")) {
                        eventType = parser.next();
                        app.setEnable(Boolean.parseBoolean(parser.getText()));
                    } else if (parser.getName().equals("JustInterface")) {
                        eventType = parser.next();
                        app.setJustInterface(Boolean.parseBoolean(parser.getText()));
                    }
                    break;

                case XmlPullParser.END_TAG:
                    // Only the closing </app> adds the entry; closing field tags reach this branch
                    // too but change nothing.
                    if (parser.getName().equals("app")) {
                        apps.add(app);
                        app = null;
                    }
                    break;
            }
            // After a field branch has consumed the text, this step moves to that field's END_TAG,
            // which the switch then handles harmlessly.
            eventType = parser.next();
        }
        return apps;
    }

    @Override
    public String serialize(List<AppInfo> apps) throws Exception {
        return null;
    }
}
