/*
 * Adapter that hands a caller-supplied callback to the download; the same instance is returned for
 * every request, so one callback may receive events from several downloads.
 */
package com.syvetor.basis.net.download.update;

import android.content.Context;

import unnamed.DownloadCallback;
import unnamed.DownloadConfig;
import unnamed.DownloadRequest;

/**
 * 把调用方自己的回调加入下载
 */
public class CallbackWrapperCreator implements DownloadConfig.Creator {

    private final DownloadCallback callback;

    public CallbackWrapperCreator(DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public DownloadCallback create(Context context, DownloadRequest request) {
        return callback;
    }
}
