/*
 * Loads a full-screen video ad through UnifiedInterstitialAD and reports it to the ad core as a
 * reward-video source. loadAd builds one SDK listener, creates the ad object (with or without
 * mToken), applies the mute option and starts the load. From then on the SDK callbacks drive the
 * flow: a received ad records its eCPM, sets loadSucceed and tells adListener, while no fill moves
 * the waterfall on through loadNext. The interstitialAd field is shared by showing, bidding win
 * and loss, the reflection-based JSON read and destroy, so these steps only act after loadAd has
 * created it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/**
 * 优量汇激励视频广告加载器
 */
public class AdType13Loader extends RewardVideoLoader {
    /**
     * Stays null until loadAd gets past the activity check. Most methods null-check it, but the
     * onADReceive callback and getAdJson assume it is already set.
     */
    private UnifiedInterstitialAD interstitialAd ;

    /**
     * Hands back the raw ad JSON from getAdJson unchanged, typed as Object. Any failure in the
     * reflection chain propagates as a Throwable to the caller.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();

        JSONObject result = getAdJson();
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1663734000308L) {
            System.out.println(currentTimeMillis2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    /**
     * Only forwards to RewardVideoLoader; the SDK object is not built here but in loadAd.
     */
    public AdType13Loader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    /**
     * Returns without building anything when there is no activity. Otherwise the result arrives
     * later through the listener callbacks, not through a return value.
     */
    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // The SDK object needs an activity, so without one the load fails at once: it logs, moves
        // to the next source, records the failure, and in debug mode shows a toast with sceneAdId.
        // interstitialAd is left untouched.
        if (activity == null){
            String errorInfo = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLogger.info(AD_LOG_TAG, errorInfo);
            loadNext(); // 继续请求其它广告
            loadFailStat(errorInfo);
            if(AdCoreConfig.getInstance().isDebugMode()){
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) +sceneAdId + " " + errorInfo, Toast.LENGTH_SHORT).show();
            }
            long currentTimeMillis4 = System.currentTimeMillis();
            if (currentTimeMillis4 - currentTimeMillis > 1663734000307L) {
                System.out.println(currentTimeMillis4 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The anonymous callbacks read the loader's fields when they fire. By then interstitialAd
        // already holds the object created below with this listener.
        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {
            @Override
            public void onNoAD(AdError adError) {
                long currentTimeMillis = System.currentTimeMillis();

                // On no fill it sends the request report, lets the next source load, and records
                // the failure with the error code placed before the message.
                sendRequest("", 0, 3);
                AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long currentTimeMillis2 = System.currentTimeMillis();
                if (currentTimeMillis2 - currentTimeMillis > 1663734000307L) {
                    System.out.println(currentTimeMillis2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADOpened() {
                long currentTimeMillis = System.currentTimeMillis();

                AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long currentTimeMillis4 = System.currentTimeMillis();
                if (currentTimeMillis4 - currentTimeMillis > 1663734000307L) {
                    System.out.println(currentTimeMillis4 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADReceive() {
                long currentTimeMillis = System.currentTimeMillis();

                AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The price and its level are applied before loadSucceed is set and before
                // onAdLoaded fires, so anything reacting to the load already has them.
                applyEcpmPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // The media listener is attached only once the ad has arrived, so no video events
                // are seen before that. Among these callbacks only onVideoComplete is passed on to
                // adListener; the others just log.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        long currentTimeMillis = System.currentTimeMillis();

                        AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long currentTimeMillis2 = System.currentTimeMillis();
                        if (currentTimeMillis2 - currentTimeMillis > 1663734000307L) {
                            System.out.println(currentTimeMillis2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoLoading() {
                        long currentTimeMillis = System.currentTimeMillis();

                        AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        long currentTimeMillis2 = System.currentTimeMillis();
                        if (currentTimeMillis2 - currentTimeMillis > 1663734000307L) {
                            System.out.println(currentTimeMillis2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoReady(long l) {
                        long currentTimeMillis = System.currentTimeMillis();

                        AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + l);
                        long currentTimeMillis2 = System.currentTimeMillis();
                        if (currentTimeMillis2 - currentTimeMillis > 1663734000307L) {
                            System.out.println(currentTimeMillis2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoStart() {
                        long currentTimeMillis = System.currentTimeMillis();

                        AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long currentTimeMillis2 = System.currentTimeMillis();
                        if (currentTimeMillis2 - currentTimeMillis > 1663734000307L) {
                            System.out.println(currentTimeMillis2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        long currentTimeMillis = System.currentTimeMillis();

                        AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long currentTimeMillis2 = System.currentTimeMillis();
                        if (currentTimeMillis2 - currentTimeMillis > 1663734000307L) {
                            System.out.println(currentTimeMillis2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long currentTimeMillis = System.currentTimeMillis();

                        AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Playing to the end is reported as onVideoFinish. The reward signal is
                        // sent separately, on close.
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        long currentTimeMillis2 = System.currentTimeMillis();
                        if (currentTimeMillis2 - currentTimeMillis > 1663734000307L) {
                            System.out.println(currentTimeMillis2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        long currentTimeMillis = System.currentTimeMillis();

                        // A null adError logs only the prefix; otherwise both the message and the
                        // code are appended.
                        AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + (adError != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() : ""));
                        long currentTimeMillis2 = System.currentTimeMillis();
                        if (currentTimeMillis2 - currentTimeMillis > 1663734000307L) {
                            System.out.println(currentTimeMillis2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageOpen() {
                        long currentTimeMillis = System.currentTimeMillis();

                        AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long currentTimeMillis2 = System.currentTimeMillis();
                        if (currentTimeMillis2 - currentTimeMillis > 1663734000307L) {
                            System.out.println(currentTimeMillis2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageClose() {
                        long currentTimeMillis = System.currentTimeMillis();

                        AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long currentTimeMillis2 = System.currentTimeMillis();
                        if (currentTimeMillis2 - currentTimeMillis > 1663734000307L) {
                            System.out.println(currentTimeMillis2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                long currentTimeMillis3 = System.currentTimeMillis();
                if (currentTimeMillis3 - currentTimeMillis > 1663734000307L) {
                    System.out.println(currentTimeMillis3 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoCached() {
                long currentTimeMillis = System.currentTimeMillis();

                AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long currentTimeMillis2 = System.currentTimeMillis();
                if (currentTimeMillis2 - currentTimeMillis > 1663734000307L) {
                    System.out.println(currentTimeMillis2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long currentTimeMillis = System.currentTimeMillis();

                // Exposure is what reports the ad as shown to adListener.
                AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long currentTimeMillis2 = System.currentTimeMillis();
                if (currentTimeMillis2 - currentTimeMillis > 1663734000307L) {
                    System.out.println(currentTimeMillis2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long currentTimeMillis = System.currentTimeMillis();

                // Clicks are passed straight through to adListener.
                AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long currentTimeMillis2 = System.currentTimeMillis();
                if (currentTimeMillis2 - currentTimeMillis > 1663734000307L) {
                    System.out.println(currentTimeMillis2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Leaving the application, render success and render failure are not passed on to
            // adListener.
            @Override
            public void onADLeftApplication() {
                long currentTimeMillis = System.currentTimeMillis();

                long currentTimeMillis2 = System.currentTimeMillis();
                if (currentTimeMillis2 - currentTimeMillis > 1663734000307L) {
                    System.out.println(currentTimeMillis2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed() {
                long currentTimeMillis = System.currentTimeMillis();

                // Every close reports onRewardFinish and then onAdClosed, whether or not
                // onVideoComplete fired before it.
                AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long currentTimeMillis2 = System.currentTimeMillis();
                if (currentTimeMillis2 - currentTimeMillis > 1663734000307L) {
                    System.out.println(currentTimeMillis2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderSuccess() {
                long currentTimeMillis = System.currentTimeMillis();

                long currentTimeMillis2 = System.currentTimeMillis();
                if (currentTimeMillis2 - currentTimeMillis > 1663734000307L) {
                    System.out.println(currentTimeMillis2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderFail() {
                long currentTimeMillis = System.currentTimeMillis();

                long currentTimeMillis2 = System.currentTimeMillis();
                if (currentTimeMillis2 - currentTimeMillis > 1663734000307L) {
                    System.out.println(currentTimeMillis2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }


        };

        // TextUtils.isEmpty treats null and "" alike, so either one selects the plain constructor.
        // A non-empty token uses the form that takes null as its fourth argument.
        if(TextUtils.isEmpty(mToken)){
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, listener);
        }else{
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, listener, null, mToken);
        }
        // applyVideoOption reads interstitialAd, so it has to run after the object is created and
        // before the load starts.
        applyVideoOption();
        interstitialAd.loadFullScreenAD();
        long currentTimeMillis5 = System.currentTimeMillis();
        if (currentTimeMillis5 - currentTimeMillis > 1663734000307L) {
            System.out.println(currentTimeMillis5 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A mutedConfig of 0 leaves the SDK defaults alone. A value of 1 mutes both auto-play and the
     * detail page. Any other nonzero value, for example 2, builds an option with both set to
     * false.
     */
    private void applyVideoOption() {
        long currentTimeMillis = System.currentTimeMillis();

        if (interstitialAd != null && mutedConfig != 0){
            boolean enableMutedPlay = mutedConfig == 1;
            VideoOption videoOption = new VideoOption.Builder()
                    .setAutoPlayMuted(enableMutedPlay)
                    .setDetailPageMuted(enableMutedPlay).build();
            interstitialAd.setVideoOption(videoOption);
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1663734000308L) {
            System.out.println(currentTimeMillis2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always true, because the eCPM is read from the SDK object in onADReceive.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();

        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1663734000308L) {
            System.out.println(currentTimeMillis2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Sends biddingEcpm as the winning price. It does nothing if no ad object was ever created.
     */
    @Override
    protected void handleBiddingWin() {
        long currentTimeMillis = System.currentTimeMillis();

        if(interstitialAd != null)
            interstitialAd.sendWinNotification(biddingEcpm);
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1663734000308L) {
            System.out.println(currentTimeMillis2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows the ad on the activity passed in, not on the loader's own activity field. It does
     * nothing silently if loadAd never created the ad object.
     */
    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();

        if(interstitialAd != null)
            interstitialAd.showFullScreenAD(activity);
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1663734000308L) {
            System.out.println(currentTimeMillis2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs the source type, positionId, s and price, then passes price and s to the SDK loss
     * notice. Nothing is sent if no ad object exists.
     */
    @Override
    protected void reportBiddingLoss(String s, int price) {
        long currentTimeMillis = System.currentTimeMillis();

        if (interstitialAd != null) {
            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + s + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            interstitialAd.sendLossNotification(price, 1, s);
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1663734000308L) {
            System.out.println(currentTimeMillis2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always true for this loader.
     */
    @Override
    protected boolean isVideo() {
        long currentTimeMillis = System.currentTimeMillis();

        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1663734000308L) {
            System.out.println(currentTimeMillis2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * The superclass is torn down first, then the SDK object is released if it was created.
     */
    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();

        super.destroy();
        if(interstitialAd != null)
            interstitialAd.destroy();
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1663734000308L) {
            System.out.println(currentTimeMillis2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * Reported as REWARD_VIDEO even though the SDK object is a full-screen interstitial.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();

        AdSourceType adSourceType = AdSourceType.REWARD_VIDEO;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1663734000308L) {
            System.out.println(currentTimeMillis2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    // Reads the ad's raw JSON data out of the SDK's internal objects by reflection
    protected JSONObject getAdJson() throws Throwable{
        long currentTimeMillis = System.currentTimeMillis();

        // Walks a chain of five private fields. The first is looked up on the grandparent class of
        // interstitialAd, the next three on each object's runtime class, and the last on the
        // superclass of the data object. A null anywhere along the chain throws at the following
        // getClass call, so this only makes sense after onADReceive.
        Object adConrtrollerImp = ReflectUtil.getFieldValue(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object unifiedInterstitialAdC = ReflectUtil.getFieldValue(adConrtrollerImp, adConrtrollerImp.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adDataContainer = ReflectUtil.getFieldValue(unifiedInterstitialAdC, unifiedInterstitialAdC.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object unifiedInterstitialADData = ReflectUtil.getFieldValue(adDataContainer, adDataContainer.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A ClassCastException is thrown if the final field holds anything other than a
        // JSONObject.
        JSONObject jSONObject = (JSONObject) ReflectUtil.getFieldValue(unifiedInterstitialADData, unifiedInterstitialADData.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1663734000308L) {
            System.out.println(currentTimeMillis2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jSONObject;
    }

}
