// Stand-in for the Baidu ad SDK (mobads), which no registry serves: the full-screen video ad
// (com.baidu.mobads.sdk.api.FullScreenVideoAd). A load answers onAdFailed.
package com.baidu.mobads.sdk.api;

import android.content.Context;

/**
 * The context, ad place id and surface-view flag are dropped, and getECPMLevel always gives null,
 * since no ad loads.
 */
public class FullScreenVideoAd {
    private final FullScreenVideoAdListener listener;

    public FullScreenVideoAd(Context context, String adPlaceId, FullScreenVideoAdListener listener,
                             boolean useSurfaceView) {
        this.listener = listener;
    }

    public void load() {
        NoFill.post(() -> listener.onAdFailed(NoFill.MESSAGE));
    }

    /** Shows the loaded ad; with no ad loaded there is nothing to show. */
    public void show() {
    }

    public String getECPMLevel() {
        return null;
    }

    public void biddingSuccess(String price) {
    }

    public void biddingFail(String reason) {
    }

    public interface FullScreenVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();

        void onAdSkip(float playScale);

        void onAdLoaded();
    }
}
