/*
 * Wraps one reward video ad from KsAdSDK for the ad core, turning SDK callbacks into IAdListener
 * events. startLoad waits for runWhenSdkReady, then fetchBidToken sends one load request. A loaded
 * ad is stored in rewardVideoAd and reported with onAdLoaded; an error or empty result goes to
 * loadNext and loadFailStat. doShow and getAdvertisersInformation both use the stored ad, so they
 * depend on a successful load coming first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

public class RewardVideoAdWorker3  extends KsBidLoader  {

    /**
     * Null until onRewardVideoAdLoad gets a usable ad, and written only there; a later successful
     * load replaces it.
     */
    private KsRewardVideoAd rewardVideoAd;

    public RewardVideoAdWorker3(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String proxyAdPlatform) {
        super(ctx, adSource,positionConfigItem,  adListener,  params,  proxyAdPlatform);
    }

    /**
     * The request is asynchronous: the method returns at once, and the outcome comes later through
     * exactly one of the listener's load callbacks.
     */
    private void fetchBidToken() {
        KsAdSDK.getLoadManager().loadRewardVideoAd(createSceneBuilder().build(), new KsLoadManager.RewardVideoAdListener() {

            @Override
            public void onError(int code, String msg) {
                AppLogger.error(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) +code +StringDecoder.decode(new byte[]{}, new byte[]{})+msg);
                // The next source is asked for before the failure stat is recorded; the stat text
                // joins the numeric code and the SDK message.
                loadNext();
                loadFailStat(code+StringDecoder.decode(new byte[]{}, new byte[]{})+msg);
            }

            @Override
            public void onRewardVideoResult(List<KsRewardVideoAd> adList) {

            }
            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> adList) {
                AppLogger.error(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first ad is kept. A null list, an empty list or a null first element is
                // handled like onError, so the load chain still moves on.
                if(adList != null && adList.size() > 0 && adList.get(0) != null){

                    rewardVideoAd = adList.get(0);
                    // adListener may be null, which is why every callback in this class checks it
                    // first.
                    if (adListener!=null)
                        adListener.onAdLoaded();
                } else {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

    }

    @Override
    protected void startLoad() {

        // Nothing is requested until the SDK reports ready and runs this lambda.
        runWhenSdkReady(() -> {fetchBidToken();});
    }

    @Override
    public boolean isSupportCalculateECPM()
    {
        return true;
    }

    @Override
    protected boolean isVideo(){
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        // isAdEnable rejects an ad the SDK no longer allows to be shown; a null ad, a disabled ad
        // or a null activity all take the failure branch below.
        if(rewardVideoAd != null && rewardVideoAd.isAdEnable() && activity != null){
            rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener!=null)
                        adListener.onAdClicked();
                }

                @Override
                public void onPageDismiss() {
                    AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener!=null) {
                        // Every dismissal sends onRewardFinish and then onAdClosed, whether or not
                        // onRewardVerify fired first.
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+code+StringDecoder.decode(new byte[]{}, new byte[]{})+extra);
                    // A playback error records a show failure but leaves rewardVideoAd set.
                    showFailStat(code+StringDecoder.decode(new byte[]{}, new byte[]{})+extra);
                    if (adListener!=null)
                        adListener.onAdShowFailed();
                }

                @Override
                public void onVideoPlayEnd() {
                    AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener!=null)
                        adListener.onVideoFinish();
                }

                @Override
                public void onVideoSkipToEnd(long l) {
                    AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener!=null)
                        adListener.onSkippedVideo();
                }

                @Override
                public void onVideoPlayStart() {
                    AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // onAdShowed is tied to the start of playback, not to the showRewardVideoAd
                    // call.
                    if (adListener!=null)
                        adListener.onAdShowed();
                }

                @Override
                public void onRewardVerify() {
                    AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener!=null)
                        adListener.onStimulateSuccess();
                }

                @Override
                public void onRewardStepVerify(int i, int i1) {
                }
            });

            // Playback is always requested in portrait.
            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder().showLandscape(false).build();

            // 0 leaves the SDK default, 1 turns the sound off
            if (mutedConfig != 0) {
                // For example, mutedConfig 2 gives setVideoSoundEnable(true), while 1 gives false.
                videoPlayConfig.setVideoSoundEnable(mutedConfig != 1);
            }

            rewardVideoAd.showRewardVideoAd(activity,videoPlayConfig);
        } else {
            showFailStat("ad expired or no activity");
            if (adListener!=null)
                adListener.onAdShowFailed();
        }

    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {

        // reads the SDK's private ad info field by reflection
        Field field = rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Without setAccessible, get would throw IllegalAccessException on a private field; that
        // exception, a missing field or a failed cast all leave through the throws clause.
        field.setAccessible(true);
        return (AdInfo) field.get(rewardVideoAd);
    }
}
