/*
 * Base class that loads and shows one ad from one platform source. Loaders are linked one after
 * another to form a fallback chain. load resets state, starts a main-thread timeout and makes sure
 * the source is initialized. It then runs the overridable loadAfterInit, startLoad, loadAd,
 * requestAd sequence; subclasses replace a step and report through adListener. Results are moved
 * to the main thread. A failure or timeout hands control to nextLoader, or tells the owning
 * AdWorker when the chain ends. loadNextCalled, loadSucceed and isTimeOut together make each
 * loader move on at most once and drop late platform callbacks. Bidding state is filled in by
 * onBidSuccess and by the win and loss notices from the AdWorker.
 */
package com.telmeno.core.adcore.ad.loader;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.ad.view.style.IInteractionAdRender;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.ad.view.style.NativeAdLayFactory;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import org.json.JSONObject;

import unnamed.AdReporter;
import unnamed.AdTrackerHub;
import unnamed.AppLogger;
import unnamed.BaseNativeAd;
import unnamed.ThreadUtils2;

/**
 * 一个广告源配置（某平台的某个广告 ID）的加载器，各平台各广告类型的加载器都继承它。
 * <p>
 * 加载器排成一条瀑布流链：{@link #load()} 初始化平台后调用 {@link #loadAfterInit()}；
 * 子类在平台回调失败时调用 {@link #loadNext()} 让链上的下一个加载器接着加载，
 * 并用 {@link #loadFailStat} 上报失败；超时后本加载器的迟到回调被忽略。
 * 加载成功经 {@link #adListener} 通知所属的 {@link AdWorker}，由它在竞价中选出胜者。
 */
public abstract class AdLoader {

    public static final String AD_LOG_TAG = "AdLoader";

    /** 未配置超时时间时的加载超时 */
    private static final long DEFAULT_TIMEOUT_MILLIS = 10_000L;

    /** 未配置缓存时长时的缓存时长（分钟） */
    private static final int DEFAULT_CACHE_EXPIRE_MINUTES = 30;

    /** 竞价广告源 */
    private static final int PROPERTY_BIDDING = 5;

    /**
     * Shared by all loaders for timeouts and debug toasts. removeCallbacks matches the exact
     * Runnable, so one loader never cancels another's timer.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    protected Context context;

    /**
     * Falls back to AdCoreConfig's application when context is null; the cast assumes
     * getApplicationContext returns the Application.
     */
    protected Application application;

    /** 本加载器所属的平台 */
    private final AdSource source;

    /**
     * May be null; every getter that reads it then falls back to 0 or to the default timeout and
     * cache lifetime.
     */
    protected final PositionConfigBean.PositionConfigItem positionConfigItem;

    /** 平台上的广告 ID */
    protected String positionId;

    /** 应用的广告位 ID */
    protected String sceneAdId;

    /** 本次请求的会话 ID */
    protected String sessionId;

    protected AdWorkerParams params;

    /** 子类回调的监听：统计后转给所属 AdWorker 的监听 */
    protected IAdListener adListener;

    /** 外部（AdWorker）的监听 */
    private IAdListener targetListener;

    protected StatisticsAdBean mStatisticsAdBean;

    /** 广告源属性，5 为竞价 */
    protected int property;

    /** 静音配置：0 不设置，1 静音，2 有声 */
    protected int mutedConfig;

    /** 渲染样式，见 NativeAdLayFactory */
    protected int adStyle;

    /** 信息流广告的数据 */
    protected BaseNativeAd<?> nativeAdData;

    /**
     * volatile because platform callbacks on other threads read these flags; load resets both.
     */
    protected volatile boolean isTimeOut;

    protected volatile boolean loadSucceed;

    /** 竞价胜出者（本加载器落败时） */
    protected AdLoader winnerLoader;

    /** 胜出者价格（分） */
    protected int winnerPrice;

    /** 成交价（第二高价，分 × 1000） */
    protected double auctionPrice;

    /** 竞价成功后的胜出、落败通知地址（JSON 数组） */
    protected String winNoticeUrls;

    /**
     * Set together with winNoticeUrls by onBidSuccess; used by subclasses in their bidding
     * notices.
     */
    protected String lossNoticeUrls;

    /** 竞价上报地址 */
    protected String reportUrl;

    /** 穿山甲预请求的目标广告位和请求序号 */
    protected String targetCSJPrimeId;

    protected int randomCsjSeqId;

    /**
     * Next link in the fallback chain. destroy clears it, so a destroyed loader does not start the
     * rest of the chain.
     */
    private AdLoader nextLoader;

    /**
     * Owner of this loader. It receives loaded, failed and chain-finished events. When it is null,
     * success goes straight to targetListener and failures are only reported.
     */
    private AdWorker targetWorker;

    /**
     * Starts as the item's configured ecpm; a winning bid replaces it.
     */
    private double ecpm;

    /**
     * Set once a bid wins; if the loader then moves on without an ad, loadNext calls
     * biddingS2sHadLoadGetNoAD.
     */
    private boolean bidSucceed;

    /**
     * Guards the chain: once true, loadNext does nothing and a late success is ignored. Only load
     * resets it.
     */
    private boolean loadNextCalled;

    /**
     * Set when show is called or when the platform reports a show.
     */
    private boolean hasTransferShow;

    private boolean highEcpmPoolCache;

    private boolean adCodeSharePoolCache;

    /**
     * elapsedRealtime when the loader was cached; 0 means it was never cached, and isExpired is
     * then false.
     */
    private long cacheTime;

    /**
     * elapsedRealtime at the start of load, used to compute the request duration.
     */
    private long loadStartTime;

    /**
     * A single instance, so removeCallbacks finds the same Runnable that postDelayed queued.
     */
    private final Runnable timeoutTask = this::onTimeout;

    public AdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                    IAdListener listener, AdWorkerParams params, String sessionId) {
        this.context = context;
        this.application = context == null ? AdCoreConfig.getApplication() : (Application) context.getApplicationContext();
        this.source = source;
        this.positionConfigItem = positionConfigItem;
        this.params = params;
        this.sessionId = sessionId;
        this.targetListener = listener;
        // Subclasses report through this wrapper, not through targetListener, so statistics are
        // recorded and load results go through the chain logic.
        this.adListener = new LoaderListener();
        this.mStatisticsAdBean = new StatisticsAdBean();
        // Without an item the loader keeps null ids, property 0 and ecpm 0, and the only statistic
        // recorded is the session id.
        if (positionConfigItem != null) {
            positionId = positionConfigItem.getAdId();
            sceneAdId = positionConfigItem.getAdPositionID();
            property = positionConfigItem.getProperty();
            mutedConfig = positionConfigItem.getMuted();
            ecpm = positionConfigItem.getEcpm();
            adStyle = positionConfigItem.getAdStyle();
            mStatisticsAdBean.setAdPosId(sceneAdId);
            mStatisticsAdBean.setPlacementId(positionId);
            mStatisticsAdBean.setSourceId(source == null ? null : source.getSourceType());
            mStatisticsAdBean.setAdType(positionConfigItem.getAdType());
            mStatisticsAdBean.setAdStyle(positionConfigItem.getAdStyle());
            mStatisticsAdBean.setPriority(positionConfigItem.getPriority());
            mStatisticsAdBean.setWeight(positionConfigItem.getWeight());
            mStatisticsAdBean.setStgId(positionConfigItem.getStgId());
            mStatisticsAdBean.setStgName(positionConfigItem.getStgName());
            mStatisticsAdBean.setCrowdId(positionConfigItem.getCrowdId());
            mStatisticsAdBean.setAdModule(positionConfigItem.getModuleId());
            mStatisticsAdBean.setAdModuleName(positionConfigItem.getModuleName());
            mStatisticsAdBean.setAdPosName(positionConfigItem.getAdPosName());
            mStatisticsAdBean.setAdPositionType(positionConfigItem.getAdPositionType());
            mStatisticsAdBean.setAdPositionTypeName(positionConfigItem.getAdPositionTypeName());
            mStatisticsAdBean.setvAdPosId(positionConfigItem.getVAdPosId());
            mStatisticsAdBean.setvAdPosName(positionConfigItem.getVadPosName());
            mStatisticsAdBean.setShowLimit(positionConfigItem.getMaxShowCount());
            mStatisticsAdBean.setEcpmLimit(positionConfigItem.getEcpmLimit());
        }
        mStatisticsAdBean.setSessionId(sessionId);
    }

    // ---------------------------------------------------------------- 加载

    /**
     * 开始加载：计时、初始化平台，然后 {@link #loadAfterInit()}
     */
    public final void load() {
        // Resetting the flags lets a loader be loaded again; otherwise a result from the new
        // attempt would be ignored as late.
        isTimeOut = false;
        loadSucceed = false;
        loadNextCalled = false;
        loadStartTime = SystemClock.elapsedRealtime();
        mStatisticsAdBean.setStartRequestTime(System.currentTimeMillis());
        AppLogger.info(AD_LOG_TAG, this + " load " + sceneAdId + " " + positionId);
        // Example: a configured timeout of 3000 waits 3 s, while 0 or less waits 10,000 ms.
        long timeout = positionConfigItem != null && positionConfigItem.getTimeout() > 0
                ? positionConfigItem.getTimeout() : DEFAULT_TIMEOUT_MILLIS;
        // The timer is started before any early return; loadNext removes it again on every failure
        // path.
        MAIN_HANDLER.postDelayed(timeoutTask, timeout);
        // Without a source the loader fails at once: the chain moves on first, then the failure is
        // reported.
        if (source == null) {
            loadNext();
            loadFailStat("no ad source");
            return;
        }
        // Initialization is started only when the source reports it is not ready, and the load
        // continues right after the call either way.
        if (!source.isReady()) {
            source.init(context, AdCoreConfig.getParams());
        }
        AdReporter.reportAdRequest(mStatisticsAdBean);
        // An exception from subclass code becomes a normal failure, so the chain moves on now
        // instead of waiting for the timeout.
        try {
            loadAfterInit();
        } catch (Throwable e) {
            AppLogger.error(AD_LOG_TAG, this + " load error " + e);
            loadNext();
            loadFailStat("load error " + e.getMessage());
        }
    }

    /**
     * 平台初始化之后的加载，竞价源先竞价
     */
    protected void loadAfterInit() {
        // Every step of this sequence ends in loadAd and then requestAd. A bidding subclass can
        // override this step; onBidSuccess later calls startLoad to load the ad it won.
        startLoad();
    }

    protected void doLoad() {
        startLoad();
    }

    protected void startLoad() {
        loadAd();
    }

    /**
     * 向平台请求广告
     */
    protected void loadAd() {
        requestAd();
    }

    protected void requestAd() {
        // Default for a loader that does not override requestAd: it fails at once as unsupported,
        // so the chain moves on.
        loadNext();
        loadFailStat("ad type not supported");
    }

    private void onTimeout() {
        // Runs on the main handler; a loader that has already succeeded or moved on is left alone.
        if (loadSucceed || loadNextCalled) {
            return;
        }
        AppLogger.info(AD_LOG_TAG, this + " timeout " + sceneAdId + " " + positionId);
        loadNext();
        loadFailStat("timeout");
        // isTimeOut is set after loadFailStat, so the timeout itself is reported once; after that,
        // loadFailStat and onBidSuccess ignore this loader.
        isTimeOut = true;
    }

    /**
     * 本加载器失败，交给链上的下一个；没有下一个时本条链结束
     */
    protected void loadNext() {
        // The timer is removed even on a repeated call, so a loader that has moved on never times
        // out later.
        MAIN_HANDLER.removeCallbacks(timeoutTask);
        if (loadNextCalled) {
            return;
        }
        loadNextCalled = true;
        if (bidSucceed) {
            biddingS2sHadLoadGetNoAD();
        }
        // Example: in a chain A→B→C, if A fails and B times out, C loads; if C also fails, the
        // worker gets onChainFinished with C.
        if (nextLoader != null) {
            nextLoader.load();
        } else if (targetWorker != null) {
            targetWorker.onChainFinished(this);
        }
    }

    /**
     * 上报加载失败
     */
    protected void loadFailStat(String msg) {
        // -1 is the code for failures that have no platform code.
        loadFailStat(-1, msg);
    }

    protected void loadFailStat(int code, String msg) {
        // After a timeout the failure has already been reported, so a late platform failure is not
        // reported a second time.
        if (isTimeOut) {
            return;
        }
        finishRequest();
        AppLogger.info(AD_LOG_TAG, this + " load fail " + sceneAdId + " " + positionId + " " + code + " " + msg);
        AdReporter.reportAdResult(mStatisticsAdBean, code, msg);
        if (targetWorker != null) {
            // The worker hears about every reported failure of every link, not only the last one
            // in the chain.
            targetWorker.onLoaderFailed(this, code, msg);
        }
    }

    /**
     * 上报展示失败
     */
    protected void showFailStat(String msg) {
        AdReporter.reportAdImpression(mStatisticsAdBean, -1, msg);
    }

    private void finishRequest() {
        // The duration uses elapsedRealtime, so a change to the wall clock does not skew it; the
        // wall-clock finish time is kept separately.
        mStatisticsAdBean.setFinishRequestTime(System.currentTimeMillis());
        mStatisticsAdBean.setAdRequestTake(SystemClock.elapsedRealtime() - loadStartTime);
    }

    private void onLoaded() {
        // Reached only through runOnMain, from LoaderListener.onAdLoaded.
        MAIN_HANDLER.removeCallbacks(timeoutTask);
        // A result after a timeout or after the chain moved on is dropped, because the next loader
        // is already working.
        if (isTimeOut || loadNextCalled) {
            AppLogger.info(AD_LOG_TAG, this + " loaded after timeout, ignored");
            return;
        }
        loadSucceed = true;
        finishRequest();
        mStatisticsAdBean.setAdEcpm(getEcpm());
        // Advertiser information is optional; an error while reading it is logged and does not
        // fail the load.
        try {
            setAdvertisersEvent();
        } catch (Throwable e) {
            AppLogger.error(AD_LOG_TAG, this + " advertiser info " + e);
        }
        AdReporter.reportAdFill(mStatisticsAdBean, mStatisticsAdBean.getAdRequestTake());
        onLoadComplete();
        // With an owning worker only the worker is told; the direct listener is used only for a
        // loader without a worker.
        if (targetWorker != null) {
            targetWorker.onLoaderLoaded(this);
        } else if (targetListener != null) {
            targetListener.onAdLoaded();
        }
    }

    protected void onLoadComplete() {
    }

    // ---------------------------------------------------------------- 展示

    /**
     * 展示已加载的广告
     */
    public void show(Activity activity) {
        // Refuses to show before a successful load, and sends nothing to the listener in that
        // case.
        if (!loadSucceed) {
            AppLogger.warn(AD_LOG_TAG, this + " show before loaded");
            return;
        }
        // Marked before doShow, so the loader counts as shown even if rendering then throws.
        hasTransferShow = true;
        try {
            doShow(activity);
        } catch (Throwable e) {
            AppLogger.error(AD_LOG_TAG, this + " show error " + e);
            showFailStat("show error " + e.getMessage());
            adListener.onAdShowFailed();
        }
    }

    protected abstract void doShow(Activity activity);

    /**
     * 按广告位配置的样式把信息流广告渲染到展示容器里
     */
    protected void renderNativeView() {
        // The container comes from the worker params; a missing container or missing ad data
        // counts as a show failure.
        ViewGroup container = params == null ? null : params.getBannerContainer();
        if (nativeAdData == null || container == null) {
            showFailStat("no native ad or container");
            adListener.onAdShowFailed();
            return;
        }
        INativeAdRender render = wrapperRender(NativeAdLayFactory.getNativeAdRender(adStyle, context, container, nativeAdData));
        render.setNativeDate(nativeAdData);
        ViewGroup adView = render.getAdContainer();
        // A view that still has a parent is detached first, because addView throws for a view that
        // already has one.
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        container.addView(adView);
        container.setVisibility(View.VISIBLE);
    }

    /**
     * 按广告位配置的样式把插屏广告显示在页面上的对话框里，关闭按钮关闭对话框
     */
    protected void renderNativeInteraction(Activity activity) {
        if (nativeAdData == null || activity == null || activity.isFinishing()) {
            showFailStat("no native ad or activity");
            adListener.onAdShowFailed();
            return;
        }
        // Translucent full-screen dialog; the ad view is centered across the full width.
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        FrameLayout root = new FrameLayout(activity);
        IInteractionAdRender render = wrapperRender(NativeAdLayFactory.getInteractionRender(adStyle, activity, root, nativeAdData));
        render.setNativeDate(nativeAdData);
        ViewGroup adView = render.getAdContainer();
        root.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        View closeBtn = render.getCloseBtn();
        if (closeBtn != null) {
            closeBtn.setOnClickListener(v -> dialog.dismiss());
        }
        // Every dismissal, by the close button or any other way, reports the close through this
        // single dismiss listener.
        dialog.setOnDismissListener(d -> adListener.onAdClosed());
        dialog.setContentView(root);
        dialog.show();
    }

    /**
     * 调试模式下把信息提示出来
     */
    protected void debugToast(String msg) {
        if (AdCoreConfig.isDebug()) {
            // Posted to the main handler, so callers on any thread can use it; nothing is shown
            // outside debug mode.
            MAIN_HANDLER.post(() -> Toast.makeText(application, msg, Toast.LENGTH_SHORT).show());
        }
    }

    protected INativeAdRender wrapperRender(INativeAdRender render) {
        // Hook for subclasses to wrap the render; the default returns it unchanged.
        return render;
    }

    protected IInteractionAdRender wrapperRender(IInteractionAdRender render) {
        return render;
    }

    // ---------------------------------------------------------------- 子类可覆盖

    /** 广告的展示形式 */
    protected AdSourceType getAdSourceType() {
        return AdSourceTypeHelper.getAdSourceType(this);
    }

    protected boolean isVideo() {
        return false;
    }

    /** 能否由加载结果得出 ecpm（竞价、带价格的广告） */
    public boolean isSupportCalculateECPM() {
        return false;
    }

    /** 加载成功后能否放入缓存稍后展示 */
    public boolean isSupportCache() {
        // Default true; a subclass returns false when its loaded ad cannot be kept for a later
        // show.
        return true;
    }

    /**
     * 平台返回的广告主信息，用于统计
     */
    protected Object getAdvertisersInformation() throws Throwable {
        return null;
    }

    /**
     * 把广告主信息记入统计
     */
    protected void setAdvertisersEvent() {
    }

    public void destroy() {
        // Stops the timer and cuts the chain, so this loader no longer starts the next one; the
        // worker reference stays.
        MAIN_HANDLER.removeCallbacks(timeoutTask);
        nextLoader = null;
    }

    protected void onResume() {
    }

    protected void onDestroy() {
    }

    // ---------------------------------------------------------------- 竞价

    /** 竞价广告源 */
    protected boolean isBiddingMode() {
        // Only a property of 5 counts; bidding notices below are sent only in this mode.
        return property == PROPERTY_BIDDING;
    }

    /**
     * 竞价成功：记下价格和通知地址，然后向平台加载竞得的广告
     */
    protected void notifyBidSuccess(String bidResult, double price, String winNoticeUrl, String lossNoticeUrl) {
        onBidSuccess(bidResult, price, winNoticeUrl, lossNoticeUrl);
    }

    protected void onBidSuccess(String bidResult, double price, String winNoticeUrl, String lossNoticeUrl) {
        // A bid result that arrives after the timeout is ignored, and no ad is loaded for it.
        if (isTimeOut) {
            return;
        }
        bidSucceed = true;
        winNoticeUrls = winNoticeUrl;
        lossNoticeUrls = lossNoticeUrl;
        // The win notice url also serves as the report url.
        reportUrl = winNoticeUrl;
        setCurADSourceEcpmPrice(price);
        // Loads the ad that was won, at the bid price that replaced the configured ecpm.
        startLoad();
    }

    /**
     * S2S 竞价成功但平台没有返回广告
     */
    protected void biddingS2sHadLoadGetNoAD() {
        AppLogger.info(AD_LOG_TAG, this + " bid succeeded but no ad");
    }

    /**
     * AdWorker 通知竞价结果：本加载器胜出
     */
    public final void notifyBiddingWin(AdLoader secondLoader) {
        biddingECPMWin(secondLoader);
    }

    /**
     * AdWorker 通知竞价结果：本加载器落败
     */
    public final void notifyBiddingLoss(AdLoader winner) {
        biddingECPMLoss(winner);
    }

    /**
     * 本加载器在竞价中胜出
     *
     * @param secondLoader 出价第二高的加载器，没有时为 null
     */
    protected void biddingECPMWin(AdLoader secondLoader) {
        // The auction price is taken from the second-highest loader, or from this loader's own
        // price when there is none, times 100,000. Example: a second ecpm of 12.5 gives 1,250,000.
        auctionPrice = (secondLoader == null ? getEcpm() : secondLoader.getEcpm()) * 100 * 1000;
        // Placeholders are replaced before the notices are sent, so the notices carry the price;
        // loaders that do not bid only record the price.
        if (isBiddingMode()) {
            replaceBidPricePlaceholder();
            sendBidNotices();
            sendReportRequest();
        }
    }

    /**
     * 本加载器在竞价中落败
     */
    protected void biddingECPMLoss(AdLoader winner) {
        winnerLoader = winner;
        // The winner's ecpm in cents, rounded. Example: 10.25 gives 1025, and no winner gives 0.
        winnerPrice = winner == null ? 0 : (int) Math.round(winner.getEcpm() * 100);
        if (isBiddingMode()) {
            sendBiddingReports();
        }
    }

    protected void replaceBidPricePlaceholder() {
    }

    /** 发送竞价胜出通知 */
    protected void sendBidNotices() {
    }

    /** 发送竞价落败通知 */
    protected void sendBiddingReports() {
    }

    /** 发送竞价结果上报 */
    protected void sendReportRequest() {
    }

    // ---------------------------------------------------------------- 价格

    /**
     * 平台返回的本次广告价格（元/千次）
     */
    protected void setCurADSourceEcpmPrice(double price) {
        ecpm = price;
        // Also updates the price reported in statistics, so a later fill report carries the bid
        // price.
        mStatisticsAdBean.setAdEcpm(price);
    }

    public double getEcpm() {
        return ecpm;
    }

    /** 价格（分），竞价上报用 */
    protected int getEcpmByProperty() {
        // Example: an ecpm of 3.456 gives 346.
        return (int) Math.round(ecpm * 100);
    }

    // ---------------------------------------------------------------- 激励回调参数

    protected String makeRewardCallbackUserid() {
        String deviceId = AdCoreConfig.getParams() == null ? null : AdCoreConfig.getParams().getDeviceId();
        // Gives the empty string, never null, when there are no params or no device id.
        return TextUtils.isEmpty(deviceId) ? "" : deviceId;
    }

    protected String makeRewardCallbackExtraData() {
        // JSON with the session, position and placement ids; JSONObject.put drops the key when its
        // value is null.
        JSONObject object = new JSONObject();
        try {
            object.put("sessionId", sessionId);
            object.put("adPosId", sceneAdId);
            object.put("placementId", positionId);
        } catch (Exception e) {
            // plain values
        }
        return object.toString();
    }

    // ---------------------------------------------------------------- 链、所属 AdWorker、缓存

    public void setNextLoader(AdLoader nextLoader) {
        this.nextLoader = nextLoader;
    }

    public AdWorker getTargetWorker() {
        return targetWorker;
    }

    /**
     * 归属到一个 AdWorker，之后的回调都交给它
     */
    public void setTargetWorker(AdWorker worker, IAdListener listener) {
        this.targetWorker = worker;
        this.targetListener = listener;
    }

    public SceneAdRequest getSceneAdRequest() {
        // Without a worker, each call builds a new request from sceneAdId.
        return targetWorker == null ? new SceneAdRequest(sceneAdId) : targetWorker.getSceneAdRequest();
    }

    /**
     * 加载成功的加载器（瀑布流里就是自己）
     */
    public AdLoader getSucceedLoader() {
        // Null until a load succeeds, and again after load is called on the loader again.
        return loadSucceed ? this : null;
    }

    /**
     * 放入缓存：记下缓存时的价格
     */
    public AdLoader toCache() {
        // Records the price, placement, source and priority at caching time and returns this
        // loader for chaining; cacheTime is set separately by setCacheTime.
        mStatisticsAdBean.setCachePlacementEcpm(getEcpm());
        mStatisticsAdBean.setCachePlacementId(positionId);
        mStatisticsAdBean.setCacheSourceId(getSource() == null ? null : getSource().getSourceType());
        mStatisticsAdBean.setCachePlacementPriority(getPriorityS());
        return this;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    /** 缓存时长（分钟） */
    public int getCacheExpireTime() {
        int minutes = positionConfigItem == null ? 0 : positionConfigItem.getCacheExpireTime();
        // Example: 0 or an unset value gives 30 minutes.
        return minutes > 0 ? minutes : DEFAULT_CACHE_EXPIRE_MINUTES;
    }

    public boolean isExpired() {
        // Expires once the time since cacheTime reaches the lifetime; for example, 30 minutes is
        // 1,800,000 ms.
        return cacheTime > 0 && SystemClock.elapsedRealtime() - cacheTime >= getCacheExpireTime() * 60L * 1000;
    }

    public void addCacheQuoteCount() {
    }

    public boolean isHasTransferShow() {
        return hasTransferShow;
    }

    public boolean isHighEcpmPoolCache() {
        return highEcpmPoolCache;
    }

    public void setHighEcpmPoolCache() {
        highEcpmPoolCache = true;
    }

    public boolean isAdCodeSharePoolCache() {
        return adCodeSharePoolCache;
    }

    /** 放入共享广告池 */
    public void setAdCodeSharePoolCache() {
        adCodeSharePoolCache = true;
    }

    /** 由虚拟广告位请求得到 */
    public void setVADPosIdRequest() {
    }

    public boolean isEnablePutSharePool() {
        return positionConfigItem != null && positionConfigItem.isEnablePutSharePool();
    }

    public void setImpressionOrder(int order) {
        mStatisticsAdBean.setImpressionOrder(order);
    }

    // ---------------------------------------------------------------- 属性

    public AdSource getSource() {
        return source;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getSceneAdId() {
        return sceneAdId;
    }

    public String getSessionId() {
        return sessionId;
    }

    /** 平台广告类型 */
    public int getAdType() {
        return positionConfigItem == null ? 0 : positionConfigItem.getAdType();
    }

    /** 广告位类型 */
    public int getPositionType() {
        return positionConfigItem == null ? 0 : positionConfigItem.getAdPositionType();
    }

    public int getPriorityS() {
        return positionConfigItem == null ? 0 : positionConfigItem.getPriority();
    }

    public int getWeightL() {
        return positionConfigItem == null ? 0 : positionConfigItem.getWeight();
    }

    public StatisticsAdBean getStatisticsAdBean() {
        return mStatisticsAdBean;
    }

    @Override
    public String toString() {
        // Class name and identity hash, used as this loader's tag in every log line.
        return getClass().getSimpleName() + "@" + Integer.toHexString(hashCode());
    }

    /**
     * 子类回调的监听：记统计，加载结果交给所属 AdWorker，其余转给外部监听
     */
    private final class LoaderListener implements IAdListener2 {

        @Override
        public void onAdLoaded() {
            // Load results move to the main thread before they touch chain state.
            runOnMain(AdLoader.this::onLoaded);
        }

        @Override
        public void onAdFailed(String msg) {
            // Failure moves the chain on before reporting, the same order load uses.
            runOnMain(() -> {
                loadNext();
                loadFailStat(msg);
            });
        }

        @Override
        public void onAdClicked() {
            AdReporter.reportAdClick(mStatisticsAdBean);
            if (targetListener != null) {
                targetListener.onAdClicked();
            }
        }

        @Override
        public void onAdShowed() {
            // A platform show also marks the loader as shown and registers it with AdTrackerHub
            // before the listener hears of it.
            hasTransferShow = true;
            AdReporter.reportAdImpression(mStatisticsAdBean, 200, "");
            AdTrackerHub.getInstance().onAdLoad(AdLoader.this);
            if (targetListener != null) {
                targetListener.onAdShowed();
            }
        }

        @Override
        public void onAdShowFailed() {
            onAdShowFailed(new ErrorInfo(-1, "show failed"));
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            // Listeners that accept error info receive it; plain listeners get the callback
            // without arguments.
            if (targetListener instanceof IAdListener2) {
                ((IAdListener2) targetListener).onAdShowFailed(errorInfo);
            } else if (targetListener != null) {
                targetListener.onAdShowFailed();
            }
        }

        @Override
        public void onSkippedVideo() {
            if (targetListener != null) {
                targetListener.onSkippedVideo();
            }
        }

        @Override
        public void onAdClosed() {
            AdReporter.reportAdClose(mStatisticsAdBean);
            if (targetListener != null) {
                targetListener.onAdClosed();
            }
        }

        @Override
        public void onVideoFinish() {
            if (targetListener != null) {
                targetListener.onVideoFinish();
            }
        }

        @Override
        public void onStimulateSuccess() {
            AdReporter.reportAdReward(mStatisticsAdBean);
            if (targetListener != null) {
                targetListener.onStimulateSuccess();
            }
        }

        @Override
        public void onRewardFinish() {
            if (targetListener != null) {
                targetListener.onRewardFinish();
            }
        }
    }

    private static void runOnMain(Runnable runnable) {
        ThreadUtils2.runOnUiThread(runnable, false);
    }
}
