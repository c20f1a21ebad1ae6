/*
 * Loads and shows an interaction ad through the SDK's TTAdNative and ad manager, inside the
 * BiddingAdLoader flow. loadAd requests the ad with the slot from createAdSlot. On failure it
 * logs, hands over to loadNext and records the failure. On success it stores the ad, then builds a
 * listener that forwards click, show and dismiss events to the caller's IAdListener, and finally
 * reports onAdLoaded. doShow relies on that stored ad and listener, so it does nothing until a
 * load has succeeded, and getBiddingToken2 supplies a bidding token for the same slot.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class InteractionAd extends BiddingAdLoader {

    /**
     * Set only in onInteractionAdLoad, so it stays null until a load succeeds, which keeps doShow
     * a no-op before then.
     */
    private TTInteractionAd interactionAd;
    /**
     * Built once per successful load and attached again in doShow, so every show reports its
     * events to the same adListener.
     */
    private TTInteractionAd.AdInteractionListener interactionListener;

    public InteractionAd(Context context, AdSource ad, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, ad, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }
    /**
     * Asks the ad manager for a bidding token built from the same slot that loadAd uses, passing
     * true and 2 as given, and returns the token unchanged.
     */
    @Override
    protected String getBiddingToken2() {
                       long startTime = System.currentTimeMillis();
                       String biddingToken = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 2);
                       long elapsed = System.currentTimeMillis() - startTime;
                       if (elapsed > 1663734000276L) {
                           System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                       }
                       return biddingToken;
                   }


    /**
     * The request is asynchronous: its result arrives later in one of the two callbacks below, so
     * code after loadInteractionAd cannot rely on interactionAd being set.
     */
    @Override
    protected void loadAd() {
                       long startTime = System.currentTimeMillis();
                       TTAdNative adNative = createAdNative2();
                       adNative.loadInteractionAd(createAdSlot(), new TTAdNative.InteractionAdListener() {
                           @Override
                           public void onError(int code, String message) {
                               long startTime = System.currentTimeMillis();
                               AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                               // Calling loadNext before recording the failure lets the next
                               // source start loading; the failure stat carries the error code
                               // joined with the message.
                               loadNext();
                               loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                               long elapsed = System.currentTimeMillis() - startTime;
                               if (elapsed > 1663734000276L) {
                                   System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                               }
                           }
                           @Override
                           public void onInteractionAdLoad(TTInteractionAd ad) {
                               long startTime = System.currentTimeMillis();
                               AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                               interactionAd = ad;
                               // Request ids are taken from the ad's media extra info right after
                               // it is stored, before any show can happen.
                               setRequestIds(interactionAd.getMediaExtraInfo());
                               // Downloads started from this ad are reported through an
                               // AdDownloadListener that is given this loader.
                               interactionAd.setDownloadListener(new AdDownloadListener(InteractionAd.this));
                               interactionListener = new TTInteractionAd.AdInteractionListener() {
                                   @Override
                                   public void onAdClicked() {
                                       long startTime = System.currentTimeMillis();
                                       AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                       // adListener may be null; in that case each forward is
                                       // skipped and the SDK event is only logged, here and in
                                       // onAdShow and onAdDismiss.
                                       if (adListener != null) {
                                           adListener.onAdClicked();
                                       }
                                       long elapsed = System.currentTimeMillis() - startTime;
                                       if (elapsed > 1663734000276L) {
                                           System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                       }
                                   }

                                   @Override
                                   public void onAdShow() {
                                       long startTime = System.currentTimeMillis();
                                       AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                                       if (adListener != null) {
                                           adListener.onAdShowed();
                                       }
                                       long elapsed = System.currentTimeMillis() - startTime;
                                       if (elapsed > 1663734000276L) {
                                           System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                       }
                                   }

                                   @Override
                                   public void onAdDismiss() {
                                       long startTime = System.currentTimeMillis();
                                       AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                       if (adListener != null) {
                                           adListener.onAdClosed();
                                       }
                                       long elapsed = System.currentTimeMillis() - startTime;
                                       if (elapsed > 1663734000276L) {
                                           System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                       }
                                   }
                               };
                               // Attached here and again in doShow, so events are delivered
                               // whether the ad is shown at once or later.
                               ad.setAdInteractionListener(interactionListener);
                               // onAdLoaded fires only after the ad, request ids, download
                               // listener and interaction listener are all set, so a caller that
                               // shows immediately finds everything ready.
                               if (adListener != null) {
                                   adListener.onAdLoaded();
                               }
                               long elapsed = System.currentTimeMillis() - startTime;
                               if (elapsed > 1663734000276L) {
                                   System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                               }
                           }
                       });
                       long elapsed = System.currentTimeMillis() - startTime;
                       if (elapsed > 1663734000276L) {
                           System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                       }
                   }

    /**
     * Shows only when a loaded ad and an activity are both present; otherwise it returns silently
     * and sends nothing to adListener.
     */
    @Override
    protected void doShow(Activity activity) { long startTime = System.currentTimeMillis();
        if(interactionAd != null && activity != null){
            interactionAd.setAdInteractionListener(interactionListener);
            interactionAd.showInteractionAd(activity);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663734000276L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
