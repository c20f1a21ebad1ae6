/*
 * Loads a reward-video ad source from the GDT SDK inside a bidding loader. It either requests a
 * server-to-server bid first or loads directly. When property is 5 and biddingMode is 1,
 * loadAfterInit sends the buyer id, app id and positionId to AdConfigRequest. On the UI thread it
 * then either stores the first bid through setS2sBidResult or falls back to loadNext, a failure
 * stat and a loss notice. In every other case it clears mToken and mEcpm and calls startLoad.
 * Later, sendWinNotice and sendRequest fill placeholders in mWinNoticeUrl and mLossNoticeUrl and
 * fire them, while the two abstract hooks handle bidding outcomes that are not S2S.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.IInteractionAdRender;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.gdtcore.GDTSource;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 优量汇广告加载器的公共逻辑，包括S2S竞价的请求与上报
 */
public abstract class RewardVideoLoader extends com.telmeno.core.adcore.ad.loader.BiddingAdLoader {
    /**
     * Placeholder tokens substituted into the notice URLs. sendWinNotice and sendRequest put the
     * price into INDEX_PLACEHOLDER, and sendRequest also puts the hashed winner source type into
     * NAME_PLACEHOLDER and the status code into COUNT_PLACEHOLDER.
     */
    private static final String INDEX_PLACEHOLDER = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String NAME_PLACEHOLDER = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String COUNT_PLACEHOLDER = StringDecoder.decode(new byte[]{}, new byte[]{});
    //当前激励视频的bidding竞价模式
    protected final int biddingMode = com.telmeno.core.adcore.ad.loader.config.AdConfigManager.getInstance().getBiddingMode();

    /**
     * Activity used to show the ad. It is resolved once in the constructor and may stay null,
     * which makes isSupportCache return false.
     */
    protected Activity activity;

    /**
     * Resolves the hosting activity from the given context and falls back to the current top
     * activity when the context does not lead to one.
     */
    public RewardVideoLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String positionId2) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId2);
        activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityUtils.getTopActivity();
        }
    }

    /**
     * Reports S2S mode from biddingMode alone. The S2S branches elsewhere in this class also
     * require property == 5.
     */
    @Override
    protected boolean isBiddingModeS2s() {
        long a = System.currentTimeMillis();
        boolean s = biddingMode == 1;
        long b = System.currentTimeMillis() - a;
        if (b > 1663734000303L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return s;
    }

    /**
     * 根据不同的竞价模式加载广告
     */
    @Override
    protected void loadAfterInit() {
        long a = System.currentTimeMillis();
//        property为5且biddingMode为1时走S2S竞价
        if (property == 5 && biddingMode == 1) {
            // The buyer id is fetched with an empty parameter map and must be obtained before the
            // bid request, because it is sent together with the app id from getAppId2 and
            // positionId.
            String buyerId = GDTAdSdk.getGDTAdManger().getBuyerId(new HashMap<>());
//            s2s bidding模式,广点通渠道的buyerID获得后就开始请求广告平台竞价。
            AdConfigRequest.getInstance().requestConfig(getAppId2(),
                    positionId, buyerId, new com.telmeno.core.base.net.NetCallback<BidResponse>() {
                        // The bid response is handed to the UI thread, so the timeout check and
                        // setS2sBidResult run on the main thread whatever thread delivers the
                        // callback.
                        @Override
                        public void onSuccess(BidResponse response) {
                            long a = System.currentTimeMillis();
                            ThreadUtils2.runOnUiThread(() -> {
                                long a123 = System.currentTimeMillis();
                                // If the loader has already timed out, a late bid is dropped
                                // without being stored or reported, so a finished load is not
                                // restarted.
                                if (isTimeOut) {
                                    long calcTime2 = System.currentTimeMillis() - a123;
                                    if (calcTime2 > 1663734000303L) {
                                        System.out.println(calcTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    return;
                                }
                                {
                                    String token = response.token;
                                    boolean isSucess = false;
                                    // Only the first seat bid and the first bid inside it are
                                    // used. Any further bids in the response are ignored.
                                    List<BidResponse.SeatBid> seatBids = response.seatBids;
                                    if (seatBids != null && !seatBids.isEmpty()) {
                                        List<BidResponse.SeatBid.Bid> bids = seatBids.get(0).bids;
                                        if (bids != null && !bids.isEmpty()) {
                                            BidResponse.SeatBid.Bid bid = bids.get(0);
                                            if (bid.price != null) {
                                                try {
                                                    // The bid price arrives as a string and is divided
                                                    // by 100, so "1250" becomes 12.5. A non-numeric
                                                    // price throws inside the try, leaves isSucess false
                                                    // and goes to the error path.
                                                    Double price = Double.parseDouble(bid.price) * 1.0 / 100.0;
                                                    long a456 = System.currentTimeMillis();
                                                    {
                                                        // Hands the token, the derived price and both notice
                                                        // URLs to the base loader before the success flag is
                                                        // set. An exception here also counts as no bid.
                                                        setS2sBidResult(token, price, bid.winNoticeUrl, bid.lossNoticeUrl);
                                                    }
                                                    long calcTime3 = System.currentTimeMillis() - a456;
                                                    if (calcTime3 > 1663734000303L) {
                                                        System.out.println(calcTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                    }
                                                    isSucess = true;
                                                } catch (Exception e) {
                                                }
                                            }
                                        }
                                    }

                                    // Reached for a null or empty seat list, an empty bid list, a
                                    // null price or a parse failure. The response's noBidReason is
                                    // used as the error type.
                                    if (!isSucess) {
                                        reportError(response.noBidReason, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }
                                long calcTime2 = System.currentTimeMillis() - a123;
                                if (calcTime2 > 1663734000303L) {
                                    System.out.println(calcTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            });
                            long calcTime = System.currentTimeMillis() - a;
                            if (calcTime > 1663734000303L) {
                                System.out.println(calcTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onFail(String s) {
                            long a = System.currentTimeMillis();
                            // Transport failures from the bid request are reported with the error
                            // type "504" and the callback's message.
                            reportError(String.valueOf(504), s);
                            long calcTime = System.currentTimeMillis() - a;
                            if (calcTime > 1663734000303L) {
                                System.out.println(calcTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        // Posts error handling to the UI thread. The onSuccess path is already on
                        // that thread and is simply posted again, so handleError always runs after
                        // the current UI task.
                        private void reportError(final String errorType, final String errorMsg) {
                            long a = System.currentTimeMillis();
                            ThreadUtils2.runOnUiThread(() -> handleError(errorType, errorMsg));
                            long calcTime = System.currentTimeMillis() - a;
                            if (calcTime > 1663734000303L) {
                                System.out.println(calcTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        // Does nothing once timed out. Otherwise it first calls loadNext so the
                        // next source can start, then records the failure stat, then sends the
                        // loss notice.
                        private void handleError(String errorType, String errorMsg) {
                            long a = System.currentTimeMillis();
                            if (isTimeOut) {
                                long calcTime2 = System.currentTimeMillis() - a;
                                if (calcTime2 > 1663734000303L) {
                                    System.out.println(calcTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return;
                            }
                            {
                                long a456 = System.currentTimeMillis();
                                {
                                    loadNext();
                                }
                                long calcTime3 = System.currentTimeMillis() - a456;
                                if (calcTime3 > 1663734000303L) {
                                    System.out.println(calcTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                            {
                                long a123 = System.currentTimeMillis();
                                {
                                    // The failure stat message is the error type and the error
                                    // message joined by a fixed separator.
                                    loadFailStat(errorType + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                                }
                                long calcTime4 = System.currentTimeMillis() - a123;
                                if (calcTime4 > 1663734000303L) {
                                    System.out.println(calcTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                            // Sends a loss notice with an empty source name, price 0 (which leaves
                            // the price placeholder empty) and CODE_FOUR. The request goes out
                            // only if a loss notice URL is held and the S2S conditions match.
                            sendRequest("", 0, StatusCodes.CODE_FOUR);
                            long calcTime2 = System.currentTimeMillis() - a;
                            if (calcTime2 > 1663734000303L) {
                                System.out.println(calcTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                        }
                    });
        } else {
            //非S2S模式，直接加载
            mToken = null;
            // Clearing the S2S token and price keeps applyEcpmPrice and the notices from using
            // results left over from an earlier S2S load.
            mEcpm = null;
            startLoad();
        }
        long calcTime = System.currentTimeMillis() - a;
        if (calcTime > 1663734000303L) {
            System.out.println(calcTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置当前广告源的ecpm价格
     */
    protected void applyEcpmPrice(int ecpm, String ecpmString) {
        // Picks the price in three cases. With property 5 and S2S it uses mEcpm and sets nothing
        // if that is null. With property 5 otherwise it divides ecpm by 100 unless ecpm is -1, so
        // 1500 becomes 15.0. In all other cases it parses ecpmString and leaves the price
        // unchanged when the string is null or not a number.
        long a = System.currentTimeMillis();
        if (property == 5) {
            if (biddingMode == 1) {
                if (mEcpm != null) {
                    setCurADSourceEcpmPrice(mEcpm);
                }

            } else if (ecpm != -1) {
                setCurADSourceEcpmPrice(ecpm * 1.0 / 100);
            }
        } else {
            try {
                setCurADSourceEcpmPrice(Double.valueOf(ecpmString));
            } catch (Exception ex) {
            }
        }

        long calcTime = System.currentTimeMillis() - a;
        if (calcTime > 1663734000303L) {
            System.out.println(calcTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long a = System.currentTimeMillis();
        // Lets AdSourceTypeHelper derive the source type from this loader instance.
        AdSourceType type = com.telmeno.core.adcore.ad.loader.AdSourceTypeHelper.getAdSourceType(this);
        long i = System.currentTimeMillis() - a;
        if (i > 1663734000303L) {
            System.out.println(i + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return type;
    }

    public String getAppId2() {
        long a = System.currentTimeMillis();
        // Casts the ad source to GDTSource to read its app id, so a source of any other type
        // throws ClassCastException here. The local named positionId holds the app id.
        String positionId = ((GDTSource) getSource()).getAppId();
        long i = System.currentTimeMillis() - a;
        if (i > 1663734000303L) {
            System.out.println(i + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return positionId;
    }

    /**
     * 只封装一种情况，Activity不为空，不然无法启动广告
     */
    @Override
    public boolean isSupportCache() {
        // Caching is allowed only when an activity was resolved, since the ad cannot be started
        // without one.
        long a = System.currentTimeMillis();
        boolean isSupport = activity != null;
        long i = System.currentTimeMillis() - a;
        if (i > 1663734000303L) {
            System.out.println(i + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return isSupport;
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender render) {
        long a = System.currentTimeMillis();
        // Wraps the native render in NativeAdRenderDecorator and returns the wrapper in place of
        // the original.
        NativeAdRenderDecorator nativeAdRenderDecorator = new NativeAdRenderDecorator(render);
        long i = System.currentTimeMillis() - a;
        if (i > 1663734000303L) {
            System.out.println(i + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return nativeAdRenderDecorator;
    }

    @Override
    protected IInteractionAdRender wrapperRender(IInteractionAdRender render) {
        long a = System.currentTimeMillis();
        // Wraps the interaction render in InteractionAdRenderWrapper and returns the wrapper in
        // place of the original.
        InteractionAdRenderWrapper nativeAdRenderDecorator = new InteractionAdRenderWrapper(render);
        long i = System.currentTimeMillis() - a;
        if (i > 1663734000303L) {
            System.out.println(i + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return nativeAdRenderDecorator;
    }


    /**
     * Builds the RewardVideoAD with the constructor that matches the mute setting and whether
     * verification params are present. Server-side verification options are attached in every
     * case.
     */
    protected RewardVideoAD createRewardVideoAd(
            Context ctx, String ticketID, RewardVideoADListener listener, String serverSideVerificationParams) {
        long a = System.currentTimeMillis();
        Boolean muted = null;
        // mutedConfig 0 leaves muted null so the SDK's own default is used. A value of 1 gives
        // false, and any other value gives true.
        if (mutedConfig != 0) {
            muted = (mutedConfig != 1);
        }
        RewardVideoAD ad;
        if (TextUtils.isEmpty(serverSideVerificationParams)) {
            if (muted == null) {
                ad = new RewardVideoAD(ctx, ticketID, listener);
            } else {
                ad = new RewardVideoAD(ctx, ticketID, listener, muted);
            }
        } else {
            if (muted != null) {
                ad = new RewardVideoAD(ctx, ticketID, listener, muted, serverSideVerificationParams);
            } else {
                // With verification params but no mute setting, the five-argument constructor
                // still needs a boolean, and true is passed.
                ad = new RewardVideoAD(ctx, ticketID, listener, true, serverSideVerificationParams);
            }
        }
        // The user id and custom data for the reward callback come from makeRewardCallbackUserid
        // and makeRewardCallbackExtraData and are set even when serverSideVerificationParams is
        // empty.
        ad.setServerSideVerificationOptions(new ServerSideVerificationOptions.Builder().setUserId(makeRewardCallbackUserid()).setCustomData(makeRewardCallbackExtraData()).build());
        long i = System.currentTimeMillis() - a;
        if (i > 1663734000303L) {
            System.out.println(i + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return ad;
    }

    /**
     * 获得广告相关信息，保存到统计对象中。
     */
    @Override
    protected void setAdvertisersEvent() {
        // Copies three top-level fields and two fields from a nested JSON string into a new
        // object, then fills mStatisticsAdBean from it. Missing keys become null.
        long a = System.currentTimeMillis();
        JSONObject jsonObject = null;
        try {

            // If the information is not a JSONObject, the cast throws and is caught below, and no
            // statistics fields are set.
            JSONObject advertisersInformation = (JSONObject) getAdvertisersInformation();
            if (advertisersInformation != null) {
                jsonObject = new JSONObject();

                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), advertisersInformation.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), advertisersInformation.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), advertisersInformation.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));

                // One field holds JSON as a string. When the key is missing, the given default
                // string is parsed. An invalid value throws JSONException after the first three
                // puts have already run.
                JSONObject nestedInfo = new JSONObject(advertisersInformation.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nestedInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nestedInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            AppLogger.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } finally {
            // Runs even after an exception, so fields put before the failure still reach the
            // statistics bean. For example, a bad nested string still leaves the first three
            // fields set.
            if (jsonObject != null) {

                mStatisticsAdBean.setAdAppName(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdAppDeveloperName(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdAppPackageName(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdDesc(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdTitle(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        }
        long i = System.currentTimeMillis() - a;
        if (i > 1663734000303L) {
            System.out.println(i + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    protected void biddingECPMWin(AdLoader adLoader) {
        long a = System.currentTimeMillis();
        // The base handling runs first. The subclass win hook is called only for client-side
        // bidding, and S2S wins are reported through sendWinNotice instead.
        super.biddingECPMWin(adLoader);
        if (isBiddingMode() && !isBiddingModeS2s()) {
            handleBiddingWin();
        }

        long i = System.currentTimeMillis() - a;
        if (i > 1663734000303L) {
            System.out.println(i + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long a = System.currentTimeMillis();
        super.biddingECPMLoss(adLoader);
        if (isBiddingMode() && !isBiddingModeS2s()) {
            // The loss reason is chosen by comparing the winning loader's source type with a fixed
            // string, and it is reported with mWinnerPrice.
            String reason = adLoader.getSource().getSourceType().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    ? StringDecoder.decode(new byte[]{}, new byte[]{})
                    : StringDecoder.decode(new byte[]{}, new byte[]{});
            reportBiddingLoss(reason, mWinnerPrice);
        }

        long i = System.currentTimeMillis() - a;
        if (i > 1663734000303L) {
            System.out.println(i + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    protected void sendWinNotice() {
        // Fires only when a win URL is held and property 5 with S2S is active. The price 0 empties
        // the placeholder, and 1200 becomes "1200".
        long a = System.currentTimeMillis();
        if (mWinNoticeUrl != null && property == 5 && biddingMode == 1) {
            // The filled URL overwrites the field, so a second call finds no placeholder left to
            // replace.
            mWinNoticeUrl = mWinNoticeUrl.replace(INDEX_PLACEHOLDER, mWinNoticePrice == 0 ? "" : String.valueOf(mWinNoticePrice));
            ((com.telmeno.core.base.net.NetRequest) com.telmeno.core.base.net.NetRequest.builder(com.telmeno.core.adcore.core.AdCoreConfig.getContext())
                    .url(mWinNoticeUrl)
                    .success((com.android.volley.Response.Listener<String>) response -> logResponse(response))
                    .fail((com.android.volley.Response.ErrorListener) error -> logVolleyError(error))
                    .build()).request();
        }

        long i = System.currentTimeMillis() - a;
        if (i > 1663734000303L) {
            System.out.println(i + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Logs a fixed message for the win notice response. The response body is not logged.
     */
    private void logResponse(String response) {
        long a = System.currentTimeMillis();
        AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long i = System.currentTimeMillis() - a;
        if (i > 1663734000303L) {
            System.out.println(i + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Logs a fixed message on win notice failure. The VolleyError is not logged and no retry
     * follows.
     */
    private void logVolleyError(VolleyError volleyError) {
        long a = System.currentTimeMillis();
        AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long i = System.currentTimeMillis() - a;
        if (i > 1663734000303L) {
            System.out.println(i + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    protected void sendLossNotice() {
        long a = System.currentTimeMillis();
        // Reports a loss by hashing the winning source's type, passing the winner's price and
        // CODE_ONE to sendRequest.
        sendRequest(HashUtils.hashString(mWinnerLoader.getSource().getSourceType()), mWinnerPrice, StatusCodes.CODE_ONE);
        long i = System.currentTimeMillis() - a;
        if (i > 1663734000303L) {
            System.out.println(i + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Fills three placeholders in the loss URL and sends it, but only for property 5 with S2S and
     * a non-null URL. For example, "ab12", 800 and 4 replace the name, price and status
     * placeholders, and a price of 0 replaces its placeholder with an empty string.
     */
    protected void sendRequest(String ecpmPresent, int lowerPrice, int status) {
        long a = System.currentTimeMillis();
        if (mLossNoticeUrl != null && property == 5 && biddingMode == 1) {
            // The replaced URL is written back to the field, so later calls cannot change values
            // that were already substituted.
            mLossNoticeUrl = mLossNoticeUrl.replace(INDEX_PLACEHOLDER, lowerPrice == 0 ? "" : String.valueOf(lowerPrice)).replace(NAME_PLACEHOLDER, ecpmPresent).replace(COUNT_PLACEHOLDER, String.valueOf(status));

            // Logs the fully substituted loss URL before the request goes out.
            AppLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + mLossNoticeUrl);
            ((com.telmeno.core.base.net.NetRequest) com.telmeno.core.base.net.NetRequest.builder(com.telmeno.core.adcore.core.AdCoreConfig.getContext())
                    .url(mLossNoticeUrl)
                    .success((com.android.volley.Response.Listener<String>) response -> logRequestMessage(response))
                    .fail((com.android.volley.Response.ErrorListener) error -> logRequestError(error))
                    .build()).request();
        }

        long i = System.currentTimeMillis() - a;
        if (i > 1663734000303L) {
            System.out.println(i + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Logs a fixed message for the loss notice response. The body is ignored.
     */
    private void logRequestMessage(String response) {
        long a = System.currentTimeMillis();
        AppLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long i = System.currentTimeMillis() - a;
        if (i > 1663734000303L) {
            System.out.println(i + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Logs a fixed message on loss notice failure. The VolleyError detail is not logged.
     */
    private void logRequestError(VolleyError volleyError) {
        long a = System.currentTimeMillis();
        AppLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long i = System.currentTimeMillis() - a;
        if (i > 1663734000303L) {
            System.out.println(i + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Called from biddingECPMLoss only in bidding mode that is not S2S, with the chosen reason and
     * the winner's price.
     */
    protected abstract void reportBiddingLoss(String reason, int lowerPrice);

    /**
     * Called from biddingECPMWin only in bidding mode that is not S2S, after the base win
     * handling.
     */
    protected abstract void handleBiddingWin();

    /**
     * Status values substituted into the loss URL's COUNT_PLACEHOLDER. Here CODE_ONE is sent by
     * sendLossNotice and CODE_FOUR by the S2S failure path.
     */
    public interface StatusCodes {

        int CODE_ONE = 1;

        int CODE_TWO = 2;

        int CODE_THREE = 3;

        int CODE_FOUR = 4;

        int CODE_FIVE = 5;

        int CODE_MINUS_ONE = -1;
    }
}
