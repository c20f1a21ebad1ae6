// Stand-in for the Baidu ad SDK (mobads), which no registry serves: the template interstitial ad
// (com.baidu.mobads.sdk.api.ExpressInterstitialAd). A load answers onNoAd.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

/**
 * The context and ad place id are dropped, and isReady always gives false, since no load ever
 * fills.
 */
public class ExpressInterstitialAd {
    private ExpressInterstitialListener listener;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        ExpressInterstitialListener current = listener;
        if (current != null) {
            NoFill.post(() -> current.onNoAd(NoFill.CODE, NoFill.MESSAGE));
        }
    }

    public boolean isReady() {
        return false;
    }

    /** Shows the loaded ad; with no ad loaded there is nothing to show. */
    public void show(Activity activity) {
    }

    public String getECPMLevel() {
        return null;
    }

    public void biddingFail(String reason) {
    }
}
