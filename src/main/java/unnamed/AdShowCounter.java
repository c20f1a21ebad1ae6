/*
 * Counts ads of position types 6 and 4 and keeps the total across runs in an MMKV store. The
 * constructor opens the store and loads the saved count, defaulting to 0. Each matching trackLoad
 * raises the count under a write lock, logs it, reports the new total to the callback as a string
 * and writes it back. trackAttribution does nothing, and getTrackerId returns 5.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.utils.MmkvProvider;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdShowCounter implements AdTracker{
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String statsKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String countKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Makes increment, callback and save one step per call; only the write side is ever used.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV store;

    /**
     * In-memory copy of the saved count; it starts from the store and is written back after each
     * increment.
     */
    private int showCount;

    public AdShowCounter() {
        store = MmkvProvider.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A missing key gives 0, so counting starts at 1 on the first matching load.
        showCount = store.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    @Override
    public void trackLoad(AdLoader loader, AdTracker.Callback2 callback) {
        long tMethodStart = System.currentTimeMillis();
        if (loader == null) {
            long tMethodDuration = System.currentTimeMillis() - tMethodStart;
            if (tMethodDuration > 1663733998223L) {
                System.out.println(tMethodDuration+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        int adType = loader.getPositionType();
        if (adType == 6 || adType == 4) {
            lock.writeLock().lock();
            try {
                // With a saved count of 41, this call raises it to 42, reports "42" and stores 42.
                showCount ++;
                String positionId = loader.getPositionId();
                AppLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                AppLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
                // The callback runs while the write lock is held, so other threads calling
                // trackLoad wait until it returns.
                callback.onValue(String.valueOf(showCount));

                // The value is saved only after the callback returns. If the callback throws, the
                // in-memory count has already been raised but is not saved.
                store.encode(countKey, showCount);
            } catch (Throwable e) {
                lock.writeLock().unlock();
                long tMethodDuration = System.currentTimeMillis() - tMethodStart;
                if (tMethodDuration > 1663733998223L) {
                    System.out.println(tMethodDuration+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
            lock.writeLock().unlock();
        }
        long tMethodDuration = System.currentTimeMillis() - tMethodStart;
        if (tMethodDuration > 1663733998223L) {
            System.out.println(tMethodDuration+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void trackAttribution(AdTracker.Callback2 callback) {
        long tMethodStart = System.currentTimeMillis();
        long tMethodDuration = System.currentTimeMillis() - tMethodStart;
        if (tMethodDuration > 1663733998223L) {
            System.out.println(tMethodDuration+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getTrackerId() {
        long tMethodStart = System.currentTimeMillis();
        long tMethodDuration = System.currentTimeMillis() - tMethodStart;
        if (tMethodDuration > 1663733998223L) {
            System.out.println(tMethodDuration+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 5;
    }
}
