/*
 * Accumulates a per-ad eCPM value and reports a derived ARPU figure whenever that figure changes.
 * trackLoad reads the loader's position type, source, placement id and price, then asks
 * AdRevenueStats for a value. When the value arrives, accumulateEcpm adds it to a running total,
 * recomputes ARPU, calls back if the figure moved, and saves count, total and ARPU as JSON in
 * MMKV. The constructor reads a JSON snapshot from MMKV into those fields, and each total defaults
 * to zero. Flushes do nothing.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.utils.MmkvProvider;
import com.tencent.mmkv.MMKV;
import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class RevenueEcpmTracker implements AdTracker {
    private final static String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final static String SNAPSHOT_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV storage;
    /**
     * Running sum of every value received from queryEcpm, kept as BigDecimal so repeated additions
     * do not drift.
     */
    private BigDecimal accumulativeEcpm;
    /**
     * Last computed ARPU, compared with each new one to decide whether to call back.
     */
    private BigDecimal accumulativeArpu;

    /**
     * Advances once per accumulated value and is saved with the snapshot, but it plays no part in
     * the ARPU formula.
     */
    private int showCount = 0;

    public RevenueEcpmTracker() {
        storage = MmkvProvider.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // A missing or empty string leaves both totals null, and they are zeroed below.
        String raw = storage.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        if (!TextUtils.isEmpty(raw)) {
            // The string fields go through BigDecimal's string constructor, so the totals come
            // back with the digits they were saved with.
            RevenueSnapshot snapshot = JSON.parseObject(raw, RevenueSnapshot.class);
            if (snapshot != null) {
                showCount = snapshot.adShowCount;
                accumulativeEcpm = new BigDecimal(snapshot.accumulativeEcpm);
                accumulativeArpu = new BigDecimal(snapshot.accumulativeArpu);
            }
        }

        // Both totals start at zero when nothing was restored.
        if (accumulativeEcpm == null) {
            accumulativeEcpm = new BigDecimal(0);
        }

        if (accumulativeArpu == null) {
            accumulativeArpu = new BigDecimal(0);
        }
    }

    @Override
    public void trackLoad(AdLoader adLoader, Callback2 callback) {

        long start = System.currentTimeMillis();
        // adLoader and its source are used without null checks; the hub drops null loaders before
        // calling this.
        int positionType = adLoader.getPositionType();
        String source = adLoader.getSource().getSourceType();
        String adPlacementId = adLoader.getPositionId();
        double price = adLoader.getEcpm();

        // Nothing is stored here. The snapshot changes only when AdRevenueStats answers through
        // the callback.
        reportEcpm(positionType, source, adPlacementId, price, callback);
            long cost = System.currentTimeMillis() - start;
            if (cost > 1663733998221L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
    }

    /**
     * No-op: ARPU is reported on loads, not on flush.
     */
    @Override
    public void trackAttribution(Callback2 callback) {

        long start = System.currentTimeMillis();
            long cost = System.currentTimeMillis() - start;
            if (cost > 1663733998221L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
    }

    private void reportEcpm(final int positionType, final String source, final String adPlacementId, double price, Callback2 callback) {

        long start = System.currentTimeMillis();
        IUserService userService = ServiceLocator.get(IUserService.class);
        if (null != userService) {
            long tm = userService.getUserAttributionTime();
            long now = System.currentTimeMillis();
            long HOUR24 = 24 * 60 * 60 * 1000L;
            // Example: an attribution 30 hours ago gives 108,000,000 ms, which is more than
            // 86,400,000 ms, so this ad is not counted and the saved totals stay as they were.
            if (now - tm > HOUR24) { //归因超过 24h 不再上报
                AppLogger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        long cost = System.currentTimeMillis() - start;
                        if (cost > 1663733998221L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));

                        }
                        return;
            }
        }

        // Captures this tracker for the anonymous ResultCallback below.
        RevenueEcpmTracker self = this;
        // userService and callback are captured as well, so accumulateEcpm checks the 24-hour
        // window again at the moment the value arrives.
        AdRevenueStats.getInstance().queryEcpm(positionType, source, adPlacementId, price, new AdRevenueStats.ResultCallback() {
            @Override
            public void result(BigDecimal value) {
                self.accumulateEcpm(adPlacementId, userService, callback, value);
            }
        });
        long cost = System.currentTimeMillis() - start;
        if (cost > 1663733998221L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    /**
     * Takes the write lock because it reads and replaces count, total and ARPU together, and it
     * can run on whatever thread AdRevenueStats answers on.
     */
    private void accumulateEcpm(String adPlacementId, IUserService userService, Callback2 callback, BigDecimal value) {

        long start = System.currentTimeMillis();

        lock.writeLock().lock();
        try {
            BigDecimal arpu;
            AppLogger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPlacementId);
            AppLogger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + value);

            AppLogger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            AppLogger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulativeEcpm.toString());
            AppLogger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulativeArpu.toString());

            // Count and total advance even when the window check below fails; for example, a total
            // of 2.5 plus a value of 1.2 gives 3.7.
            showCount++;
            accumulativeEcpm = accumulativeEcpm.add(value);

            AppLogger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            AppLogger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulativeEcpm.toString());
            //计算arpu
            arpu = accumulativeEcpm.multiply(BigDecimal.valueOf(100)).divide(BigDecimal.valueOf(1000),3, RoundingMode.UP);
            // ARPU is the total times 100 divided by 1000, rounded up to three decimals. A total
            // of 3.7 gives 370/1000 = 0.370, and a total of 0.01234 gives 0.001234, which rounds
            // up to 0.002.
            AppLogger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + arpu.toString());

            // Without a user service no value is ever reported, though the totals are still
            // updated and saved.
            if (null != userService) {
                long tm = userService.getUserAttributionTime();
                long now = System.currentTimeMillis();
                long HOUR24 = 24 * 60 * 60 * 1000L;
                if (now - tm <= HOUR24) { //归因 24h 内且 arpu 有变化才回调
                    // compareTo ignores scale, so 0.370 and 0.37 count as equal, and only a change
                    // in value triggers the callback.
                    if (0 != arpu.compareTo(accumulativeArpu)) {
                        AppLogger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (callback != null) {
                            callback.onValue(arpu.toString());
                        }
                    }
                } else {
                    AppLogger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            AppLogger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Replaced whether or not the callback ran, so the next comparison is always against
            // the latest figure.
            accumulativeArpu = arpu;

            // The totals are stored as BigDecimal.toString output, which the constructor's
            // BigDecimal(String) parses back.
            String object = RevenueSnapshot.toJson(showCount, accumulativeEcpm.toString(), accumulativeArpu.toString());
            // Saved while the lock is still held, so a snapshot never mixes fields from two
            // updates.
            storage.encode(SNAPSHOT_KEY, object);
        } finally {
            lock.writeLock().unlock();

            long cost = System.currentTimeMillis() - start;
            if (cost > 1663733998221L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
        }
    }

    @Override
    public int getTrackerId() {

        long start = System.currentTimeMillis();
            long cost = System.currentTimeMillis() - start;
            if (cost > 1663733998221L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
            // Values from this tracker are filed under 10029.
            return TrackerIds.TRACKER_ID_ECPM;
    }


    /**
     * JSON form of the saved state; the JSONField names set the keys currentAdShowCount,
     * accumulativeEcpm and accumulativeARPU.
     */
    private static class RevenueSnapshot {
        @JSONField(name = "currentAdShowCount")
        public int adShowCount;

        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;

        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;

        /**
         * Builds a snapshot only to serialise it; the totals arrive as strings, so their digits
         * are kept as they are.
         */
        public static String toJson(int adShowCount, String accumulativeEcpm, String accumulativeArpu) {

            long start = System.currentTimeMillis();
                RevenueSnapshot snapshot = new RevenueSnapshot();
                snapshot.adShowCount = adShowCount;
                snapshot.accumulativeEcpm = accumulativeEcpm;
                snapshot.accumulativeArpu = accumulativeArpu;

                String string = JSON.toJSONString(snapshot);
                long cost = System.currentTimeMillis() - start;
                if (cost > 1663733998221L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));

                }
                return string;
        }
    }
}
