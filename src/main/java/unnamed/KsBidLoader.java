/*
 * Loads an ad through KsAdSDK, optionally after a server-side bid. In bidding mode, loadAfterInit
 * gets a bid token from the SDK and sends it with positionId through AdBidApi. On a usable first
 * bid it stores the serialized response in bidResponse and reports the price through onBidSuccess;
 * outside bidding mode it goes straight to doLoad. Each failure goes through dispatchFail, which
 * moves on to the next source on the UI thread. Subclasses build scenes with createSceneBuilder,
 * which attaches bidResponse once it is set, and can guard SDK calls with runWhenSdkReady.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.VolleyRequest;

import java.util.HashMap;

public abstract class KsBidLoader extends AdLoader {

    /**
     * Serialized KsOriginResponse of the winning bid; createSceneBuilder adds it to scenes only
     * when it is non-empty.
     */
    protected String bidResponse;

    public KsBidLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem mPositionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String posId) {
        super(context, adSource, mPositionConfigItem, adListener, adWorkerParams, posId);

    }

    @Override
    protected void loadAfterInit() {


        if (isBiddingMode()) {
            String token = fetchBidToken();
            // A null token, returned when the SDK load manager is absent, is treated as a 504
            // failure without any network call.
            if (TextUtils.isEmpty(token)) {
                dispatchFail(String.valueOf(504), StringDecoder.decode(new byte[]{}, new byte[]{}));


                return;
            }
            AdBidApi.getInstance().requestBid(token, positionId, new NetCallback() {
                @Override
                public void onSuccess(Object result) {
                    // The cast throws if the callback delivers anything other than a BidResponse2.
                    onSuccess((BidResponse2) result);
                }

                public void onSuccess(BidResponse2 result) {
                    BidResponse2.KsOriginResponse oriRes = result.ksOriginResponse;
                    if (oriRes != null && oriRes.adBids != null && !oriRes.adBids.isEmpty()) {
                        // Only the first bid is used; a null response, a missing or empty bid
                        // list, or an empty ecpm all fall through to the 504 failure below.
                        BidResponse2.KsOriginResponse.AdBid adBid = oriRes.adBids.get(0);
                        if (!TextUtils.isEmpty(adBid.ecpm)) {
                            try {
                                adBid.bidEcpm = adBid.ecpm;
                                if (adBid.winNoticeUrl != null) {
                                    // Every occurrence of the decoded text in the win notice URL
                                    // is replaced with the raw ecpm string.
                                    adBid.winNoticeUrl = adBid.winNoticeUrl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), adBid.bidEcpm);
                                }
                                // ecpm is divided by 100 for the reported price, so "12345"
                                // becomes 123.45; a non-numeric ecpm throws here and is caught as
                                // a failed bid.
                                Double bidFinalPrice = Double.parseDouble(adBid.ecpm) / 100;
                                bidResponse = JSON.toJSONString(oriRes);
                                onBidSuccess(bidResponse, bidFinalPrice, adBid.winNoticeUrl, null);
                                return;
                            } catch (Exception e) {
                                // malformed bid data: treated as a failed bid below
                            }
                        }
                    }
                    dispatchFail(String.valueOf(504), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onFail(String error) {
                    dispatchFail(String.valueOf(504), error);
                }
            });
        } else {
            doLoad();
        }

    }

    /**
     * Runs the task synchronously on the caller's thread, but only when the SDK load manager
     * exists; otherwise it advances to the next source and records the failure.
     */
    protected void runWhenSdkReady(Runnable task) {

        if (KsAdSDK.getLoadManager() == null) {
            loadNext();
            loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        task.run();
    }


    /**
     * 发送上报请求
     */
    @Override
    protected void sendReportRequest() {
        if (reportUrl != null) {
            // The decoded text in reportUrl is replaced with the ECPM from getEcpmByProperty
            // before the request is sent.
            String url = reportUrl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(getEcpmByProperty()));
            AppLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            // Both the success and the failure callback only log, so a failed report does not
            // affect the load.
            VolleyRequest notice = (VolleyRequest) VolleyRequest.requestBuilder(AdCoreConfig.getContext())
                    .url(url)
                    .success(response -> handleResponse(response))
                    .fail(error -> handleVolleyError(error)).build();
            notice.request();
        }

    }

    private void handleResponse(String response) {
        AppLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void handleVolleyError(VolleyError error) {
        AppLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void onLoadComplete() {
    }

    @Override
    public boolean isSupportCalculateECPM() {

        return isBiddingMode();
    }

    /**
     * Posts to the UI thread so that loadNext and the statistics run there whichever network
     * thread reported the failure.
     */
    private void dispatchFail(String code, String msg) {
        ThreadUtils2.runOnUiThread(() -> handleFailure(code, msg));
    }

    private void handleFailure(String code, String msg) {
        // Once isTimeOut is set, a late failure is dropped and triggers neither loadNext nor
        // another failure stat.
        if (isTimeOut) {
            return;
        }
        loadNext();
        loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);

        onLoadComplete();
    }


    protected KsScene.Builder createSceneBuilder() {
        // positionId must be numeric; parseLong throws NumberFormatException otherwise.
        KsScene.Builder sceneBuilder = new KsScene.Builder(Long.parseLong(positionId));

        HashMap<String, String> extraParams = new HashMap<>();
        // The reward callback user id and the extra data travel together in one map attached to
        // the scene.
        String rewardUserId = makeRewardCallbackUserid();
        extraParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), rewardUserId);
        extraParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), makeRewardCallbackExtraData());
        sceneBuilder.rewardCallbackExtraData(extraParams);

        if (!TextUtils.isEmpty(bidResponse)) {
            sceneBuilder.setBidResponse(bidResponse);
        }
        return sceneBuilder;
    }

    private String fetchBidToken() {

        // The scene is built before any bid exists, so on a first load it carries no bid response.
        return KsAdSDK.getLoadManager() == null ? null :
                KsAdSDK.getLoadManager().getBidRequestToken(createSceneBuilder().build());
    }

    @Override
    protected void setAdvertisersEvent() {
        AdInfo adInfo;
        // Throwable is caught so that a value that is not an AdInfo only logs and skips the
        // statistics.
        try {
            adInfo = (AdInfo) getAdvertisersInformation();
        } catch (Throwable e) {
            e.printStackTrace();
            AppLogger.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (adInfo != null && adInfo.adBaseInfo != null) {
            // Developer and package name are recorded only when an app name exists; otherwise the
            // product name fills the app-name slot.
            if (!TextUtils.isEmpty(adInfo.adBaseInfo.appName)) {
                mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.appName);
                mStatisticsAdBean.setAdAppDeveloperName(adInfo.adBaseInfo.corporationName);
                mStatisticsAdBean.setAdAppPackageName(adInfo.adBaseInfo.appPackageName);
            } else {
                mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.productName);
            }
            mStatisticsAdBean.setAdDesc(adInfo.adBaseInfo.adDescription);
        }
    }
}
