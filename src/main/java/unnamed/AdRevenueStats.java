/*
 * Keeps a daily tally of ad impressions and their eCPM, turns it into an ARPU figure, and serves
 * configured eCPM values when an ad reports none. trackLoad hands each loaded ad to queryEcpm,
 * which uses the ad's own eCPM or, when that is zero, looks it up in two in-memory tables that
 * fetchData fills from AdConfigManager (or from a persisted copy when the request fails). The
 * value then reaches recordEcpm, which updates the counters under a write lock and saves a
 * snapshot to MMKV. The single instance comes from getInstance, and its constructor restores the
 * last snapshot and derives a per-device refresh minute.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.config.AdConfigManager;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.utils.MmkvProvider;
import com.telmeno.core.base.utils.TimeUtils;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告收益仪表盘
 */
public class AdRevenueStats implements AdTracker {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String configKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String lastShowDateKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String statsKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Keyed by ad source type, then by position id, holding the eCPM as text; filled by applyData
     * and read first by lookupCached.
     */
    private final Map<String, Map<String, String>> adCache = new HashMap<>();
    /**
     * Fallback eCPM text per position type, consulted only when adCache has no entry for the
     * source and position.
     */
    private final Map<Integer, String> posCache = new HashMap<>();
    /**
     * Only the write side is taken, in recordEcpm, so the read-modify-persist of the counters
     * below runs one caller at a time.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * -1 until a config fetch succeeds; handleData then sets it to 0 or to the success time, and
     * lookupCached compares it with today to decide on a refresh.
     */
    private long lastResetTime = -1;
    /**
     * Set by requestConfig and cleared when a fetch succeeds or fails, so at most one
     * requestConfig-started fetch runs at a time.
     */
    private final AtomicBoolean requesting = new AtomicBoolean(false);
    /**
     * Day strings from this formatter are compared as plain text in isToday and isFirstToday, so
     * all stored dates must come from it.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.getDefault());
    private final MMKV storage = MmkvProvider.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
    /**
     * Fixed per device: a value from 12 to 21 that sets how many minutes after 12 o'clock a
     * next-day refresh may start.
     */
    private final int resetMinute;
    private int showCount = 0;
    private BigDecimal accumulativeEcpm;
    private BigDecimal arpu;
    /**
     * Formatted date of the last recorded impression; a day other than today makes recordEcpm
     * start the counters again from zero.
     */
    private String cacheDay;

    private AdRevenueStats() {
        // A missing or empty stored value skips the restore, and the zero defaults below then
        // apply.
        String obj = storage.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        if (!TextUtils.isEmpty(obj)) {
            StatsSnapshot snapshot = JSON.parseObject(obj, StatsSnapshot.class);
            if (snapshot != null) {
                showCount = snapshot.adShowCount;
                accumulativeEcpm = new BigDecimal(snapshot.ecpmTotal);
                arpu = new BigDecimal(snapshot.arpuTotal);
                cacheDay = snapshot.cacheDayArpu;
            }
        }
        if (accumulativeEcpm == null) {
            accumulativeEcpm = new BigDecimal(0);
        }
        if (arpu == null) {
            arpu = new BigDecimal(0);
        }

        // The device id's hash spreads refresh times across devices; for a hash of -37, -37 % 10
        // is -7, abs gives 7, and resetMinute becomes 19.
        int hashCode = DeviceInfo.getUniqueId(AdCoreConfig.getContext()).hashCode();
        resetMinute = Math.abs(hashCode % 10) + 12;
    }

    @Override
    public void trackLoad(
        AdLoader loader,
        AdTracker.Callback2 callback
    ) {
        // A null loader is ignored and the callback is never invoked for it.
        if (loader == null) {

            return;
        }

        // Sends the loader's position type, source type, position id and own eCPM through
        // queryEcpm so that the configured fallbacks apply when the reported eCPM is zero.
        reportEcpm(
                loader.getPositionType(),
                loader.getSource().getSourceType(),
                loader.getPositionId(),
                loader.getEcpm(),
                callback
        );
    }

    @Override
    public void trackAttribution(AdTracker.Callback2 callback) {

    }

    @Override
    public int getTrackerId() {
        return 10;
    }

    private void reportEcpm(
            int posType,
            String source,
            String posId,
            double ecpm,
            AdTracker.Callback2 callback
    ) {
        // The resolved eCPM is applied only once queryEcpm reports it, which may be after a
        // network round trip.
        queryEcpm(posType, source, posId, ecpm, r -> recordEcpm(posId, callback, r));
    }

    // 实际流程
    private void recordEcpm(
            String posId,
            AdTracker.Callback2 callback,
            BigDecimal r
    ) {
        // The lock covers both the in-memory update and the MMKV write, so a saved snapshot always
        // matches the counters.
        lock.writeLock().lock();
        try {
            AppLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + posId);
            AppLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + r);
            // An empty or past cacheDay resets the count, the accumulated eCPM and the ARPU before
            // the new impression is added.
            if (!isToday(cacheDay)) {
                showCount = 0;
                accumulativeEcpm = new BigDecimal(0);
                arpu = new BigDecimal(0);
            }

            AppLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            AppLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulativeEcpm.toString());
            AppLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + arpu.toString());
            showCount++;
            accumulativeEcpm = accumulativeEcpm.add(r);
            AppLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            AppLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulativeEcpm.toString());
            // ARPU is the accumulated eCPM times 100 over 1000, kept to three decimals and rounded
            // up; an accumulated 12.3456 gives 1234.56 / 1000 = 1.23456, stored as 1.235.
            BigDecimal arpuNew = accumulativeEcpm
                    .multiply(BigDecimal.valueOf(100))
                    .divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            AppLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + arpuNew.toString());

            // The date under lastShowDateKey is written only while it is absent, so this check is
            // true only on the calendar day that date was first stored.
            if (isFirstToday()) {
                AppLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // 仅在 ARPU 变化时回调
                if (arpuNew.compareTo(arpu) != 0) {
                    AppLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (callback != null) {
                        callback.onValue(arpuNew.toString());
                    }
                }
            } else {
                AppLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            AppLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The new ARPU and today's date are kept even when no callback fired, so the next
            // impression compares against this value.
            arpu = arpuNew;
            cacheDay = dateFormat.format(System.currentTimeMillis());
            storage.putString(statsKey, StatsSnapshot.toJson(showCount, accumulativeEcpm.toString(), arpu.toString(), cacheDay));
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * 保证有返回结果
     */
    public void queryEcpm(
            int posType,
            String source,
            String posId,
            double ecpm,
            ResultCallback callback
    ) {
        // Zero is the signal to use configured values; any nonzero eCPM, including a negative one,
        // is passed on unchanged.
        if (ecpm == 0) {
            BigDecimal cached = lookupCached(posType, source, posId, false);
            if (cached != null) {
                callback.result(cached);

                return;
            }

            // This fetch does not go through requestConfig, so it runs even while a requestConfig
            // fetch is in flight and does not set the requesting flag.
            fetchData(new com.telmeno.core.base.net.NetCallback() {
                @Override
                public void onSuccess(Object s) {
                    // applyData reports success with the Integer 200, which this cast relies on.
                    onIntResult((Integer) s);
                }

                public void onIntResult(Integer resp) {
                    // The lookup is repeated now that applyData has merged the fetched tables; if
                    // they still hold nothing for this ad, zero is reported so the caller always
                    // receives a value.
                    BigDecimal rss = lookupCached(posType, source, posId, false);
                    if (rss != null) {
                        callback.result(rss);

                        return;
                    }

                    callback.result(BigDecimal.valueOf(0));
                }

                @Override
                public void onFail(String s) {
                    callback.result(BigDecimal.valueOf(0));
                }
            });
        } else {
            callback.result(BigDecimal.valueOf(ecpm));
        }
    }

    private BigDecimal lookupCached(
            int posType,
            String source,
            String posId,
            boolean requestConfig
    ) {
        // With requestConfig true and both tables empty, a fetch is started and null returned at
        // once, without waiting for the data.
        if (requestConfig) {
            if (adCache.isEmpty() && posCache.isEmpty()) {
                requestConfig();

                return null;
            }
        }

        // After a successful fetch, lastResetTime set to 0 never counts as today, so the next
        // lookup past the refresh time triggers a fetch; a real timestamp blocks refetching until
        // the following day.
        if (lastResetTime != -1) {
            if (!TimeUtils.isSameDay(lastResetTime, System.currentTimeMillis())) {
                /*
                 * 跨天后，在 12 点过 resetMinute 分钟后重新拉取配置
                 * */
                int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                // With resetMinute 19, a lookup at 11:50 does nothing, one at 12:10 waits, one at
                // 12:19 or 12:40 refreshes, and any time from 13:00 on refreshes.
                if (hour >= 12) {
                    if (hour > 12) {
                        requestConfig();
                    } else {
                        if (Calendar.getInstance().get(Calendar.MINUTE) >= resetMinute) {
                            requestConfig();
                        }
                    }
                }
            }
        }

        // A source and position-id match wins over the position-type fallback below.
        if (!adCache.isEmpty() && adCache.containsKey(source)) {
            // id优先级最高
            Map<String, String> adIDConfig = adCache.get(source);
            if (adIDConfig != null) {
                String value = adIDConfig.get(posId);
                if (value != null) {
                    // The stored text must parse as a decimal, otherwise the BigDecimal
                    // constructor throws NumberFormatException.
                    return new BigDecimal(value);
                }
            }
        }

        if (!posCache.isEmpty() && posCache.containsKey(posType)) {
            String value = posCache.get(posType);
            if (value != null) {
                return new BigDecimal(value);
            }
        }

        return null;
    }

    /**
     * Unlike queryEcpm's lookups, this one may start the first config request and returns null
     * while both tables are empty.
     */
    public BigDecimal getCachedEcpm(
            int posType,
            String source,
            String posId
    ) {
        return lookupCached(posType, source, posId, true);
    }

    /**
     * Reads the field without the lock, so during a concurrent recordEcpm it may return the value
     * from before the current impression.
     */
    public BigDecimal getArpu() {
        return arpu;
    }

    /**
     * 首次记录的日期是否为今天
     */
    private boolean isFirstToday() {
        String lastDay = storage.getString(lastShowDateKey, null);
        if (TextUtils.isEmpty(lastDay)) {
            storage.putString(lastShowDateKey, dateFormat.format(System.currentTimeMillis()));

            return true;
        }

        return lastDay.equals(dateFormat.format(System.currentTimeMillis()));
    }

    private boolean isToday(String day) {
        if (TextUtils.isEmpty(day)) {
            return false;
        }
        return day.equals(dateFormat.format(System.currentTimeMillis()));
    }

    // 单例实现
    private static class SingletonHolder {
        /**
         * Class initialisation builds the instance on the first getInstance call, and the JVM runs
         * it only once even across threads.
         */
        private static final AdRevenueStats INSTANCE = new AdRevenueStats();
    }

    public static AdRevenueStats getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void requestConfig() {
        // compareAndSet lets only the caller that flips the flag from false to true start a fetch;
        // others return at once.
        if (requesting.compareAndSet(false, true)) {
            fetchData(null);
        }
    }

    private void fetchData(com.telmeno.core.base.net.NetCallback<Integer> callback) {
        AdConfigManager.getInstance(AdCoreConfig.getContext())
                .loadAdData(new com.telmeno.core.base.net.RequestCallback<com.telmeno.core.adcore.ad.data.EcpmConfig>() {
                    @Override
                    public void onSuccess(com.telmeno.core.adcore.ad.data.EcpmConfig s) {
                        handleData(s);
                    }

                    @Override
                    public void onFail(String s) {
                        // On failure the config saved by an earlier success is parsed and applied,
                        // so lookups keep working offline.
                        String storeData = storage.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);

                        if (!TextUtils.isEmpty(storeData)) {
                            com.telmeno.core.adcore.ad.data.EcpmConfig convert = JSON.parseObject(storeData, com.telmeno.core.adcore.ad.data.EcpmConfig.class);

                            if (convert != null) {
                                applyData(convert);
                                requesting.set(false);
                                return;
                            }
                        }

                        applyData(null);
                        requesting.set(false);
                    }

                    // Merges a config into the tables; a null config only reports failure to the
                    // callback and leaves the tables untouched.
                    private void applyData(com.telmeno.core.adcore.ad.data.EcpmConfig rs) {
                        if (rs == null) {
                            if (callback != null) {
                                callback.onFail(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            return;
                        }

                        if (rs.sourceItems != null) {
                            // 集合去重
                            ConcurrentSkipListSet<com.telmeno.core.adcore.ad.data.EcpmConfig.SourceEcpm> sets = new ConcurrentSkipListSet<>(rs.sourceItems);

                            for (com.telmeno.core.adcore.ad.data.EcpmConfig.SourceEcpm item : sets) {
                                if (item == null) {

                                    continue;
                                }

                                String adId = item.sourceType;
                                if (adId == null) {

                                    continue;
                                }

                                Map<String, String> adPos;
                                if (adCache.containsKey(adId)) {
                                    adPos = adCache.get(adId);
                                    if (adPos == null) {
                                        adPos = new HashMap<>();
                                        adCache.put(adId, adPos);
                                    }

                                    if (!adPos.containsKey(item.positionId)) {
                                        adPos.put(item.positionId, item.ecpm);
                                    }
                                } else {
                                    adPos = new HashMap<>();
                                    adCache.put(adId, adPos);
                                }

                                // Every non-null source item's eCPM is written here in both
                                // branches, so when one source and position appear more than once,
                                // the entry later in the set's order stands.
                                adPos.put(item.positionId, item.ecpm);
                            }
                        }

                        if (rs.positionTypeItems != null) {
                            ConcurrentSkipListSet<com.telmeno.core.adcore.ad.data.EcpmConfig.PositionTypeEcpm> sets = new ConcurrentSkipListSet<>(rs.positionTypeItems);
                            for (com.telmeno.core.adcore.ad.data.EcpmConfig.PositionTypeEcpm item : sets) {
                                // Unlike source entries, an existing position type keeps its first
                                // value, so later fetches never replace it.
                                if (!posCache.containsKey(item.positionType)) {
                                    posCache.put(item.positionType, item.ecpm);
                                }
                            }
                        }

                        if (callback != null) {
                            callback.onSuccess(200);
                        }
                    }

                    private void handleData(com.telmeno.core.adcore.ad.data.EcpmConfig r) {
                        applyData(r);
                        // Persisting after the merge lets the failure path restore the last good
                        // config.
                        storage.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), JSON.toJSONString(r));
                        lastResetTime = 0;

                        // The hour and the minute fields are each compared with 12, so a success
                        // at 12:30 or 13:20 stores the current time, while one at 13:05 or 10:00
                        // leaves 0.
                        if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 12) {
                            if (Calendar.getInstance().get(Calendar.MINUTE) >= 12) {
                                lastResetTime = System.currentTimeMillis();
                            }

                        }

                        // The flag is cleared only after the merge and the save, so a new
                        // requestConfig cannot start a fetch until this one has finished.
                        requesting.set(false);
                    }
                });
    }

    /**
     * Receives the single eCPM value that queryEcpm resolves on each of its paths.
     */
    public interface ResultCallback {
        void result(BigDecimal r);
    }

    /**
     * Stored form of the daily counters; the JSONField names fix the JSON keys, and the decimals
     * are kept as text so no precision is lost.
     */
    private static class StatsSnapshot {
        @JSONField(name = "currentAdShowCount")
        public int adShowCount;
        @JSONField(name = "accumulativeEcpm")
        public String ecpmTotal;
        @JSONField(name = "accumulativeARPU")
        public String arpuTotal;
        @JSONField(name = "cacheDayARPU")
        public String cacheDayArpu;

        /**
         * Builds a snapshot from the four values and serialises it for recordEcpm to save in MMKV.
         */
        public static String toJson(
                int adShowCount,
                String ecpmTotal,
                String arpuTotal,
                String cacheDayArpu
        ) {
            StatsSnapshot snapshot = new StatsSnapshot();
            snapshot.adShowCount = adShowCount;
            snapshot.ecpmTotal = ecpmTotal;
            snapshot.arpuTotal = arpuTotal;
            snapshot.cacheDayArpu = cacheDayArpu;

            return JSON.toJSONString(snapshot);
        }
    }
}
