/*
 * Runs one ad request for one position and keeps the result for showing. Callers construct the
 * worker, optionally set a listener, call load, wait for onAdLoaded or onAdFailed, call show, and
 * finally destroy. Loaders report back through onLoaderLoaded, onLoaderFailed and onChainFinished.
 * Their display events reach the current listener through WorkerListener. loading, pendingChains,
 * succeeded and failures are per-request state reset by load, while destroyed stops all further
 * work.
 */
package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.telmeno.core.adcore.ad.data.HighEcpmPositionConfigBean;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.config.AdConfigManager;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.statistics.StatisticsEventBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import unnamed.AdPositionCallback;
import unnamed.AdPreloader;
import unnamed.AdReporter;
import unnamed.AppLogger;
import unnamed.LoaderCache;

/**
 * 为一个广告位加载并展示广告。
 * <p>
 * {@link #load()} 先看缓存（参数要求时），再向服务端取广告位配置，按配置为每个广告源创建加载器：
 * 瀑布流（adConfig）按优先级排成一条链依次加载，竞价源（bidConfigs）同时加载。
 * 全部结束后价格最高的成功者胜出（{@link #onLoaderLoaded}），回调 onAdLoaded；
 * 其余成功者放入高价值广告池。全部失败时上报失败并回调 onAdFailed。
 */
public class AdWorker {

    private static final String TAG = "AdWorker";

    /**
     * Used to defer chain completion to a later main-thread message.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private final Context context;

    private final SceneAdRequest request;

    private final AdWorkerParams params;

    private final String positionId;

    /**
     * Can be replaced or cleared at any time; WorkerListener reads it on every event, so loaders
     * never hold the outer listener directly.
     */
    private IAdListener adListener;

    /** 交给加载器的监听：转给当前的外部监听 */
    private final IAdListener2 loaderListener = new WorkerListener();

    private final StatisticsAdBean statisticsAdBean = new StatisticsAdBean();

    private final List<AdLoader> loaders = new ArrayList<>();

    /**
     * Loaders that succeeded in the current request, ranked by ecpm once every chain has ended.
     */
    private final List<AdLoader> succeeded = new ArrayList<>();

    /**
     * Failure reasons, joined with "; " into the message passed to onAdFailed.
     */
    private final List<String> failures = new ArrayList<>();

    private PositionConfigBean positionConfig;

    /**
     * The loader that show uses: the cache hit or the ranked winner. It is null until one exists
     * and after destroy.
     */
    private AdLoader succeedLoader;

    private String sessionId;

    /** 还没结束的加载链数：瀑布流算一条，每个竞价源各一条 */
    private int pendingChains;

    /**
     * True while a request is in flight; it rejects a second load and turns late loader callbacks
     * into no-ops.
     */
    private boolean loading;

    private boolean destroyed;

    /**
     * Elapsed-realtime base for the cache and config timings, so wall-clock changes do not skew
     * them.
     */
    private long startTime;

    public AdWorker(Context activity, SceneAdRequest request, AdWorkerParams params) {
        this(activity, request, params, null);
    }

    public AdWorker(Context activity, SceneAdRequest request, AdWorkerParams params, IAdListener listener) {
        this.context = activity;
        this.request = request;
        // A null params is replaced by a default AdWorkerParams, so params is never null
        // afterwards.
        this.params = params == null ? new AdWorkerParams() : params;
        // A null request leaves positionId null, and load then fails with "no ad position".
        this.positionId = request == null ? null : request.getAdPosition();
        this.adListener = listener;
        statisticsAdBean.setAdPosId(positionId);
    }

    public void setAdListener(IAdListener listener) {
        this.adListener = listener;
    }

    // ---------------------------------------------------------------- 加载

    public void load() {
        // Ignored while a request runs or after destroy. A finished worker can load again, which
        // resets the result fields below.
        if (destroyed || loading) {
            return;
        }
        if (TextUtils.isEmpty(positionId)) {
            notifyFailed(-1, "no ad position");
            return;
        }
        loading = true;
        succeedLoader = null;
        succeeded.clear();
        failures.clear();
        // Each load gets a fresh session id, shared with every loader created for it and recorded
        // in the statistics.
        sessionId = UUID.randomUUID().toString();
        startTime = SystemClock.elapsedRealtime();
        statisticsAdBean.setSessionId(sessionId);
        statisticsAdBean.setStartRequestTime(System.currentTimeMillis());
        // A cache hit ends the load here, without any config request.
        if (params.isUseCache() && loadFromCache()) {
            return;
        }
        AdConfigManager.getInstance(context).loadPositionConfig(positionId, positionId, new AdPositionCallback() {
            @Override
            public void onPositionConfig(PositionConfigBean config) {
                onConfig(config);
            }

            @Override
            public void onError(int code, String msg) {
                onConfigError(code, msg);
            }
        });
    }

    /**
     * 取预加载或高价值广告池里本广告位的广告
     */
    private boolean loadFromCache() {
        // The preload pool is checked first, then the high-value pool that finishChain fills with
        // cacheable losers.
        AdLoader cached = AdPreloader.getInstance().pollLoader(positionId);
        if (cached == null) {
            cached = LoaderCache.getPrimaryFactory().takeLoader(positionId);
        }
        if (cached == null) {
            return false;
        }
        AppLogger.info(TAG, positionId + " from cache " + cached);
        // The cached loader is rebound to this worker, so its events reach this worker's listener.
        cached.setTargetWorker(this, loaderListener);
        succeedLoader = cached;
        loading = false;
        statisticsAdBean.setCacheTake(SystemClock.elapsedRealtime() - startTime);
        if (adListener != null) {
            adListener.onAdLoaded();
        }
        return true;
    }

    private void onConfig(PositionConfigBean config) {
        // A config that arrives after destroy is dropped.
        if (destroyed) {
            return;
        }
        positionConfig = config;
        // The config request is recorded as code 200 before any loader is built, so its timing
        // excludes ad loading.
        finishConfigRequest(200, "");
        AdReporter.applyPositionConfig(statisticsAdBean, config);
        statisticsAdBean.setStgId(config.getStgId());
        statisticsAdBean.setStgName(config.getStgName());
        statisticsAdBean.setCrowdId(config.getCrowdId());
        statisticsAdBean.setUseLocalStg(config.isLocalCacheConfig());
        AdReporter.reportAdStrategy(statisticsAdBean);

        List<AdLoader> waterfall = createLoaders(config.getAdConfig());
        List<AdLoader> bidders = createLoaders(config.getBidConfigs());
        sortByPriority(waterfall);
        // Links each waterfall loader to its successor. Only the head is started below; later
        // loaders are reached through this link.
        for (int i = 0; i < waterfall.size() - 1; i++) {
            waterfall.get(i).setNextLoader(waterfall.get(i + 1));
        }
        // One chain for the whole waterfall plus one per bidder: 3 waterfall loaders and 2 bidders
        // give 3.
        pendingChains = bidders.size() + (waterfall.isEmpty() ? 0 : 1);
        statisticsAdBean.setUnitRequestNum(waterfall.size() + bidders.size());
        // Every item lacked a source or loader, so failures now holds the "no loader" reasons
        // collected by createLoaders.
        if (pendingChains == 0) {
            notifyFailed(-1, positionId + ": no ad loader " + TextUtils.join("; ", failures));
            return;
        }
        if (!waterfall.isEmpty()) {
            waterfall.get(0).load();
        }
        // Bidders start right after the waterfall head and run alongside it.
        for (AdLoader bidder : bidders) {
            bidder.load();
        }
    }

    private void onConfigError(int code, String msg) {
        // The result is recorded in the strategy statistics before the listener hears of the
        // failure.
        finishConfigRequest(code, msg);
        AdReporter.reportAdStrategy(statisticsAdBean);
        notifyFailed(code, msg);
    }

    private void finishConfigRequest(int code, String msg) {
        statisticsAdBean.setConfigResultCode(code);
        statisticsAdBean.setConfigResultMessage(msg);
        statisticsAdBean.setFinishRequestTime(System.currentTimeMillis());
        statisticsAdBean.setAdRequestTake(SystemClock.elapsedRealtime() - startTime);
    }

    private List<AdLoader> createLoaders(List<PositionConfigBean.PositionConfigItem> items) {
        List<AdLoader> result = new ArrayList<>();
        if (items == null) {
            return result;
        }
        // Passes the current init params; a null value leaves the registry's params as they were.
        AdSourceManager sourceManager = AdSourceManager.getInstance(AdCoreConfig.getParams());
        for (PositionConfigBean.PositionConfigItem item : items) {
            AdSource source = sourceManager.getAdSource(item.getAdPlatform());
            // An unknown platform, or a source that returns no loader, is skipped with a recorded
            // reason rather than failing the whole request.
            AdLoader loader = source == null ? null
                    : source.createLoader(context, item, loaderListener, params, sessionId);
            if (loader == null) {
                AppLogger.warn(TAG, positionId + " no loader for " + item.getAdPlatform() + " type " + item.getAdType());
                failures.add(item.getAdPlatform() + ": no loader");
                continue;
            }
            loader.setTargetWorker(this, loaderListener);
            loaders.add(loader);
            result.add(loader);
        }
        return result;
    }

    private static void sortByPriority(List<AdLoader> list) {
        // Lower priorityS goes first, and ties put higher weightL first. For example,
        // (1,w5),(2,w9),(1,w9) sorts to (1,w9),(1,w5),(2,w9).
        Collections.sort(list, (a, b) -> a.getPriorityS() != b.getPriorityS()
                ? Integer.compare(a.getPriorityS(), b.getPriorityS())
                : Integer.compare(b.getWeightL(), a.getWeightL()));
    }

    /**
     * 加载器加载成功；瀑布流链在第一个成功处结束
     */
    public void onLoaderLoaded(AdLoader loader) {
        if (destroyed || !loading) {
            return;
        }
        // Each success closes one chain: a waterfall and two bidders that all succeed take
        // pendingChains from 3 to 0.
        succeeded.add(loader);
        finishChain();
    }

    /**
     * 加载器失败，记下原因
     */
    public void onLoaderFailed(AdLoader loader, int code, String msg) {
        // Only records the reason, even after the request has ended; the end of a chain arrives
        // separately through onChainFinished.
        failures.add(loader.getPositionId() + ": " + code + " " + msg);
    }

    /**
     * 一条链的最后一个加载器也失败了
     */
    public void onChainFinished(AdLoader last) {
        if (destroyed || !loading) {
            return;
        }
        // 让最后一个加载器先记下失败原因
        MAIN_HANDLER.post(this::finishChain);
    }

    private void finishChain() {
        // Rechecked because a posted call may run after destroy or after the request has already
        // ended.
        if (!loading) {
            return;
        }
        // The outcome is decided only once this reaches zero; earlier successes wait in succeeded
        // until then.
        pendingChains--;
        if (pendingChains > 0) {
            return;
        }
        loading = false;
        if (succeeded.isEmpty()) {
            notifyFailed(-1, positionId + ": " + TextUtils.join("; ", failures));
            return;
        }
        List<AdLoader> ranked = new ArrayList<>(succeeded);
        // Highest ecpm first. Loaders at 12.5, 8.0 and 3.0 make the 12.5 one the winner, and the
        // 8.0 one is passed to it as the runner-up.
        Collections.sort(ranked, (a, b) -> Double.compare(b.getEcpm(), a.getEcpm()));
        AdLoader winner = ranked.get(0);
        AdLoader second = ranked.size() > 1 ? ranked.get(1) : null;
        for (AdLoader loader : ranked) {
            if (loader == winner) {
                loader.notifyBiddingWin(second);
            } else {
                loader.notifyBiddingLoss(winner);
                // Cacheable losers move to the high-value pool and leave loaders, so destroy no
                // longer releases them; the others stay in loaders until destroy.
                if (loader.isSupportCache()) {
                    LoaderCache.getPrimaryFactory().putLoader(positionId, loader);
                    loaders.remove(loader);
                }
            }
        }
        succeedLoader = winner;
        AppLogger.info(TAG, positionId + " loaded " + winner + " ecpm " + winner.getEcpm());
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    private void notifyFailed(int code, String msg) {
        // Clears loading, so a new load can start after any failure, including a missing position
        // or config.
        loading = false;
        statisticsAdBean.setFinishRequestTime(System.currentTimeMillis());
        AppLogger.info(TAG, positionId + " failed: " + msg);
        AdReporter.reportAdFailure(statisticsAdBean, code);
        StatisticsEventBuilder.getInstance(AdCoreConfig.getApplication())
                .uploadEvent(3, positionId, "", "", msg);
        if (adListener != null) {
            adListener.onAdFailed(msg);
        }
    }

    // ---------------------------------------------------------------- 展示

    public void show(Activity activity) {
        // Without a result, the show failure travels the same listener path as a loader's own show
        // error.
        if (succeedLoader == null) {
            AppLogger.warn(TAG, positionId + " show without ad");
            loaderListener.onAdShowFailed(new ErrorInfo(-1, "no ad loaded"));
            return;
        }
        succeedLoader.show(activity);
    }

    public boolean isReady() {
        // False before a result exists and once the loader reports that it has gone to display.
        return succeedLoader != null && !succeedLoader.isHasTransferShow();
    }

    public void destroy() {
        destroyed = true;
        loading = false;
        for (AdLoader loader : loaders) {
            // Destroys every tracked loader except the winner once it has gone to display. The
            // block below then releases succeedLoader, which also covers a cache hit that never
            // joined loaders.
            if (loader != succeedLoader || !loader.isHasTransferShow()) {
                loader.destroy();
            }
        }
        loaders.clear();
        if (succeedLoader != null) {
            succeedLoader.destroy();
            succeedLoader = null;
        }
        // Dropping the listener stops WorkerListener from forwarding any late loader events.
        adListener = null;
    }

    // ---------------------------------------------------------------- 属性

    /** 胜出的加载器，没有时为 null */
    public AdLoader getAdLoader() {
        return succeedLoader;
    }

    public AdWorkerParams getAdWorkerParams() {
        return params;
    }

    public String getPositionId() {
        return positionId;
    }

    public SceneAdRequest getSceneAdRequest() {
        return request;
    }

    public String getSessionId() {
        return sessionId;
    }

    public StatisticsAdBean getStatisticsAdBean() {
        return statisticsAdBean;
    }

    /**
     * 本次请求的广告位是虚拟广告位
     */
    public boolean isVirtualPosition() {
        // Virtual only when the config names a virtual position id that differs from the requested
        // one; false before any config arrives.
        return positionConfig != null && !TextUtils.isEmpty(positionConfig.getVAdPosId())
                && !positionConfig.getVAdPosId().equals(positionId);
    }

    /**
     * 本次请求的广告位映射到另一个产品广告位
     */
    public boolean isMappedPosition() {
        return positionConfig != null && !TextUtils.isEmpty(positionConfig.getCpAdPosId())
                && !positionConfig.getCpAdPosId().equals(positionId);
    }

    /**
     * 本次请求用的是高价值广告池的配置
     */
    public boolean usesHighEcpmPool() {
        // positionConfig is not reset by load, so after a cache hit this reflects the previous
        // request's config, or false if there was none.
        return positionConfig instanceof HighEcpmPositionConfigBean.SuccessPositionConfigItem;
    }

    /**
     * 支持虚拟广告位（缓存时胜出者之后排序）
     */
    public boolean supportsVirtualPosition() {
        return isVirtualPosition();
    }

    /**
     * 日志用的描述：广告位和会话
     */
    public String p() {
        // A position "a1" with session "s" gives "a1/s"; before the first load the session part
        // reads "null".
        return positionId + "/" + sessionId;
    }

    /**
     * 交给加载器的监听，转给当前的外部监听
     */
    private final class WorkerListener implements IAdListener2 {

        @Override
        public void onAdLoaded() {
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        }

        @Override
        public void onAdFailed(String msg) {
            if (adListener != null) {
                adListener.onAdFailed(msg);
            }
        }

        @Override
        public void onAdClicked() {
            if (adListener != null) {
                adListener.onAdClicked();
            }
        }

        @Override
        public void onAdShowed() {
            if (adListener != null) {
                adListener.onAdShowed();
            }
        }

        @Override
        public void onAdShowFailed() {
            if (adListener != null) {
                adListener.onAdShowFailed();
            }
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            // Listeners implementing IAdListener2 receive the error details; a plain IAdListener
            // gets the call without them.
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(errorInfo);
            } else if (adListener != null) {
                adListener.onAdShowFailed();
            }
        }

        @Override
        public void onSkippedVideo() {
            if (adListener != null) {
                adListener.onSkippedVideo();
            }
        }

        @Override
        public void onAdClosed() {
            if (adListener != null) {
                adListener.onAdClosed();
            }
        }

        @Override
        public void onVideoFinish() {
            if (adListener != null) {
                adListener.onVideoFinish();
            }
        }

        @Override
        public void onStimulateSuccess() {
            if (adListener != null) {
                adListener.onStimulateSuccess();
            }
        }

        @Override
        public void onRewardFinish() {
            if (adListener != null) {
                adListener.onRewardFinish();
            }
        }
    }
}
