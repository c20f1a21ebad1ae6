/*
 * Loads one native unified ad through the ad SDK and wraps it, with an optional video option, in
 * NativeUnifiedAdWrapper stored in nativeAdData. doShow hands the wrapper a listener group and
 * renders through renderNativeInteraction. Bidding win and loss notices, resume and destroy are
 * all passed to the loaded ad. Advertiser information is read from the ad's internal fields by
 * reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

public class AdType11Loader extends RewardVideoLoader {
    /**
     * Set only when onADLoaded gets a non-empty list. Until then the bidding, resume and destroy
     * forwards do nothing, and advertiser extraction throws.
     */
    private NativeUnifiedADData nativeUnifiedAd;

    /**
     * Hands off to getAdJsonObject, so it can only work after a successful load.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject adJson = getAdJsonObject();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663734000305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adJson;
    }

    public AdType11Loader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem configItem, IAdListener listener, AdWorkerParams params, String appId) {
        super(context, adSource, configItem, listener, params, appId);
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // Failure moves the chain to the next source. Success builds the wrapper and tells
        // adListener.
        NativeADUnifiedListener adUnifiedListener = new NativeADUnifiedListener() {
            @Override
            public void onNoAD(AdError adError) {
                long startTime = System.currentTimeMillis();
                // The order on failure is: record the failed request, log the code and message,
                // try the next source, then report the failure stat.
                sendRequest("", 0, 3);
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1663734000305L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                long startTime = System.currentTimeMillis();
                // No fill is treated like a failure for the chain (loadNext), but no failure stat
                // is sent here.
                if (null == list || list.isEmpty()) {
                    loadNext();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1663734000305L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // loadData(1) asks for a single ad, so the first entry is the only one used.
                nativeUnifiedAd = list.get(0);
                applyEcpmPrice(nativeUnifiedAd.getECPM(), nativeUnifiedAd.getECPMLevel());
                // With mutedConfig 0 the wrapper gets a null option. Any value other than 0 or 1,
                // for example 2, builds an option with autoplay and detail-page muting both off.
                VideoOption videoOption = null;
                // 0 leaves the SDK default, 1 mutes the video
                if (mutedConfig != 0) {
                    boolean muted = mutedConfig == 1;
                    videoOption = new VideoOption.Builder()
                            .setAutoPlayMuted(muted)
                            .setDetailPageMuted(muted)
                            .build();
                }
                // The wrapper is given the same adListener, the scene id, the source type and the
                // position id.
                nativeAdData = new NativeUnifiedAdWrapper(nativeUnifiedAd, videoOption, sceneAdId, getSource().getSourceType(), positionId, adListener);
                // The success flag is set before onAdLoaded fires, so listeners see the ad as
                // loaded.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1663734000305L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };

        // Built on the application context, unlike the express loader, which prefers the activity.
        // The token variant is used only when mToken is non-empty.
        NativeUnifiedAD nativeUnifiedAD = TextUtils.isEmpty(mToken)
                ? new NativeUnifiedAD(application, positionId, adUnifiedListener)
                : new NativeUnifiedAD(application, positionId, adUnifiedListener, mToken);

        nativeUnifiedAD.loadData(1);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663734000305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663734000305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (nativeAdData != null) {
            // Puts a listener group around adListener on the wrapper. Its onAdShowed override
            // passes straight through to the group's own handling.
            nativeAdData.setAdListener(new AdListenerGroup(adListener, null) {
                @Override
                public void onAdShowed() {
                    long startTime = System.currentTimeMillis();
                    super.onAdShowed();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1663734000305L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // Runs even when nativeAdData is null; what happens then is up to renderNativeInteraction.
        renderNativeInteraction(activity);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663734000305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void handleBiddingWin() {
        long startTime = System.currentTimeMillis();
        if (nativeUnifiedAd != null) {
            nativeUnifiedAd.sendWinNotification(mWinNoticePrice);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663734000305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The base class resumes first, and then the loaded ad is resumed if there is one.
     */
    @Override
    protected void onResume() {
        long startTime = System.currentTimeMillis();
        super.onResume();
        if (nativeUnifiedAd != null) {
            nativeUnifiedAd.resume();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663734000305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Base cleanup runs before the loaded ad is destroyed.
     */
    @Override
    protected void onDestroy() {
        long startTime = System.currentTimeMillis();
        super.onDestroy();
        if (nativeUnifiedAd != null) {
            nativeUnifiedAd.destroy();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663734000305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs the winner and price, then sends the loss notice to the SDK with reason 1. Nothing is
     * sent when no ad was loaded.
     */
    @Override
    protected void reportBiddingLoss(String winSource, int winAdPrice) {
        long startTime = System.currentTimeMillis();
        if (nativeUnifiedAd != null) {
            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winSource + StringDecoder.decode(new byte[]{}, new byte[]{}) + winAdPrice);
            nativeUnifiedAd.sendLossNotification(winAdPrice, 1, winSource);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663734000305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 通过反射从广点通广告数据对象中取出JSON对象
     */
    protected JSONObject getAdJsonObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        Object gdtNativeUnifiedADData = ReflectUtil.getFieldValue(nativeUnifiedAd, nativeUnifiedAd.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object data = ReflectUtil.getFieldValue(gdtNativeUnifiedADData, gdtNativeUnifiedADData.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject adj = (JSONObject) ReflectUtil.getFieldValue(data, data.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663734000305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adj;
    }
}
