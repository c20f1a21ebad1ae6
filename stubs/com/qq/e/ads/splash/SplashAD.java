// Stand-in for the GDT (Tencent ad network) SDK, which no registry serves: the splash ad
// (com.qq.e.ads.splash.SplashAD). A fetch answers onNoAD.
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.comm.util.NoFill;

public class SplashAD {
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this(context, posId, listener, fetchDelay, null);
    }

    /**
     * fetchDelay, the real SDK's fetch timeout, is ignored here, and onNoAD is posted at once.
     */
    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay, String token) {
        this.listener = listener;
    }

    public void fetchAdOnly() {
        NoFill.post(() -> listener.onNoAD(NoFill.error()));
    }

    /** Shows the fetched ad; with no ad fetched there is nothing to show. */
    public void showAd(ViewGroup container) {
    }

    public int getECPM() {
        return -1;
    }

    public String getECPMLevel() {
        return null;
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String winnerId) {
    }
}
