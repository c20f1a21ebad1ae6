/*
 * Records an app whose download, started from an ad, has finished and now awaits installation. It
 * keeps the package name and installer path, the ad source, placement, resource id and type that
 * led to the download, and the time the download finished. It implements Serializable, so it can
 * travel in a Bundle or be written with Java serialization. Nothing here validates the fields, and
 * every string may be null.
 */
package com.telmeno.core.adcore.installReminder.data;

import java.io.Serializable;

/**
 * 广告下载完成、等待安装的应用：包名、安装包路径和带来它的广告
 */
public class InstallAppData implements Serializable {

    /**
     * Package name of the downloaded app.
     */
    private String packageName;
    /**
     * Local path of the downloaded installer file.
     */
    private String filePath;
    /**
     * Ad source, placement, resource id and type describe the ad behind this download and are kept
     * as plain strings.
     */
    private String adSource;
    private String adPlacement;
    private String adResourceId;
    private String adType;
    /** 下载完成的时间 */
    private long downloadTime;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getAdSource() {
        return adSource;
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }

    public String getAdPlacement() {
        return adPlacement;
    }

    public void setAdPlacement(String adPlacement) {
        this.adPlacement = adPlacement;
    }

    public void setAdResourceId(String adResourceId) {
        this.adResourceId = adResourceId;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setDownloadTime(long downloadTime) {
        this.downloadTime = downloadTime;
    }
}
