// Stand-in for the GDT (Tencent ad network) SDK, which no registry serves: the interstitial / full-screen ad
// (com.qq.e.ads.interstitial2.UnifiedInterstitialAD). A load answers onNoAD.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.NoFill;

import java.util.Map;

public class UnifiedInterstitialAD {
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private VideoOption videoOption;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this(activity, posId, listener, null, null);
    }

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener,
                                 Map<String, String> extra, String token) {
        this.listener = listener;
    }

    public void setVideoOption(VideoOption videoOption) {
        this.videoOption = videoOption;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAD() {
        NoFill.post(() -> listener.onNoAD(NoFill.error()));
    }

    public void loadFullScreenAD() {
        NoFill.post(() -> listener.onNoAD(NoFill.error()));
    }

    /** Shows the loaded ad; with no ad loaded there is nothing to show. */
    public void show(Activity activity) {
    }

    /** Shows the loaded full-screen ad; with no ad loaded there is nothing to show. */
    public void showFullScreenAD(Activity activity) {
    }

    public int getECPM() {
        return -1;
    }

    public String getECPMLevel() {
        return null;
    }

    /**
     * This is empty, so no bidding result is reported, unlike the real SDK. The banner stub keeps
     * the notified price, but this one does not.
     */
    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String winnerId) {
    }

    public void destroy() {
    }
}
