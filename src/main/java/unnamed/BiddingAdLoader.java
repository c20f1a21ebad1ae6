/*
 * Loads ads through the TTAdSdk, optionally after a server-to-server bid. In bidding mode
 * loadAfterInit asks S2SBiddingClient for a bid using the subclass token, keeps the returned
 * markup in bidAdm and passes the price and notice URL lists to notifyBidSuccess. Any failure is
 * moved to the UI thread, then starts the next loader, records a failure stat and sends loss
 * reports. createAdSlot later combines bidAdm, the screen or splash container size and optional
 * prime settings into the AdSlot for the request. Win and loss URL lists are held as JSON text and
 * parsed with fastjson when notices go out, each URL as its own request whose outcome is only
 * logged.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.config.AdConfigManager;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.csjcore.bidding.entry.S2SResultResponse;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Subclasses must supply getBiddingToken2 and may override configureSlotBuilder and getAdInstance;
 * inherited fields such as positionId, auctionPrice, winNoticeUrls, lossNoticeUrls, winnerLoader,
 * winnerPrice and isTimeOut are read here.
 */
public abstract class BiddingAdLoader extends AdLoader {

    /**
     * Bid markup from the S2S response; processResponse assigns it even when it turns out empty,
     * replaceBidPricePlaceholder writes the price into it, and createAdSlot attaches it only when
     * non-empty.
     */
    protected String bidAdm;
    /**
     * When true, createAdSlot calls supportRenderControl; nothing in this class assigns it, so it
     * stays false unless a subclass sets it.
     */
    protected boolean renderControl;

    /**
     * Passes everything straight to AdLoader; bidAdm starts null, so no bid is attached to a slot
     * until a bid response has been stored.
     */
    protected BiddingAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                              IAdListener adListener, AdWorkerParams params, String adSourceId) {
        super(context, source, positionConfigItem, adListener, params, adSourceId);
    }

    /**
     * Writes the auction price into the stored markup, then lets the superclass run its own
     * substitution, so bidAdm must already hold markup from processResponse.
     */
    @Override
    protected void replaceBidPricePlaceholder() {
        long startTime = System.currentTimeMillis();
        // Divides the raw auction price by 100000 in two steps: an auctionPrice of 150000 gives
        // 150000 / 1000.0 = 150.0, then 150.0 / 100.0 = 1.5, written as "1.5".
        double p = auctionPrice / 1000.0 / 100.0;
        // Every occurrence of the decoded token in the markup is replaced by that price text.
        bidAdm = bidAdm.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(p));
        super.replaceBidPricePlaceholder();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663734000275L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the request slot for positionId; the base fields are set first, then the subclass
     * hook, then render control, then the bid markup, then the splash size override.
     */
    protected AdSlot createAdSlot() {
        long startTime = System.currentTimeMillis();
        int appScreenWidth = ScreenUtils.getAppScreenWidth();
        int appScreenHeight = ScreenUtils.getAppScreenHeight();
        // Defaults are one ad, deep links allowed, orientation 1, an accepted image size equal to
        // the app screen, and the reward callback user id and extra data.
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(positionId).setSupportDeepLink(true).setAdCount(1)
                .setImageAcceptedSize(appScreenWidth, appScreenHeight).setUserID(makeRewardCallbackUserid())
                .setMediaExtra(makeRewardCallbackExtraData()).setOrientation(1);
        // The hook runs before render control and the bid are added, so an override sees a builder
        // without them.
        configureSlotBuilder(builder);
        if (renderControl) {
            builder.supportRenderControl();
        }
        // With no markup the slot carries no bid and is a plain request for positionId.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        // splash ads take the size of their container when it has been laid out
        if (getAdSourceType() == AdSourceType.SPLASH && params != null) {
            ViewGroup bannerContainer = params.getBannerContainer();
            // With no container the screen size set in the base fields stays in place.
            if (bannerContainer != null) {
                int width = bannerContainer.getWidth();
                int height = bannerContainer.getHeight();
                // A container not yet laid out reports 0 for a side, so a container of 1080 by 0
                // falls back to the screen size instead of a zero height.
                if (width > 0 && height > 0) {
                    builder.setImageAcceptedSize(width, height);
                } else {
                    builder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                }
            }
        }
        AdSlot slot = builder.build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663734000275L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slot;
    }

    /**
     * Adds prime rit and load sequence values from the inherited targetCSJPrimeId and
     * randomCsjSeqId when AdConfigManager enables them; otherwise the builder is left unchanged
     * and only a log line is written.
     */
    protected void configureSlotBuilder(AdSlot.Builder builder) {
        long startTime = System.currentTimeMillis();
        if (AdConfigManager.getInstance().isCsjPrimeRitEnabled()) {
            AppLogger.info(AD_LOG_TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + targetCSJPrimeId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + randomCsjSeqId);
            builder.setPrimeRit(targetCSJPrimeId).setAdloadSeq(randomCsjSeqId);
        } else {
            AppLogger.info(AD_LOG_TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663734000275L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Token sent to S2SBiddingClient; loadAfterInit calls it twice, once to check it is non-empty
     * and once to send it, so it needs to return the same value both times.
     */
    protected abstract String getBiddingToken2();

    /**
     * Creates a new TTAdNative from the SDK ad manager for this loader's context on every call;
     * nothing is cached.
     */
    protected TTAdNative createAdNative2() {
        long startTime = System.currentTimeMillis();
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663734000275L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adNative;
    }

    /**
     * Returns true for this class and for every subclass that does not override it.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663734000275L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Sends win notices only in bidding mode and only when winNoticeUrls holds text that parses as
     * a JSON array; each URL is requested unchanged, one request per entry, and both outcomes are
     * only logged.
     */
    @Override
    protected void sendBidNotices() {
        long startTime = System.currentTimeMillis();
        if (winNoticeUrls != null && isBiddingMode()) {
            List<String> urlList = JSON.parseArray(winNoticeUrls, String.class);
            if (urlList != null) {
                for (String url : urlList) {
                    BiddingAdLoader self = this;
                    ((NetRequest) NetRequest.requestBuilder(AdCoreConfig.getContext())
                            .url(url)
                            .success((Response.Listener<String>) response -> self.handleBidResponse(response))
                            .fail((Response.ErrorListener) error -> self.handleBidError(error))
                            .build()).request();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663734000275L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs a fixed debug message; the response body is not read.
     */
    private void handleBidResponse(String response) {
        long startTime = System.currentTimeMillis();
        AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663734000275L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs a fixed debug message; the error is not inspected.
     */
    private void handleBidError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663734000275L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends loss reports in bidding mode when lossNoticeUrls is present; handleLoadFailure also
     * calls it after this loader fails.
     */
    @Override
    protected void sendBiddingReports() {
        long startTime = System.currentTimeMillis();
        if (lossNoticeUrls != null && isBiddingMode()) {
            // the winning source type is reported under its own name
            String winnerName = "";
            // No winner, or a source type matching none of the six checks, leaves the name empty,
            // so the name token in each URL becomes an empty string.
            if (winnerLoader != null) {
                String sourceType = winnerLoader.getSource().getSourceType();
                if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    winnerName = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    winnerName = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    winnerName = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    winnerName = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    winnerName = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    winnerName = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
            // Null parse results send nothing; an empty array sends nothing either.
            List<String> urls = JSON.parseArray(lossNoticeUrls, String.class);
            if (urls != null) {
                for (String url : urls) {
                    // Three substitutions per URL, in order: one fixed token for a fixed value, a
                    // second for the winner price as String.valueOf text, then a third for the
                    // winner name.
                    String reportUrl = url.replace(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(winnerPrice))
                            .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), winnerName);
                    AppLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + String.valueOf(winnerPrice)
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerName);
                    BiddingAdLoader self = this;
                    ((NetRequest) NetRequest.requestBuilder(AdCoreConfig.getContext())
                            .url(reportUrl)
                            .success((Response.Listener<String>) response -> self.handleReportResponse(response))
                            .fail((Response.ErrorListener) error -> self.handleReportError(error))
                            .build()).request();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663734000275L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs a fixed debug message under a tag suffix; the response body is not used.
     */
    private void handleReportResponse(String response) {
        long startTime = System.currentTimeMillis();
        AppLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663734000275L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs a fixed debug message under a tag suffix; the error is not inspected.
     */
    private void handleReportError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        AppLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663734000275L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs the superclass handling first, then sends each loss URL with a single token replaced;
     * unlike sendBiddingReports it checks neither bidding mode nor winner data.
     */
    @Override
    protected void biddingS2sHadLoadGetNoAD() {
        long startTime = System.currentTimeMillis();
        super.biddingS2sHadLoadGetNoAD();
        //通知S2S竞价AD失败
        List<String> urls = JSON.parseArray(lossNoticeUrls, String.class);
        if (urls != null) {
            for (String url : urls) {
                // Only one fixed substitution is made here, so price and winner tokens in the URL
                // are sent unchanged.
                String reportUrl = url.replace(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + reportUrl);
                BiddingAdLoader self = this;
                ((NetRequest) NetRequest.requestBuilder(AdCoreConfig.getContext())
                        .url(reportUrl)
                        .success((Response.Listener<String>) response -> self.handleNoticeResponse(response))
                        .fail((Response.ErrorListener) error -> self.handleNoticeError(error))
                        .build()).request();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663734000275L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs a fixed debug message; the response is not read.
     */
    private void handleNoticeResponse(String response) {
        long startTime = System.currentTimeMillis();
        AppLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663734000275L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs a fixed debug message; the error is not inspected.
     */
    private void handleNoticeError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        AppLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663734000275L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * In bidding mode the ad load waits for the S2S bid result; otherwise startLoad runs at once.
     */
    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        if (isBiddingMode()) {
            // An empty or null token fails with code 504 without contacting the bidding server.
            if (TextUtils.isEmpty(getBiddingToken2())) {
                postLoadFailure(String.valueOf(504), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1663734000275L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // sceneAdId and positionId go with the token so the bid is tied to this placement.
            S2SBiddingClient.getInstance().requestBidding(getBiddingToken2(), sceneAdId, positionId,
                    new NetCallback<S2SResultResponse>() {
                @Override
                public void onSuccess(S2SResultResponse response) {
                    long startTime = System.currentTimeMillis();
                    // processResponse runs on the UI thread through ThreadUtils2, the same thread
                    // postLoadFailure uses.
                    ThreadUtils2.runOnUiThread(() -> processResponse(response));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1663734000275L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                private void processResponse(S2SResultResponse response) {
                    long startTime = System.currentTimeMillis();
                    // A response arriving after the loader has timed out is dropped: bidAdm is not
                    // touched and neither success nor failure is reported.
                    if (isTimeOut) {
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1663734000275L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                    // Assigned before the emptiness check, so a response without markup overwrites
                    // any earlier value with null or empty.
                    bidAdm = response.adm;
                    if (!TextUtils.isEmpty(bidAdm)) {
                        try {
                            // A null price throws NullPointerException and text such as "abc"
                            // throws NumberFormatException, both dropping to the failure path;
                            // "1.5" parses to 1.5.
                            Double price = Double.parseDouble(response.price);
                            List<String> winNoticeUrl = response.winNoticeUrl;
                            List<String> lossNoticeUrl = response.lossNoticeUrl;
                            // The URL lists are passed on as JSON text, the same form
                            // sendBidNotices and sendBiddingReports parse back into lists.
                            notifyBidSuccess(bidAdm, price, JSON.toJSONString(winNoticeUrl), JSON.toJSONString(lossNoticeUrl));
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1663734000275L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        } catch (Exception e) {
                            // an unreadable price is reported as a load failure below
                        }
                    }
                    // Reached for empty markup or an unreadable price; the server statusCode is
                    // passed as it is, and an empty desc is replaced by a fixed message.
                    String code = response.statusCode;
                    String desc = response.desc;
                    postLoadFailure(code, TextUtils.isEmpty(desc)
                            ? StringDecoder.decode(new byte[]{}, new byte[]{}) : desc);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1663734000275L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onFail(String errMsg) {
                    long startTime = System.currentTimeMillis();
                    postLoadFailure(String.valueOf(504), errMsg);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1663734000275L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } else {
            startLoad();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663734000275L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Every failure path goes through here, so handleLoadFailure runs on the UI thread whichever
     * thread reported the failure.
     */
    private void postLoadFailure(String errCode, String message) {
        long startTime = System.currentTimeMillis();
        BiddingAdLoader self = this;
        ThreadUtils2.runOnUiThread(() -> self.handleLoadFailure(errCode, message));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663734000275L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Ends a failed load unless the loader has already timed out.
     */
    private void handleLoadFailure(String errCode, String message) {
        long startTime = System.currentTimeMillis();
        // After a timeout nothing happens: no next loader, no stat and no report.
        if (isTimeOut) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663734000275L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The next loader starts first, then the failure stat with code and message joined by a
        // fixed separator, then loss reports, which send only in bidding mode with loss URLs
        // present.
        loadNext();
        loadFailStat(errCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
        sendBiddingReports();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663734000275L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Copies one request id from the map into both setCsjRequestId and setPlacementRequestId; a
     * null map, a missing key or a non-String value leaves both unchanged.
     */
    protected void setRequestIds(Map<String, Object> map) {
        long startTime = System.currentTimeMillis();
        if (map != null) {
            Object id = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (id instanceof String) {
                mStatisticsAdBean.setCsjRequestId((String) id);
                mStatisticsAdBean.setPlacementRequestId((String) id);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663734000275L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fills the statistics bean with advertiser app name, developer, package, description and
     * title taken from nested JSON in the advertiser information.
     */
    @Override
    protected void setAdvertisersEvent() {
        long startTime = System.currentTimeMillis();
        JSONObject csjExtra = null;
        try {
            // A result that is not a JSONObject throws ClassCastException, which the catch below
            // handles; a null result skips parsing.
            JSONObject object = (JSONObject) getAdvertisersInformation();
            if (object != null && object.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // The value under one key is itself JSON text and is parsed into csjExtra, with a
                // fixed fallback when the key holds nothing usable; invalid text throws
                // JSONException.
                csjExtra = new JSONObject(object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})));
                // Two fields of the outer object are copied into csjExtra so every advertiser
                // detail is read from one object in the finally block.
                csjExtra.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                csjExtra.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        } catch (Throwable e) {
            // On failure the concrete class of the ad instance is recorded, which is skipped while
            // getAdInstance returns null.
            AppLogger.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (getAdInstance() != null) {
                mStatisticsAdBean.setAdReflectionAbnormalClassName(getAdInstance().getClass().getName());
            }
        } finally {
            // The finally block runs even when a put above threw, so a csjExtra parsed before the
            // failure still fills the bean; optString with a null fallback leaves absent fields
            // null.
            if (csjExtra != null) {
                mStatisticsAdBean.setAdAppName(csjExtra.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdAppDeveloperName(csjExtra.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdAppPackageName(csjExtra.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdDesc(csjExtra.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdTitle(csjExtra.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663734000275L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null unless overridden, so setAdvertisersEvent records no class name when its
     * parsing fails.
     */
    protected Object getAdInstance() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663734000275L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
