// Stand-in for the Baidu ad SDK (mobads), which no registry serves: the content (CPU) API's web view
// (com.baidu.mobads.sdk.api.CpuAdView). requestData answers, on the main thread, through loadDataError that no
// content is available; the view stays empty.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import java.util.Map;

/**
 * The constructor drops the context's app SID, channel id and request param, which the SDK uses to
 * load its content page, and onResume and onPause do nothing here.
 */
public class CpuAdView extends FrameLayout {
    private final CpuAdViewInternalStatusListener listener;

    public CpuAdView(Context context, String appSid, int channelId, CPUWebAdRequestParam param,
                     CpuAdViewInternalStatusListener listener) {
        super(context);
        this.listener = listener;
    }

    public void requestData() {
        if (listener != null) {
            NoFill.post(() -> listener.loadDataError(NoFill.MESSAGE));
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        removeAllViews();
    }

    /** The back key is not taken by the empty view. */
    public boolean onKeyBackDown(int keyCode, KeyEvent event) {
        return false;
    }

    public interface CpuAdViewInternalStatusListener {
        void loadDataError(String message);

        void onAdClick();

        void onAdImpression(String impressionAdNums);

        void onContentClick();

        void onContentImpression(String impressionContentNums);

        void onExitLp();

        void onLpContentStatus(Map<String, Object> status);
    }
}
