/*
 * Loads one native express ad for a banner slot through the ad SDK and relays load, exposure,
 * click and close to the worker's IAdListener. When the load succeeds it stores the ad view,
 * applies its ECPM, and later sends the bidding win or loss notice. doShow renders the view into
 * the banner container from AdWorkerParams and destroys it once it is removed. Advertiser
 * information comes from reading the ad view's internal fields by reflection, so it only works
 * after a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

public class AdType10Loader extends RewardVideoLoader {
    /**
     * Null until onADLoaded gets a non-empty list. Bidding notices, show, destroy and advertiser
     * extraction all use it, and most of them do nothing while it is null.
     */
    private NativeExpressADView adView;

    /**
     * Needs adView to be loaded: the reflection walk calls getClass on it and throws if it is
     * null.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {

        return extractAdInfoJson();
    }

    public AdType10Loader(Context ctx, AdSource config, PositionConfigBean.PositionConfigItem posItem, IAdListener adListener, AdWorkerParams params, String requestId) {
        super(ctx, config, posItem, adListener, params,requestId);
    }

    @Override
    protected void loadAd() {

        // SDK callbacks move the load chain forward on failure and forward ad events to adListener
        // when one is set.
        NativeExpressAD.NativeExpressADListener listener = new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {

                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty result counts as no fill: the next source is tried and
                // loadSucceed stays false.
                if (adList == null || adList.isEmpty()) {
                    loadNext();
                    return;
                }
                // loadAD(1) asks for one ad, so only the first entry is kept.
                adView = adList.get(0);
                AdData adData = adView.getBoundData();
                // The price is applied only when the view has bound data, so a load without it
                // still succeeds with no ECPM.
                if (adData != null){
                    applyEcpmPrice(adData.getECPM(), adData.getECPMLevel());
                }
                // The success flag is set before adListener hears about it, so anything that
                // checks the flag inside onAdLoaded already sees true.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onNoAD(AdError adError) {
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // On failure, the failed request is recorded first, then the next source is tried,
                // and last the failure stat joins the SDK's error code and message.
                AdType10Loader.this.sendRequest("", 0, 3);
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
            }


        };

        // Prefers the activity when there is one and falls back to the application context
        // otherwise.
        ContextWrapper ctx = application;
        if (activity != null){
            ctx = activity;
        }
        // The width in dp defaults to 320. If a banner container is given, its inner width (width
        // minus left and right padding) is converted from px to dp. For example, 1080 px with no
        // padding at density 3 gives 360 dp.
        int bannerWidth = 320;
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup viewGroup = params.getBannerContainer();
            int width = viewGroup.getWidth() - viewGroup.getPaddingLeft() - viewGroup.getPaddingRight();
            // A container that has not been laid out yet measures 0 or less, so the 320 default is
            // kept.
            if (width > 0) {
                bannerWidth = SizeUtils.px2dp(width);
            }
        }

        NativeExpressAD nativeexpressad = null;
        // Uses the four-argument constructor when there is no bidding token and passes the token
        // otherwise.
        if (TextUtils.isEmpty(mToken)){
             nativeexpressad = new NativeExpressAD(ctx, new ADSize(bannerWidth, ADSize.AUTO_HEIGHT), positionId, listener);
        }else {
             nativeexpressad = new NativeExpressAD(ctx, new ADSize(bannerWidth, ADSize.AUTO_HEIGHT), positionId, listener, mToken);
        }
        // Autoplay policy 0 and autoplay muted are set before the load, so the video option
        // applies to the ad that is returned.
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true)
                .build();
        nativeexpressad.setVideoOption(videoOption);
        nativeexpressad.loadAD(1);

    }

    /**
     * Sends the winning price to the SDK only if an ad view was loaded.
     */
    @Override
    protected void handleBiddingWin() {
        if (adView != null){
            adView.sendWinNotification(mWinNoticePrice);
        }
    }


    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    /**
     * Logs and sends the winner's source and price to the SDK, with 1 as the loss reason, only
     * when an ad view exists.
     */
    @Override
    protected void reportBiddingLoss(String winnerSource, int winnderPrice) {
        if (adView != null){
            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerSource + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnderPrice);
            adView.sendLossNotification(winnderPrice, 1, winnerSource);
        }
    }

    /**
     * Shows only an ad view that has no parent yet, so calling show again does not add it twice.
     * Without AdWorkerParams or a banner container nothing is shown.
     */
    @Override
    protected void doShow(Activity activity) {
        if (adView != null) {
            if (adView.getParent() == null) {
                if (params == null) {
                    return;
                }
                ViewGroup bannerContainer = params.getBannerContainer();
                if (bannerContainer != null) {
                    // Rendering is started before the view is attached to its centered wrapper.
                    adView.render();
                    FrameLayout.LayoutParams adLayoutParams = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    // A new FrameLayout filling the container width centers the ad, which is
                    // wrap-content, horizontally.
                    FrameLayout adContainer = new FrameLayout(activity);
                    adLayoutParams.gravity = Gravity.CENTER;
                    bannerContainer.addView(adContainer, adLayoutParams);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.CENTER;
                    adContainer.addView(adView, params);
                    // destroy the ad view once it is removed from its container
                    ViewRemoveWatcher.watchChildRemoval(adContainer, adView, () -> destroyAdView());
                }
            }
        }
    }

    /**
     * Destroys the loaded ad view if there is one; the removal watcher in doShow calls it.
     */
    private void destroyAdView(){
        if (adView != null){
            adView.destroy();
        }
    }

    // walks the SDK's internal objects by reflection to reach the raw ad info JSON
    protected JSONObject extractAdInfoJson() throws Throwable{
        // The walk goes down three nested objects from the ad view by field name. Any missing or
        // null field along the way throws, and the caller of getAdvertisersInformation gets that
        // throw.
        Object wrapped = ReflectUtil.getFieldValue(adView, adView.getClass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object nested = ReflectUtil.getFieldValue(wrapped, wrapped.getClass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object innermost = ReflectUtil.getFieldValue(nested, nested.getClass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last field is looked up on the superclass of the innermost object and cast to
        // JSONObject.
        JSONObject jsonObject = (JSONObject) ReflectUtil.getFieldValue(innermost, innermost.getClass().getSuperclass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        return jsonObject;
    }
}
