/*
 * Tracks one app download: the URL, name and package are fixed at construction, and only the last
 * progress update time changes. Nothing here is synchronized.
 */
package com.telmeno.core.common;

/**
 * 一个正在下载的应用
 */
public class ZhikeDownloadBean {

    /**
     * Final, so these identify the download for the object's whole lifetime.
     */
    private final String downloadUrl;
    private final String appName;
    private final String packageName;
    /** 上次更新进度的时间 */
    private long lastUpdateTime;

    public ZhikeDownloadBean(String downloadUrl, String appName, String packageName) {
        this.downloadUrl = downloadUrl;
        this.appName = appName;
        this.packageName = packageName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    /**
     * Milliseconds as supplied by the caller; starts at 0 before the first update.
     */
    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }
}
