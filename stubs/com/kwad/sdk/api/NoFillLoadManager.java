// Stand-in for the Kuaishou (KS) ad SDK, which no registry serves: the load manager of the stand-in. Every load
// answers, on the main thread, through the listener's onError that no ad is available; it has no bidding token to
// give, since no ad server is reached.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

final class NoFillLoadManager implements KsLoadManager {
    private static final int CODE = -1;
    private static final String MESSAGE = "no ad: the KS SDK is not part of this build";

    private final Handler main = new Handler(Looper.getMainLooper());

    @Override
    public String getBidRequestToken(KsScene scene) {
        return null;
    }

    @Override
    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        main.post(() -> listener.onError(CODE, MESSAGE));
    }

    @Override
    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        main.post(() -> listener.onError(CODE, MESSAGE));
    }

    @Override
    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        main.post(() -> listener.onError(CODE, MESSAGE));
    }

    @Override
    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        main.post(() -> listener.onError(CODE, MESSAGE));
    }

    @Override
    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        main.post(() -> listener.onError(CODE, MESSAGE));
    }

    @Override
    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        main.post(() -> listener.onError(CODE, MESSAGE));
    }

    @Override
    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        main.post(() -> listener.onError(CODE, MESSAGE));
    }
}
