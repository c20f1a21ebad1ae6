// Stand-in for the Baidu ad SDK (mobads), which no registry serves: the content (CPU) API's native list loader
// (com.baidu.mobads.sdk.api.NativeCPUManager). A load answers, on the main thread, through onAdError that no content
// is available.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

/**
 * The page size, timeout and request are stored but never read, and loadAd ignores its page,
 * channel and ad flag, unlike the SDK, which requests that page.
 */
public class NativeCPUManager {
    private final CPUAdListener listener;
    private int pageSize;
    private int requestTimeoutMillis;
    private CPUAdRequest request;

    public NativeCPUManager(Context context, String appSid, CPUAdListener listener) {
        this.listener = listener;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRequestTimeoutMillis(int timeoutMillis) {
        this.requestTimeoutMillis = timeoutMillis;
    }

    public void setRequestParameter(CPUAdRequest request) {
        this.request = request;
    }

    public void loadAd(int pageIndex, int channelId, boolean showAd) {
        NoFill.post(() -> listener.onAdError(NoFill.MESSAGE, NoFill.CODE));
    }

    public interface CPUAdListener {
        void onAdLoaded(List<IBasicCPUData> list);

        void onAdError(String reason, int code);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onDisLikeAdClick(int position, String reason);

        void onExitLp();

        void onLpCustomEventCallBack(HashMap<String, Object> data, DataPostBackListener postBackListener);
    }

    /** Lets a landing-page event send data back to the SDK; the code only passes it along. */
    public interface DataPostBackListener {
    }
}
