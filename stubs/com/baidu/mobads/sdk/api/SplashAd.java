// Stand-in for the Baidu ad SDK (mobads), which no registry serves: the splash ad
// (com.baidu.mobads.sdk.api.SplashAd). A load answers onAdFailed.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.ViewGroup;

/**
 * The context, ad place id and request parameters are ignored, and show and destroy do nothing.
 */
public class SplashAd {
    private final SplashInteractionListener listener;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
        this.listener = listener;
    }

    public void load() {
        NoFill.post(() -> listener.onAdFailed(NoFill.MESSAGE));
    }

    /** Shows the loaded ad; with no ad loaded there is nothing to show. */
    public void show(ViewGroup container) {
    }

    public String getECPMLevel() {
        return null;
    }

    public void biddingSuccess(String price) {
    }

    public void biddingFail(String reason) {
    }

    public void destroy() {
    }
}
