/*
 * Adapts a full-screen video ad from the KsAdSDK load manager to the shared loader framework
 * inherited from KsBidLoader. startLoad hands fetchBidToken to runWhenSdkReady, and fetchBidToken
 * asks the SDK for ads and keeps the first valid one in fullScreenAd, or falls back through
 * loadNext and loadFailStat. doShow later plays that stored ad in portrait and turns each SDK
 * playback event into a call on adListener. getAdvertisersInformation reads a non-public field of
 * the same stored ad, so both doShow and it depend on a load having succeeded first.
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

import java.lang.reflect.Field;
import java.util.List;

public class KsFullScreenAdapter extends KsBidLoader {

    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;
    /**
     * Set only by a successful load callback and read by doShow and getAdvertisersInformation;
     * stays null until then.
     */
    private KsFullScreenVideoAd fullScreenAd;


    /**
     * Passes every argument unchanged to KsBidLoader, which provides adListener, AD_LOG_TAG,
     * loadNext and the stat helpers used below.
     */
    public KsFullScreenAdapter(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem mPositionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, adSource, mPositionConfigItem, adListener, adWorkerParams, requestId);
    }

    /**
     * Builds the request from the inherited createSceneBuilder and issues an asynchronous load, so
     * this method returns before any of the callbacks below run.
     */
    private void fetchBidToken() {
        long startTimeNano;
        startTimeNano = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(createSceneBuilder().build(), new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                long currentTimeNano = System.currentTimeMillis();
                // Logs the SDK error code and message before failing over.
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // Failure hands the request on through loadNext, then records the code and message
                // with loadFailStat.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);

                long elapsed = System.currentTimeMillis() - currentTimeNano;
                if (elapsed > 1663733998711L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoResult(List<KsFullScreenVideoAd> adList) {
                long currentTimeNano = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeNano;
                if (elapsed > 1663733998711L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList) {
                long currentTimeNano = System.currentTimeMillis();
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null list, an empty list or a null first element all count as a failed load;
                // with three ads returned, only index 0 is stored and the other two are dropped.
                if (adList != null && adList.size() > 0 && adList.get(0) != null) {
                    fullScreenAd = adList.get(0);
                    // The ad is stored even when no listener is attached, so a later doShow can
                    // still play it.
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                long elapsed = System.currentTimeMillis() - currentTimeNano;
                if (elapsed > 1663733998711L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTimeNano;
        if (elapsed > 1663733998712L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void startLoad() {
        long startTimeNano;
        startTimeNano = System.currentTimeMillis();
        // The load request is not sent directly but passed to the inherited runWhenSdkReady as a
        // method reference.
        runWhenSdkReady(this::fetchBidToken);
        long elapsed = System.currentTimeMillis() - startTimeNano;
        if (elapsed > 1663733998712L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTimeNano = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTimeNano;
        if (elapsed > 1663733998712L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always reports that eCPM can be calculated for this source, whatever was loaded.
        return true;
    }

    @Override
    protected boolean isVideo() {
        long startTimeNano = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTimeNano;
        if (elapsed > 1663733998712L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always marks this source as video, whatever was loaded.
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeNano;
        currentTimeNano = System.currentTimeMillis();
        // All three checks must pass to play: a stored ad, isAdEnable returning true and a
        // non-null activity; any one failing takes the show-failed path below.
        if (fullScreenAd != null && fullScreenAd.isAdEnable()  && activity != null) {
            KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder()
                    .showLandscape(false)
                    .build();
            // The listener is attached before showFullScreenVideoAd is called, so the events of
            // this playback are sent to adListener.
            fullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    long currentTimeNano = System.currentTimeMillis();
                    AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeNano;
                    if (elapsed > 1663733998712L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onPageDismiss() {
                    long currentTimeNano = System.currentTimeMillis();
                    AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        // Every dismissal reports onRewardFinish and then onAdClosed, in that
                        // order, even when the user skipped the video before it ended.
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeNano;
                    if (elapsed > 1663733998712L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    long currentTimeNano = System.currentTimeMillis();
                    AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                    long elapsed = System.currentTimeMillis() - currentTimeNano;
                    if (elapsed > 1663733998712L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    long currentTimeNano = System.currentTimeMillis();
                    AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onVideoFinish();
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeNano;
                    if (elapsed > 1663733998712L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    long currentTimeNano = System.currentTimeMillis();
                    AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The start of playback, not the call to show, is what reports the ad as
                    // shown.
                    if (adListener != null) {
                        adListener.onAdShowed();
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeNano;
                    if (elapsed > 1663733998712L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onSkippedVideo() {
                    long currentTimeNano = System.currentTimeMillis();
                    AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        // A skip is passed through as onSkippedVideo; the later dismissal still
                        // sends onRewardFinish and onAdClosed.
                        adListener.onSkippedVideo();
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeNano;
                    if (elapsed > 1663733998712L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // Starts playback in the given activity with the portrait config; the events above
            // then arrive from the SDK.
            fullScreenAd.showFullScreenVideoAd(activity, playConfig);

        } else {
            // One message covers all three failed checks, including a null fullScreenAd when no
            // load succeeded.
            showFailStat("ad expired or no activity");
            if (adListener != null) {
                adListener.onAdShowFailed();
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeNano;
        if (elapsed > 1663733998712L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTimeNano;
        currentTimeNano = System.currentTimeMillis();
        // Reads the SDK's internal ad info field via reflection
        Field localInfoField = fullScreenAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Lets the next line read the field even if it is declared private.
        localInfoField.setAccessible(true);
        // The cast throws ClassCastException if the field holds anything other than an AdInfo; a
        // null field value is returned as null.
        AdInfo localInfo = (AdInfo) localInfoField.get(fullScreenAd);
        long elapsed = System.currentTimeMillis() - currentTimeNano;
        if (elapsed > 1663733998712L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return localInfo;
    }
}
