/*
 * Holds one share target's settings as its parser sets them. Only id, name, appId, appName,
 * appIcon and enable have getters here; sortId is read only by compareTo, which orders the
 * entries.
 */
package com.tsy.welfare.share.bean;

/**
 * One share target read from the tsy_share.xml asset by PullAppParser. Entries sort by SortId.
 */
public class AppInfo implements Comparable<AppInfo> {
    private int id;
    private String name;
    private int sortId;
    private String appId;
    private String appKey;
    private String appSecret;
    private String appName;
    private String appIcon;
    private String redirectUrl;
    private boolean shareByAppClient;
    private boolean byPassApproval;
    private boolean enable;
    private boolean justInterface;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setShareByAppClient(boolean shareByAppClient) {
        this.shareByAppClient = shareByAppClient;
    }

    public void setByPassApproval(boolean byPassApproval) {
        this.byPassApproval = byPassApproval;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setJustInterface(boolean justInterface) {
        this.justInterface = justInterface;
    }

    /**
     * Compares instead of subtracting, so extreme ids cannot overflow. sortId 2 against 5 gives
     * -1, 5 against 2 gives 1, and equal ids give 0, so a stable sort keeps such entries in their
     * read order.
     */
    @Override
    public int compareTo(AppInfo another) {
        return sortId < another.sortId ? -1 : (sortId == another.sortId ? 0 : 1);
    }
}
