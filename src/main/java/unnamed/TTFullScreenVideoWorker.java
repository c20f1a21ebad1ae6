/*
 * Wraps the SDK's full-screen video ad for a bidding loader. loadAd requests an ad asynchronously.
 * On success it stores the ad and builds an interaction listener that forwards show, click, close,
 * completion and skip events to the shared IAdListener and shows or hides the video tips overlay.
 * doShow later reattaches the listeners and displays the stored ad, and getAdvertisersInformation
 * reads extra JSON out of that ad, so both depend on a successful load first. destroy drops the
 * stored reference.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class TTFullScreenVideoWorker extends BiddingAdLoader{
    /**
     * Assigned only in onFullScreenVideoAdLoad and cleared in destroy, so it is null until a load
     * succeeds; doShow checks for that, while getAdExtraJson does not.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built once per successful load and kept so doShow can attach the same listener instance
     * again just before showing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Returns the stored ad's extra JSON from getAdExtraJson; any reflection failure propagates as
     * a Throwable, and calling this before a successful load fails on the null ad.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long total;
        long start = System.currentTimeMillis();
        JSONObject jsonObject = getAdExtraJson();

        total = System.currentTimeMillis() - start;
        if (total>1663734000285L){
            System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    /**
     * Hands every argument unchanged to BiddingAdLoader; the callbacks below read adListener,
     * params, sceneAdId, positionId and application from there.
     */
    public TTFullScreenVideoWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params , String adSourcePriority) {
        super(context,adSource, positionConfigItem,adListener,params, adSourcePriority);
    }


    /**
     * Asks the SDK ad manager for a bidding token built from the same slot that createAdSlot
     * supplies for loading, passing true and 8 as given, and returns it as received.
     */
    @Override
    protected String getBiddingToken2() {
        long total;

        long start = System.currentTimeMillis();
        String result = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 8);

        total = System.currentTimeMillis() - start;
        if (total>1663734000285L){
            System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Only starts the request: the method returns before any callback runs, and the outcome
     * arrives later on onError or onFullScreenVideoAdLoad.
     */
    @Override
    protected void loadAd() {
        long total;
        long start = System.currentTimeMillis();
        createAdNative2().loadFullScreenVideoAd(createAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                long total;
                long start = System.currentTimeMillis();
                AppLogger.error(AD_LOG_TAG, toString()+StringDecoder.decode(new byte[]{}, new byte[]{})+sceneAdId+ StringDecoder.decode(new byte[]{}, new byte[]{})+positionId+StringDecoder.decode(new byte[]{}, new byte[]{})+i +StringDecoder.decode(new byte[]{}, new byte[]{})+s);
                // loadNext is called before the failure statistic is recorded, so the loader moves
                // on first; the recorded reason is the SDK error code joined to its message.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);

                total = System.currentTimeMillis() - start;
                if (total>1663734000285L){
                    System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long total;
                long start = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, toString()+StringDecoder.decode(new byte[]{}, new byte[]{})+sceneAdId+ StringDecoder.decode(new byte[]{}, new byte[]{})+positionId);
                // Stored before anything else touches it, because every later step and doShow read
                // the field rather than the parameter.
                fullScreenVideoAd = ad;
                // Request ids are taken from the ad's media extra info before onAdLoaded fires, so
                // they are already set when the caller reacts to the load.
                setRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                // The download listener is bound to this worker here and bound again in doShow
                // before display.
                fullScreenVideoAd.setDownloadListener(new AdDownloadListener(TTFullScreenVideoWorker.this));
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener(){
                    @Override
                    public void onAdShow() {
                        long total;
                        long start = System.currentTimeMillis();
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+sceneAdId+ StringDecoder.decode(new byte[]{}, new byte[]{})+positionId);
                        if (adListener!=null){
                            adListener.onAdShowed();
                        }
                        // When params is null the tips overlay is shown with an empty string
                        // instead of the configured video tips.
                        TipsDisplay.getInstance(application).show(params!=null?params.getVideoTips():"");

                        total = System.currentTimeMillis() - start;
                        if (total>1663734000284L){
                            System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long total;
                        long start = System.currentTimeMillis();
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener!=null){
                            adListener.onAdClicked();
                        }

                        total = System.currentTimeMillis() - start;
                        if (total>1663734000284L){
                            System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long total;
                        long start = System.currentTimeMillis();
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener!=null){
                            // Each close reports onRewardFinish and then onAdClosed, whether or
                            // not onVideoComplete or onSkippedVideo came before it.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        // The tips overlay is dismissed both here and in onVideoComplete, so it is
                        // hidden as soon as playback ends and again when the ad closes.
                        TipsDisplay.getInstance(application).dismiss();

                        total = System.currentTimeMillis() - start;
                        if (total>1663734000284L){
                            System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long total;
                        long start = System.currentTimeMillis();
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener!=null){
                            adListener.onVideoFinish();
                        }
                        TipsDisplay.getInstance(application).dismiss();

                        total = System.currentTimeMillis() - start;
                        if (total>1663734000284L){
                            System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long total;
                        long start = System.currentTimeMillis();
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener!=null){
                            adListener.onSkippedVideo();
                        }

                        total = System.currentTimeMillis() - start;
                        if (total>1663734000284L){
                            System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // The listener is attached before onAdLoaded is sent, so a caller that shows at
                // once already has event forwarding in place.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if (adListener!=null){
                    adListener.onAdLoaded();
                }

                total = System.currentTimeMillis() - start;
                if (total>1663734000285L){
                    System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The no-argument cache callback only logs; the overload below that receives the ad
            // does no work, so caching never changes state or notifies the listener.
            @Override
            public void onFullScreenVideoCached() {
                long total;
                long start = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, toString()+StringDecoder.decode(new byte[]{}, new byte[]{}));

                total = System.currentTimeMillis() - start;
                if (total>1663734000285L){
                    System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                long total;

                long start = System.currentTimeMillis();
                total = System.currentTimeMillis() - start;
                if (total>1663734000285L){
                    System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        total = System.currentTimeMillis() - start;
        if (total>1663734000285L){
            System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected boolean isVideo() {
        long total;
        long start = System.currentTimeMillis();
        total = System.currentTimeMillis() - start;
        if (total>1663734000285L){
            System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always false for this format.
        return false;
    }

    @Override
    protected void doShow(Activity activity) {
        long total;
        long start = System.currentTimeMillis();
        // When no ad has loaded or the activity is null, nothing is shown and no listener callback
        // fires, so the caller gets no signal.
        if (fullScreenVideoAd!=null  && activity!=null) {
            fullScreenVideoAd.setDownloadListener(new AdDownloadListener(TTFullScreenVideoWorker.this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // Shown with the GAME_GIFT_BONUS scene constant and a null scene description.
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS,null);
        }

        total = System.currentTimeMillis() - start;
        if (total>1663734000285L){
            System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long total;
        long start = System.currentTimeMillis();
        // The superclass cleanup runs first, then the ad reference is dropped; afterwards doShow
        // does nothing, and getAdExtraJson fails on the null field.
        super.destroy();
        if (fullScreenVideoAd != null){
            fullScreenVideoAd = null;
        }

        total = System.currentTimeMillis() - start;
        if (total>1663734000285L){
            System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long total;
        long start = System.currentTimeMillis();
        // This worker reports INTERACTION as its source type.
        AdSourceType result = AdSourceType.INTERACTION;

        total = System.currentTimeMillis() - start;
        if (total>1663734000285L){
            System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // Reads the ad's extra JSON through a private field of the SDK ad object.
    protected JSONObject getAdExtraJson() throws Throwable {
        long total;

        long start = System.currentTimeMillis();
        // getDeclaredField only sees fields declared on the ad's exact runtime class, not
        // inherited ones, so a field name from StringDecoder that is absent there throws
        // NoSuchFieldException; setAccessible on the next line lets a private field be read.
        Field jsonExtraData = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        jsonExtraData.setAccessible(true);
        Object jsonExtraDataObj = jsonExtraData.get(fullScreenVideoAd);
        // The no-argument method is looked up on the field value's own runtime class and invoked
        // without setAccessible; a null field value throws NullPointerException here, and a result
        // that is not a JSONObject throws ClassCastException on the cast.
        Method getMeotd = jsonExtraDataObj.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject extraJson = (JSONObject) getMeotd.invoke(jsonExtraDataObj);

        total = System.currentTimeMillis() - start;
        if (total>1663734000285L){
            System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extraJson ;
    }
}
