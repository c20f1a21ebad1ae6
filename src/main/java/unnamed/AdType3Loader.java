/*
 * Loads a single unified interstitial ad from the qq.e SDK for one position, passes the SDK's
 * callbacks on to the shared IAdListener, and shows the ad later when asked. loadAd builds a
 * callback object and the UnifiedInterstitialAD, applies the mute option and starts the request.
 * onADReceive records the eCPM and marks the load as successful, while onNoAD hands control to the
 * next source through loadNext. The bidding notices, doShow and fetchAdInfoJson all use the same
 * interstitialAd, so they only act once loadAd has created it, and destroy releases both the base
 * state and the SDK object.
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
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class AdType3Loader extends RewardVideoLoader {

    private UnifiedInterstitialAD interstitialAd;

    public AdType3Loader(Context ctx, AdSource adParam, PositionConfigBean.PositionConfigItem adPositionParam, IAdListener listener, AdWorkerParams adWorkParams, String sceneAdId) {
        super(ctx,adParam,adPositionParam,listener,adWorkParams,sceneAdId);
    }

    @Override
    protected void loadAd () {
        // The SDK object cannot be built without an activity, so the load fails at once: it logs,
        // moves to the next source through loadNext, records the fail stat, and in debug builds
        // also shows a toast with the scene id.
        if (activity == null) {
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLogger.info(AD_LOG_TAG, msg);
            loadNext();
            loadFailStat(msg);
            if (AdCoreConfig.getInstance().isDebug()) {
                Toast.makeText(context,StringDecoder.decode(new byte[]{},
                        new byte[]{}) + sceneAdId + " " +  msg, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // The SDK calls these after loadAd returns; callbacks with empty bodies are events this
        // loader ignores.
        UnifiedInterstitialADListener interstitialADListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                // The price is applied before loadSucceed and onAdLoaded, so anything reacting to
                // the load already sees this ad's eCPM.
                applyEcpmPrice(interstitialAd.getECPM(),interstitialAd.getECPMLevel());
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onNoAD(AdError adError) {
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}) + adError.getErrorMsg() );
                // Reports the failed request with an empty id, price 0 and status 3, then falls
                // through to the next source and records the error code and message.
                sendRequest("", 0, 3);
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
            }

            @Override
            public void onADOpened() {
            }

            @Override
            public void onADExposure() {
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClicked() {
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }

            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClosed() {
                AppLogger.info(null, StringDecoder.decode(new byte[]{},
                        new byte[]{}) );
                if (adListener != null) {
                    adListener.onAdClosed();
                }

            }

            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onRenderFail() {

            }
        };

        // A null or empty mToken selects the plain constructor; otherwise the token is passed for
        // a bidding load, with null in the extra argument slot.
        if (TextUtils.isEmpty(mToken)) {
            interstitialAd = new UnifiedInterstitialAD(activity,positionId,interstitialADListener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity,positionId,interstitialADListener,null,mToken);
        }
        // The mute option is set before loadAD, so the request already carries the current
        // mutedConfig.
        applyVideoOption();
        interstitialAd.loadAD();
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // True tells the base class that this source reports its own eCPM through applyEcpmPrice.
        return true;
    }

    @Override
    protected void handleBiddingWin() {
        // interstitialAd is still null if loadAd never ran or returned early for a missing
        // activity, and then no notice is sent.
        if (interstitialAd != null) {
            interstitialAd.sendWinNotification(mWinNoticePrice);
        }
    }

    @Override
    protected void reportBiddingLoss(String winnerPlatformId, int winnerEcpm) {
        if (interstitialAd != null) {
            AppLogger.debug(AD_LOG_TAG,StringDecoder.decode(new byte[]{},
                    new byte[]{})
                    + getSource().getSourceType() + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerPlatformId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerEcpm);
            // Sends the winner's eCPM and platform id; the middle argument is always 1.
            interstitialAd.sendLossNotification(winnerEcpm, 1,winnerPlatformId);
        }
    }

    @Override
    protected void doShow(Activity act) {
        if (interstitialAd != null) {
            // The option is applied again at show time, so the show uses the mutedConfig value
            // current at that moment.
            applyVideoOption();
            interstitialAd.show(act);
        }
    }

    private void applyVideoOption() {
        // A mutedConfig of 0 leaves the SDK defaults untouched; 1 mutes both auto-play and the
        // detail page, and any other non-zero value, for example 2, gives isMuted false and sets
        // both to play with sound.
        if (interstitialAd != null && mutedConfig != 0) {
            boolean isMuted = mutedConfig == 1;
            VideoOption videoOption = new VideoOption.Builder().setAutoPlayMuted(isMuted).setDetailPageMuted(isMuted).build();
            interstitialAd.setVideoOption(videoOption);
        }
    }

    @Override
    public void destroy() {
        // Base state is torn down first, then the SDK ad; a loader that never created
        // interstitialAd skips the second step.
        super.destroy();

        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Any failure in the reflection walk propagates to the caller through the Throwable
        // clause.
        return fetchAdInfoJson();
    }

    // Follows a chain of the SDK's internal fields by reflection down to the ad's JSON data.
    protected JSONObject fetchAdInfoJson() throws Throwable  {
        // Each step reads one named private field from the previous object, starting two classes
        // above the interstitial's own class. A null at any step throws a NullPointerException on
        // the next getClass call, and the throws clause passes it up.
        Object delegate = ReflectUtil.getFieldValue(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object delegateImpl = ReflectUtil.getFieldValue(delegate, delegate.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adapter = ReflectUtil.getFieldValue(delegateImpl, delegateImpl.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adController = ReflectUtil.getFieldValue(adapter, adapter.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adData = ReflectUtil.getFieldValue(adController, adController.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adInfoHolder = ReflectUtil.getFieldValue(adData, adData.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last field is read from the holder's superclass and cast, so a value that is not a
        // JSONObject raises ClassCastException.
        return (JSONObject) ReflectUtil.getFieldValue(adInfoHolder, adInfoHolder.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
