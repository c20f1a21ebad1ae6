/*
 * Serializable description of an app offered for download by an ad: its name, package, download
 * URL, whether to show a notification, and whether to send the user to an app market instead.
 * Implementing Serializable lets it travel inside Intents and Bundles.
 */
package com.telmeno.core.common;

import java.io.Serializable;

/**
 * 广告里要下载的应用
 */
public class CommonAdDownloadInfo implements Serializable {

    /**
     * All string fields start as null until they are set; the two flags default to false.
     */
    private String appName;
    private String packageName;
    private String downloadUrl;
    /** 下载时显示通知 */
    private boolean needNotify;
    /** 跳到应用市场下载 */
    private boolean jumpMarket;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public boolean isNeedNotify() {
        return needNotify;
    }

    public void setNeedNotify(boolean needNotify) {
        this.needNotify = needNotify;
    }

    public boolean isJumpMarket() {
        return jumpMarket;
    }

    public void setJumpMarket(boolean jumpMarket) {
        this.jumpMarket = jumpMarket;
    }
}
