/*
 * Loads and shows one interstitial ad through the KsAdSDK and reports its events to the shared ad
 * listener. startLoad waits for the SDK to be ready and then asks the SDK load manager for an
 * interstitial. On success the first ad is kept and an interaction listener is built that forwards
 * clicks, shows, closes and skips. On an error or an empty result, the next source is tried and
 * the failure is recorded. doShow and getAdvertisersInformation both depend on a loaded ad, so
 * they need a successful load first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

public class KsInterstitialAdapter extends KsBidLoader {


    /**
     * Null until onInterstitialAdLoad receives a non-empty list; it then holds the first ad from
     * that load.
     */
    private KsInterstitialAd ksInterstitialAd;

    public KsInterstitialAdapter(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sdkParseAdSourceId) {
        super(ctx, adSource , positionConfigItem, adListener, adWorkerParams, sdkParseAdSourceId);

    }

    private void fetchBidToken() {
        // The request is asynchronous: the outcome arrives only through one of this listener's
        // callbacks.
        KsAdSDK.getLoadManager().loadInterstitialAd(createSceneBuilder().build(), new KsLoadManager.InterstitialAdListener() {

            @Override
            public void onError(int errorCode, String msg) {
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // loadNext runs before loadFailStat, so the next source starts even if the
                // statistics call fails; the error code and message are recorded together.
                loadNext();
                loadFailStat(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
            }

            @Override
            public void onRequestResult(int adNumber) {
                // The count is only logged; whether the load succeeded is decided in
                // onInterstitialAdLoad.
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adNumber);
            }

            @Override
            public void onInterstitialAdLoad(List<KsInterstitialAd> list) {
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + list);
                // A null or empty list takes the same path as onError, so the chain still moves on
                // and adListener.onAdLoaded is never called.
                if (list == null || list.size() == 0) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                // Only the first ad is used; any further ads in the list are dropped.
                ksInterstitialAd = list.get(0);
                // Stored in a field so doShow can attach the same listener again before each show.
                adInteractionListener = new KsInterstitialAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow() {
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onPageDismiss() {
                        // Page and video events are only logged; none of them reach adListener.
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoPlayError(int errorCode, int extraCode) {
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + extraCode);
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoPlayStart() {
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onSkippedAd() {
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }
                };
                // The listener is attached before onAdLoaded fires, so a show started from that
                // callback already has it.
                ksInterstitialAd.setAdInteractionListener(adInteractionListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    protected void startLoad() {
        // Deferring to runWhenSdkReady keeps the request from reaching the SDK before it is
        // initialised.
        runWhenSdkReady(() -> {
            fetchBidToken();
        });
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads the SDK's private ad template field to reach the first ad info
        Field field = ksInterstitialAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The field is private in the SDK class. A missing field throws, and the error reaches the
        // caller through the declared Throwable. A null ksInterstitialAd also throws at getClass.
        field.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) field.get(ksInterstitialAd);
        AdInfo adInfo = null;
        // Returns null when the template is absent or its info list is empty; otherwise the first
        // entry is returned.
        if (adTemplate != null && adTemplate.adInfoList.size() > 0) {
            adInfo = adTemplate.adInfoList.get(0);
        }
        return adInfo;
    }

    /**
     * Assigned only in onInterstitialAdLoad, so it is null until a load succeeds.
     */
    private KsInterstitialAd.AdInteractionListener adInteractionListener;

    @Override
    protected void doShow(Activity activity) {
        // With no loaded ad or no activity, the call returns without showing anything or notifying
        // the listener.
        if (ksInterstitialAd == null || activity == null) {
            return;
        }
        KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder().build();
        ksInterstitialAd.setAdInteractionListener(adInteractionListener);
        // A mutedConfig of 0 keeps the SDK's default sound setting. A value of 1 turns sound off.
        // Any other value turns it on: for example, 2 gives setVideoSoundEnable(true).
        if (mutedConfig != 0) {
            videoPlayConfig.setVideoSoundEnable(!(mutedConfig == 1));
        }
        ksInterstitialAd.showInterstitialAd(activity, videoPlayConfig);
    }
}
