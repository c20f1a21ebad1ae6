/*
 * Default placement: it delegates to ApkPathCreator with no subdirectory, so APKs go straight into
 * the Downloads folder under a normalized name.
 */
package com.syvetor.basis.net.download.update;

import android.content.Context;

import unnamed.DownloadCallback;
import unnamed.DownloadConfig;
import unnamed.DownloadRequest;

/**
 * 安装包下载的默认位置：下载目录，文件名补上 .apk
 */
public class BaseDownloadCreator implements DownloadConfig.Creator {

    @Override
    public DownloadCallback create(Context context, DownloadRequest request) {
        return new ApkPathCreator(null).create(context, request);
    }
}
