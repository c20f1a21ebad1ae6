/*
 * Callback that reports only whether a file download finished or failed, with no details.
 */
package com.syvetor.weather.service;

public interface DownloadCallback {
    void onSuccess();
    void onFailure();
}
