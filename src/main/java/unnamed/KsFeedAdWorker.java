/*
 * Loads and shows a single feed ad through KsAdSDK on top of the KsBidLoader base class. requestAd
 * builds a one-ad scene sized to the banner container and passes the actual load to
 * runWhenSdkReady. The load callback then either hands off to loadNext and loadFailStat on
 * failure, or stores the ad, wires its event listener and reports onAdLoaded. doShow can place the
 * ad only after that success, since feedAd stays null until then. The stored ad is also read
 * reflectively to return its AdInfo.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

public class KsFeedAdWorker extends KsBidLoader {

    /**
     * Set only in onFeedAdLoad when the SDK returns a non-null first ad. It is null before that
     * and after a failed load, and doShow checks for this.
     */
    private KsFeedAd feedAd;
    /**
     * Kept in a field so doShow can attach the same listener again right before the view is added.
     */
    private KsFeedAd.AdInteractionListener interactionListener;

    public KsFeedAdWorker(Context ctx, AdSource loader, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String verSpName) {
        super(ctx, loader, positionConfigItem, adListener, params, verSpName);
    }

    @Override
    protected void requestAd() {
        long startTime = System.currentTimeMillis();
        KsScene.Builder builder = createSceneBuilder();
        // Requests exactly one ad, which matches onFeedAdLoad using only the first list entry.
        builder.adNum(1);
        // Width comes from the banner container. A width of 0, as a view reports before it has
        // been laid out, is not passed, so the builder keeps whatever width it already holds.
        if (params != null && params.getBannerContainer() != null) {
            int width = params.getBannerContainer().getWidth();
            if (width != 0) {
                builder.width(width);
            }
        }
        // The load is wrapped in a callback instead of being called directly. runWhenSdkReady
        // decides when it runs, so requestAd may return before any request is sent.
        runWhenSdkReady(() -> loadFeedAd(builder));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998713L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void loadFeedAd(KsScene.Builder builder) {
        long startTime = System.currentTimeMillis();
        // The result arrives in one of the two callbacks below. loadFeedAd itself returns right
        // after issuing the request.
        KsAdSDK.getLoadManager().loadConfigFeedAd(builder.build(), new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                long callbackStart = System.currentTimeMillis();
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // On an SDK error the next source is tried, and the failure is reported as the
                // error code and message joined with a decoded string.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1663733998713L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> list) {
                long callbackStart = System.currentTimeMillis();
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // An empty list, or one whose first item is null, takes the same failure path as
                // onError, so adListener never gets onAdLoaded for this attempt.
                if (list == null || list.size() <= 0 || list.get(0) == null) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    feedAd = list.get(0);
                    // The ad's video sound is switched off before anything is shown.
                    feedAd.setVideoSoundEnable(false);
                    // Maps SDK events onto the generic listener: a click becomes onAdClicked, a
                    // show becomes onAdShowed and a dislike becomes onAdClosed. The two download
                    // tips callbacks forward nothing.
                    interactionListener = new KsFeedAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            long eventStart = System.currentTimeMillis();
                            AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }

                            long eventElapsed = System.currentTimeMillis() - eventStart;
                            if (eventElapsed > 1663733998713L) {
                                System.out.println(eventElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdShow() {
                            long eventStart = System.currentTimeMillis();
                            AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }

                            long eventElapsed = System.currentTimeMillis() - eventStart;
                            if (eventElapsed > 1663733998713L) {
                                System.out.println(eventElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onDislikeClicked() {
                            long eventStart = System.currentTimeMillis();
                            AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }

                            long eventElapsed = System.currentTimeMillis() - eventStart;
                            if (eventElapsed > 1663733998713L) {
                                System.out.println(eventElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onDownloadTipsDialogShow() {
                            long eventStart = System.currentTimeMillis();
                            long eventElapsed = System.currentTimeMillis() - eventStart;
                            if (eventElapsed > 1663733998713L) {
                                System.out.println(eventElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {
                            long eventStart = System.currentTimeMillis();
                            long eventElapsed = System.currentTimeMillis() - eventStart;
                            if (eventElapsed > 1663733998713L) {
                                System.out.println(eventElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    };
                    feedAd.setAdInteractionListener(interactionListener);
                    // onAdLoaded is sent only after the ad and its listener are stored, so a
                    // caller that shows the ad from this callback finds both ready.
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }

                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1663733998713L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998713L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998713L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always reports that this loader supports eCPM calculation.
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // The parent check keeps the feed view from being added a second time, since Android's
        // addView throws IllegalStateException for a view that already has a parent. Nothing is
        // shown if the ad has not loaded, the activity is null, params is null or there is no
        // banner container.
        if (feedAd != null && activity != null && feedAd.getFeedView(activity).getParent() == null) {
            if (params != null && params.getBannerContainer() != null) {
                // The listener is set again so that events from the view being shown reach
                // adListener.
                feedAd.setAdInteractionListener(interactionListener);
                params.getBannerContainer().addView(feedAd.getFeedView(activity));
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998713L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // The SDK keeps the AdInfo in a private field, read it reflectively
        Field adInfoField = feedAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        adInfoField.setAccessible(true);
        // The cast assumes the field holds an AdInfo; any other type raises ClassCastException.
        AdInfo adInfo = (AdInfo) adInfoField.get(feedAd);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998713L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }
}
