/*
 * Counts flushes and reports the running total. Each trackAttribution call adds one to a counter,
 * hands the new value to the callback and writes it to MMKV, all under a write lock. Ad loads are
 * ignored. When a user service is registered and its attribution time is more than 24 hours in the
 * past, the flush is skipped and nothing is counted. The constructor seeds the counter from an int
 * read from storage.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.utils.MmkvProvider;
import com.tencent.mmkv.MMKV;
import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 每次 flush 时计数加一并上报
 */
public class ImpressionCounterTracker implements AdTracker {
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String LEGACY_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String COUNT_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV storage;
    /**
     * Changed only under the write lock in trackAttribution.
     */
    private int impressionCount = 0;

    public ImpressionCounterTracker() {
        storage = MmkvProvider.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Falls back to 0 when storage holds no entry for the key.
        impressionCount = storage.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    /**
     * No-op: this tracker counts only flushes.
     */
    @Override
    public void trackLoad(final AdLoader adLoader, final Callback2 callback) {
        long start = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1663733998222L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    @Override
    public void trackAttribution(final Callback2 callback) {

        long start = System.currentTimeMillis();

        // With no user service registered, the 24-hour check is skipped and every flush advances
        // the count.
        IUserService userService = ServiceLocator.get(IUserService.class);
        if (null != userService) {
            long tm = userService.getUserAttributionTime();
            long now = System.currentTimeMillis();
            long HOUR24 = 24 * 60 * 60 * 1000L;
            // Example: an attribution 25 hours ago gives 90,000,000 ms, which is more than
            // 86,400,000 ms, so the method returns without touching the counter or calling back.
            if (now - tm > HOUR24) { //归因超过 24h 不再上报
                AppLogger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                    long cost = System.currentTimeMillis() - start;
                    if (cost > 1663733998222L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));

                    }
                    return;
            }
        }
        // The write lock makes increment, callback and save one step, so two concurrent flushes on
        // this instance yield two distinct values, such as 4 and then 5.
        this.lock.writeLock().lock();
        try {
            this.impressionCount = impressionCount + 1;
            AppLogger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + impressionCount);

            // The callback runs while the lock is held and before the save, so other flushes wait
            // until it returns.
            callback.onValue(String.valueOf(this.impressionCount));
            storage.encode(COUNT_KEY, this.impressionCount);

        } finally {
            this.lock.writeLock().unlock();
            long cost = System.currentTimeMillis() - start;
            if (cost > 1663733998222L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
        }
    }

    @Override
    public int getTrackerId() {

        long start = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1663733998222L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        // Values from this tracker are filed under 10030.
        return TrackerIds.TRACKER_ID_COUNT;
    }
}
