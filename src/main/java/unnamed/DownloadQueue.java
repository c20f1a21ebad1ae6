/*
 * Singleton that hands an ad package URL to DownloadHelper using the app context from
 * AdCoreConfig; it shows no notification itself.
 */
package unnamed;

import com.telmeno.core.adcore.core.AdCoreConfig;

/**
 * 广告安装包的下载队列：交给 DownloadHelper 下载，通知栏由调用方自己显示
 */
public final class DownloadQueue {

    private static final DownloadQueue INSTANCE = new DownloadQueue();

    private DownloadQueue() {
    }

    public static DownloadQueue getInstance() {
        return INSTANCE;
    }

    public void add(String url) {
        // The URL fills both of the first two arguments.
        DownloadHelper.getInstance(AdCoreConfig.getContext()).startDownload(url, url, false);
    }
}
