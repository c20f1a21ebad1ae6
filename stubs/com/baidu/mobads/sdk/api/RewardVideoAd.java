// Stand-in for the Baidu ad SDK (mobads), which no registry serves: the reward video ad
// (com.baidu.mobads.sdk.api.RewardVideoAd). A load answers onAdFailed.
package com.baidu.mobads.sdk.api;

import android.content.Context;

/**
 * The context, ad place id, surface-view flag and download policy are dropped or never read, and
 * getECPMLevel always gives null.
 */
public class RewardVideoAd {
    private final RewardVideoAdListener listener;
    private int downloadAppConfirmPolicy;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) {
        this.listener = listener;
    }

    public void setDownloadAppConfirmPolicy(int policy) {
        this.downloadAppConfirmPolicy = policy;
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

    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();

        void onAdSkip(float playScale);

        void onRewardVerify(boolean success);

        void onAdLoaded();
    }
}
