/*
 * Receives one download's events. In onProgress, total is -1 when the length is unknown.
 */
package unnamed;

import java.io.File;

/**
 * 下载过程的回调（在主线程回调）
 */
public interface DownloadCallback {

    void onStart();

    void onProgress(long progress, long total);

    void onSuccess(File file);

    void onFailure(Throwable e);
}
