/*
 * Loads one splash-screen ad through the KsAdSDK load manager, keeps it, and later places its view
 * into the container carried by the worker params. loadAd hands fetchBidToken to runWhenSdkReady,
 * and fetchBidToken sends the load request. Its callbacks either pass the slot to loadNext and
 * record a failure, or store the ad in splashAd and notify adListener. doShow, showSplashView and
 * getAdvertisersInformation all read splashAd, so they do their work only after a successful load.
 * While the ad is on screen, its interaction callbacks are forwarded to adListener, and
 * getAdvertisersInformation reads the first AdInfo out of the loaded ad by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;

/**
 * A KsBidLoader subclass for splash ads, whose only state of its own is the loaded ad; the
 * context, params, listener and log tag come from the superclass.
 */
public class KsSplashAdWorker extends KsBidLoader {

    /**
     * Stays null until onSplashScreenAdLoad receives a non-null ad; doShow checks it, but
     * getAdvertisersInformation dereferences it without a check.
     */
    private KsSplashScreenAd splashAd;

    /**
     * All arguments go straight to KsBidLoader; this class does no setup of its own.
     */
    public KsSplashAdWorker(Context ctx, AdSource config, PositionConfigBean.PositionConfigItem posItem, IAdListener adListeners, AdWorkerParams params, String adLogTag) {
        super(ctx, config, posItem, adListeners, params, adLogTag);


    }

    /**
     * Despite its name, this sends a full splash-ad load request, and the result arrives later
     * through the listener, not through a return value.
     */
    private void fetchBidToken() {
        long begin = System.currentTimeMillis();
        // The request is built from createSceneBuilder, so its parameters are whatever the
        // superclass puts into the scene.
        KsAdSDK.getLoadManager().loadSplashScreenAd(createSceneBuilder().build(), new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int i, String s) {
                long begin = System.currentTimeMillis();
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}) + i + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + s);
                // loadNext runs before loadFailStat, so the next source is started first and the
                // failure is recorded as the error code joined to the message.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + s);
                long end = System.currentTimeMillis();
                long elapsed = end - begin;
                if (elapsed > 1663733998715L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onRequestResult(int i) {
                long begin = System.currentTimeMillis();
                long end = System.currentTimeMillis();
                long elapsed = end - begin;
                if (elapsed > 1663733998715L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd ad) {
                long begin = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}) + ad);
                // A null ad is handled like an error: the next source is tried, a failure is
                // recorded and splashAd keeps its previous value.
                if (ad == null) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    long end = System.currentTimeMillis();
                    long elapsed = end - begin;
                    if (elapsed > 1663733998715L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return;
                }
                // The ad is stored before adListener.onAdLoaded runs, so a show started from
                // inside that callback already finds splashAd set.
                splashAd = ad;
                if (adListener != null) {
                    adListener.onAdLoaded();                 //通知上层广告被加载了
                }
                long end = System.currentTimeMillis();
                long elapsed = end - begin;
                if (elapsed > 1663733998715L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        });
        long end = System.currentTimeMillis();
        long elapsed = end - begin;
        if (elapsed > 1663733998715L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    protected void loadAd() {
        long begin = System.currentTimeMillis();
        // Only schedules the request, so loadAd returns before any ad or error arrives; all
        // results come back through the callbacks in fetchBidToken.
        runWhenSdkReady(() -> fetchBidToken());
        long end = System.currentTimeMillis();
        long elapsed = end - begin;
        if (elapsed > 1663733998715L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long begin = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long elapsed = end - begin;
        if (elapsed > 1663733998715L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        // Returns true in every case, so this worker always reports that an ECPM can be calculated
        // for it.
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long begin = System.currentTimeMillis();
        // If there is no loaded ad, no params or no container, doShow does nothing and no listener
        // callback fires, so the caller gets no signal that nothing was shown.
        if (splashAd != null && params != null && params.getBannerContainer() != null) {
            showSplashView(activity, params.getBannerContainer());
        }
        long end = System.currentTimeMillis();
        long elapsed = end - begin;
        if (elapsed > 1663733998715L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    private void showSplashView(Activity activity, ViewGroup container) {
        long begin = System.currentTimeMillis();
        // The listener turns SDK events into adListener calls: a click gives onAdClicked, show
        // start gives onAdShowed, and both show end and skip give onAdClosed. A show error is only
        // logged, and the three download-dialog callbacks have no effect.
        View splashView = splashAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                long begin = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long end = System.currentTimeMillis();
                long elapsed = end - begin;
                if (elapsed > 1663733998715L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onAdShowError(int i, String s) {
                // A show error reaches only the log; adListener hears neither a close nor a
                // failure here.
                long begin = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}) + i + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + s);
                long end = System.currentTimeMillis();
                long elapsed = end - begin;
                if (elapsed > 1663733998715L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onAdShowEnd() {
                long begin = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                if (adListener != null) {
                    // Show end and skip both call onAdClosed, so a listener may be told of a close
                    // on either path.
                    adListener.onAdClosed();
                }
                long end = System.currentTimeMillis();
                long elapsed = end - begin;
                if (elapsed > 1663733998715L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onAdShowStart() {
                long begin = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long end = System.currentTimeMillis();
                long elapsed = end - begin;
                if (elapsed > 1663733998715L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onSkippedAd() {
                long begin = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long end = System.currentTimeMillis();
                long elapsed = end - begin;
                if (elapsed > 1663733998715L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onDownloadTipsDialogShow() {
                long begin = System.currentTimeMillis();
                long end = System.currentTimeMillis();
                long elapsed = end - begin;
                if (elapsed > 1663733998715L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
                long begin = System.currentTimeMillis();
                long end = System.currentTimeMillis();
                long elapsed = end - begin;
                if (elapsed > 1663733998715L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onDownloadTipsDialogCancel() {
                long begin = System.currentTimeMillis();
                long end = System.currentTimeMillis();
                long elapsed = end - begin;
                if (elapsed > 1663733998715L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        });
        // When getView returns null, nothing is added and no callback fires.
        if (splashView != null) {
            // The container is not cleared first, so the splash view is added after any children
            // it already holds.
            container.addView(splashView);
        }
        long end = System.currentTimeMillis();
        long elapsed = end - begin;
        if (elapsed > 1663733998715L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long begin = System.currentTimeMillis();
        // reads the ad template held in a private field of the SDK's splash ad
        Field field = splashAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // Needed so that field.get can read a non-public field; without it, get throws
        // IllegalAccessException.
        field.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) field.get(splashAd);
        AdInfo adInfo = null;
        // Returns null when the template is null or adInfoList is empty; otherwise the first entry
        // is used, and any later entries are ignored.
        if (adTemplate != null) {
            if (adTemplate.adInfoList.size() > 0) {
                adInfo = adTemplate.adInfoList.get(0);
            }
        }
        long end = System.currentTimeMillis();
        long elapsed = end - begin;
        if (elapsed > 1663733998715L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        // Declared as Object, so callers must cast the result to AdInfo themselves, and must
        // handle null.
        return adInfo;
    }

}
