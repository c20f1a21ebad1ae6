/*
 * Writes the content SDK's ad events to the SDK debug log through one shared instance. Each public
 * method picks an event name and an optional detail, then hands off to track, which adds the
 * request's code id.
 */
package unnamed;

import com.bytedance.sdk.dp.utils.LG;

/**
 * 内容 SDK 广告事件的记录：请求结果、展示、点击和播放，按代码位记入 SDK 日志
 */
public final class AdEventTracker2 {

    private static final String TAG = "AdEventTracker";

    private static final AdEventTracker2 INSTANCE = new AdEventTracker2();

    private AdEventTracker2() {
    }

    public static AdEventTracker2 getInstance() {
        return INSTANCE;
    }

    /**
     * Builds the log line as "event rit: codeId" and then ", detail" when detail is non-null. For
     * example, trackLoadSuccess on a request with code id "x" and count 3 logs "ad_fill rit: x,
     * count = 3".
     */
    private void track(String event, AdRequest request, String detail) {
        // A null request is not rejected: the code id part prints as "null", so the event is still
        // logged.
        LG.d(TAG, event + " rit: " + (request == null ? null : request.getAdId()) + (detail == null ? "" : ", " + detail));
    }

    public void trackLoadSuccess(AdRequest request, int count) {
        track("ad_fill", request, "count = " + count);
    }

    /**
     * The code and message go into the detail as given; a null message prints as "null".
     */
    public void trackLoadFail(AdRequest request, int code, String message) {
        track("ad_fill_fail", request, "code = " + code + ", msg = " + message);
    }

    public void trackShow(AdRequest request) {
        track("ad_show", request, null);
    }

    public void trackClick(AdRequest request) {
        track("ad_click", request, null);
    }

    public void trackPlayStart(AdRequest request) {
        track("ad_play_start", request, null);
    }

    public void trackPlayPause(AdRequest request) {
        track("ad_play_pause", request, null);
    }

    public void trackPlayContinue(AdRequest request) {
        track("ad_play_continue", request, null);
    }

    public void trackPlayComplete(AdRequest request) {
        track("ad_play_over", request, null);
    }
}
