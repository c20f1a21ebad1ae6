/*
 * Loads one full-screen video ad from the Kuaishou SDK for an ad position, reports its eCPM to the
 * base loader, and plays it on request. startLoad hands fetchBidToken to runWhenSdkReady, and the
 * SDK calls back with either an ad list or an error. A usable ad is kept in fullScreenAd, which
 * doShow and getAdvertisersInformation later read, so both depend on a successful load coming
 * first. While the ad plays, SDK playback events are forwarded to the shared IAdListener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

public class KsFullScreenVideoWrapper extends KsBidLoader {
    /**
     * Written only by the load callback and read by doShow and getAdvertisersInformation; it stays
     * null until a load succeeds.
     */
    private KsFullScreenVideoAd fullScreenAd;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;



    public KsFullScreenVideoWrapper(Context ctx, AdSource parentAdSource, PositionConfigBean.PositionConfigItem sourceConfig, IAdListener adListener, AdWorkerParams adWorkerParams, String adType) {
        super(ctx, parentAdSource, sourceConfig, adListener, adWorkerParams, adType);

    }

    /**
     * 加载全屏视频广告
     */
    private void fetchBidToken() {

        // The request is built from the scene that createSceneBuilder returns, and the outcome
        // arrives asynchronously in onFullScreenVideoAdLoad or onError.
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(createSceneBuilder().build(), new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onFullScreenVideoResult(List<KsFullScreenVideoAd> adList) {

            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList) {
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                // Only the first ad is kept. A null list, an empty list or a null first element is
                // handled as a failed load.
                if (adList != null && adList.size() > 0 && adList.get(0) != null) {

                    fullScreenAd = adList.get(0);

                    // The price is reported only when it is positive, and it is divided by 100, so
                    // an eCPM of 1500 is passed on as 15.0. A zero or negative value leaves the
                    // previous price unchanged.
                    if (fullScreenAd.getECPM() > 0) {
                        setCurADSourceEcpmPrice(fullScreenAd.getECPM() / 100.0);
                    }

                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    // An empty result hands control to the next source and records a failure, just
                    // as the error callback does.
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);

                // The SDK error code and message are joined into the failure record, so they can
                // be traced later.
                loadNext();
                loadFailStat(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);

            }
        });
    }

    @Override
    protected void startLoad() {
        // The load starts only through runWhenSdkReady, not directly.
        runWhenSdkReady(() -> {
            fetchBidToken();
        });
    }

    /**
     * 是否支持直传价格
     */
    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    protected void doShow(Activity activity) {

        // Playback needs a loaded ad that the SDK still reports as enabled, plus a non-null
        // activity. Any other case falls through to the failure report below.
        if (fullScreenAd != null && fullScreenAd.isAdEnable()) {
            if (activity != null) {

                fullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onVideoPlayEnd() {
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                    }

                    @Override
                    public void onVideoPlayError(int code, int extra) {
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);

                    }

                    @Override
                    public void onPageDismiss() {
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        // Each dismissal reports reward finish first and then close.
                        if (adListener != null) {
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoPlayStart() {
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }

                    }

                });

                KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                        .showLandscape(false)
                        .build();
                
                // 0 keeps the SDK default, 1 mutes the video
                if (mutedConfig != 0) {
                    // Any value other than 0 or 1, for example 2, turns sound on explicitly.
                    config.setVideoSoundEnable(mutedConfig != 1);
                }

                fullScreenAd.showFullScreenVideoAd(activity, config);
                // Returning here keeps a successful show from also reaching the failure report
                // below.
                return;
            }
        }
        showFailStat("ad expired or no activity");
        if (adListener != null) {
            adListener.onAdShowFailed();
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // getClass throws a NullPointerException if no ad was loaded. getDeclaredField looks only
        // at the runtime class and not at its superclasses, so a missing field raises
        // NoSuchFieldException, and a value that is not an AdInfo raises ClassCastException. Each
        // of these exceptions passes to the caller.
        Class  c = fullScreenAd.getClass();
        Field adInfoField = c.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        adInfoField.setAccessible(true);
        return (AdInfo) adInfoField.get(fullScreenAd);
    }
}
