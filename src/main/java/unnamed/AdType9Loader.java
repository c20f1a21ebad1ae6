/*
 * Loads one banner ad through the com.qq.e banner SDK and connects it to the shared ad-loader
 * flow. loadAd needs an activity. It builds a listener, creates bannerView with or without a
 * bidding token, and starts the request. SDK callbacks then set the ECPM price and forward load,
 * show, click and close events to adListener, or move on to the next source on failure. doShow
 * attaches the view once and destroys the loader when the container drops it. Bidding win and loss
 * results go back to the SDK through the same view, and getAdvertisersInformation reads the ad
 * JSON out of that view by reflection.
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
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/**
 * Serves a banner while inheriting from RewardVideoLoader, which supplies activity, positionId,
 * mToken, mWinNoticePrice, params, adListener and the fail, stat and next-source helpers used
 * below.
 */
public class AdType9Loader extends RewardVideoLoader {

    /**
     * Stays null until loadAd gets past the activity check. doShow, handleBiddingWin,
     * reportBiddingLoss and destroy check it for null, but fetchAdInfo does not.
     */
    private UnifiedBannerView bannerView;
    /**
     * Latches after the first onNoAD, so the fallback and fail statistics run at most once per
     * instance. Nothing in this class resets it.
     */
    private boolean failed;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startMillis = System.currentTimeMillis();
        JSONObject result = fetchAdInfo();
        long elapsed = System.currentTimeMillis() - startMillis;
        // timing check whose threshold is never reached in practice
        if (elapsed > 1663734000304L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public AdType9Loader(Context context, AdSource adResource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, adResource, positionConfigItem, adListener, params, sceneAdId);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1663734000304L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void loadAd() {
        long startMillis = System.currentTimeMillis();
        // The SDK view is constructed with an Activity, so with none the loader gives up at once:
        // it logs, moves to the next source, records the failure, and shows a toast only in debug
        // mode.
        if (activity == null) {
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLogger.info(AD_LOG_TAG, msg);
            loadNext();
            loadFailStat(msg);
            if (AdCoreConfig.getInstance().isDebugMode()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + " " + msg, 0).show();
            }
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1663734000304L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        UnifiedBannerADListener bannerListener = new UnifiedBannerADListener() {

            @Override
            public void onNoAD(AdError error) {
                long startMillis = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorCode());
                if (!failed) {
                    // Sends a request with an empty string, 0 and 3 before handing over to the
                    // next source.
                    sendRequest("", 0, 3);
                    loadNext();
                    // The failure reason is the SDK error code and message joined by a separator.
                    loadFailStat(error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                    failed = true;
                }
                long elapsed = System.currentTimeMillis() - startMillis;
                if (elapsed > 1663734000304L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADReceive() {
                long startMillis = System.currentTimeMillis();
                // The price is read from the view before onAdLoaded fires, so listeners reacting
                // to the load already see this source's ECPM.
                applyEcpmPrice(bannerView.getECPM(), bannerView.getECPMLevel());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startMillis;
                if (elapsed > 1663734000304L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long startMillis = System.currentTimeMillis();
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - startMillis;
                if (elapsed > 1663734000304L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed() {
                long startMillis = System.currentTimeMillis();
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startMillis;
                if (elapsed > 1663734000304L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long startMillis = System.currentTimeMillis();
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startMillis;
                if (elapsed > 1663734000304L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLeftApplication() {
                long startMillis = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startMillis;
                if (elapsed > 1663734000304L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // TextUtils.isEmpty treats both null and "" as empty, so only a non-empty token selects
        // the token constructor. That constructor gets null for its fourth argument.
        if (TextUtils.isEmpty(mToken)) {
            bannerView = new UnifiedBannerView(activity, positionId, bannerListener);
        } else {
            bannerView = new UnifiedBannerView(activity, positionId, bannerListener, null, mToken);
        }
        // A refresh interval of 0 keeps the view on the one ad it loads, so the price set in
        // onADReceive keeps matching what is shown.
        bannerView.setRefresh(0);
        // Starts the asynchronous request. The result arrives only through bannerView's listener
        // callbacks above.
        bannerView.loadAD();
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1663734000304L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void handleBiddingWin() {
        long startMillis = System.currentTimeMillis();
        if (bannerView != null) {
            bannerView.sendWinNotification(mWinNoticePrice);
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1663734000304L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity act) {
        long startMillis = System.currentTimeMillis();
        if (bannerView != null && params != null && params.getBannerContainer() != null) {
            if (bannerView.getParent() == null) {
                params.getBannerContainer().addView(bannerView);
                // Once the container removes bannerView, the watcher calls destroy, which also
                // destroys the SDK view.
                ViewRemoveWatcher.watchChildRemoval(params.getBannerContainer(), bannerView,
                        this::destroy);
            }
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1663734000304L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void reportBiddingLoss(String reason, int winInfo) {
        long startMillis = System.currentTimeMillis();
        if (bannerView != null) {
            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + winInfo);
            bannerView.sendLossNotification(winInfo, 1, reason);
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1663734000304L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long startMillis = System.currentTimeMillis();
        super.destroy();
        AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (bannerView != null) {
            bannerView.destroy();
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1663734000304L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Walks a fixed chain of private fields, from bannerView down to a JSONObject, each step read
     * by ReflectUtil from the previous object. Every step assumes the previous value is non-null,
     * so calling this before loadAd, or getting a null link, ends in an exception rather than a
     * null result.
     */
    protected JSONObject fetchAdInfo() throws Throwable {
        long startMillis = System.currentTimeMillis();
        Object adWrapper = ReflectUtil.getFieldValue(bannerView, bannerView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // This field is declared two superclasses above the wrapper's runtime class, so the lookup
        // starts there.
        Object baseADInfo = ReflectUtil.getFieldValue(adWrapper, adWrapper.getClass().getSuperclass().getSuperclass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object sdkAdInfo = ReflectUtil.getFieldValue(baseADInfo, baseADInfo.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object uniJsonADInfo = ReflectUtil.getFieldValue(sdkAdInfo, sdkAdInfo.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Here the field sits on the direct superclass of the runtime class.
        Object jsonADAdInfo = ReflectUtil.getFieldValue(uniJsonADInfo, uniJsonADInfo.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object jsonMediaAdInfo = ReflectUtil.getFieldValue(jsonADAdInfo, jsonADAdInfo.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object jsonADExtInfo = ReflectUtil.getFieldValue(jsonMediaAdInfo, jsonMediaAdInfo.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object jsonADData = ReflectUtil.getFieldValue(jsonADExtInfo, jsonADExtInfo.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adDataRef = ReflectUtil.getFieldValue(jsonADData, jsonADData.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adData = ReflectUtil.getFieldValue(adDataRef, adDataRef.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last field is cast to JSONObject. A different type there throws ClassCastException
        // to the caller.
        JSONObject adJson = (JSONObject) ReflectUtil.getFieldValue(adData, adData.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1663734000304L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adJson;
    }
}
