/*
 * Fans each ad-load event and each flush out to a fixed set of trackers, and runs every tracker
 * call as its own background task through CachedExecutor. Any value a tracker hands back through
 * its callback goes to DeviceActivator's report together with that tracker's id, so the id decides
 * how the value is filed. The tracker list is built once in the private constructor and is only
 * read after that. The single instance is created lazily by a holder class.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.deviceActivate.DeviceActivator;

import java.util.ArrayList;
import java.util.List;

/**
 * 只在子线程中回调
 */
public class AdTrackerHub implements AdEventListener {

    /**
     * Filled only in the constructor, and this order is the order in which tasks are submitted for
     * each event.
     */
    private final List<AdTracker> trackers = new ArrayList<>();
    /**
     * Private, so the only instance comes from the holder. AdRevenueStats is shared through its
     * own getInstance, while each of the other trackers is created new for this hub.
     */
    private AdTrackerHub(){
        trackers.add(AdRevenueStats.getInstance());
        trackers.add(new RevenueEcpmTracker());
        trackers.add(new AdEcpmReporter());
        trackers.add(new AdPriceReporter());
        trackers.add(new AdShowCounter());
        trackers.add(new ImpressionCounterTracker());
    }
    /**
     * Returns the one hub. The JVM initialises SingletonHolder on first access, so construction
     * happens once even when several threads call this at the same time.
     */
    public static AdTrackerHub getInstance(){
        long start = System.currentTimeMillis();
        AdTrackerHub hub = SingletonHolder.INSTANCE;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1663733998222L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return hub;
    }

    @Override
    public void onAdLoad(AdLoader adLoader) {

        long start = System.currentTimeMillis();
        // A null loader is dropped here, before any tracker task is queued for it.
        if (adLoader == null) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1663733998222L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
            return;
        }

        // One task per tracker, so the calling thread only submits work and every tracker runs off
        // that thread.
        for (AdTracker tracker : trackers) {
            CachedExecutor.executeInBackground(() -> AdTrackerHub.this.dispatchLoad(tracker, adLoader));
        }

        long cost = System.currentTimeMillis() - start;
        if (cost > 1663733998222L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    @Override
    public void flush() {

        long start = System.currentTimeMillis();

        // Same fan-out as onAdLoad but with no loader; each tracker decides in trackAttribution
        // whether it has anything to report.
        for (AdTracker tracker : trackers) {
            CachedExecutor.executeInBackground(() -> AdTrackerHub.this.dispatchFlush(tracker));
        }

            long cost = System.currentTimeMillis() - start;
            if (cost > 1663733998222L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }

    }

    /**
     * Runs on a background thread. The callback may fire during or after trackLoad, and this
     * method does not wait for it.
     */
    private void dispatchLoad(AdTracker tracker, AdLoader adLoader) {

        long start = System.currentTimeMillis();
        tracker.trackLoad(adLoader, new AdTracker.Callback2() {
            @Override
            public void onValue(String data) {

                long start = System.currentTimeMillis();
                // The id is read from the tracker on each value, for example 10030 for
                // ImpressionCounterTracker.
                DeviceActivator.getInstance().report(tracker.getTrackerId(), data);
                long cost = System.currentTimeMillis() - start;
                if (cost > 1663733998222L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));

                }
            }
        });

        long cost = System.currentTimeMillis() - start;
        if (cost > 1663733998222L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    /**
     * Flush counterpart of dispatchLoad: values from trackAttribution reach the same report call,
     * keyed by tracker id.
     */
    private void dispatchFlush(AdTracker tracker) {

        long start = System.currentTimeMillis();

        tracker.trackAttribution(new AdTracker.Callback2() {

            @Override
            public void onValue(String data) {

                long start = System.currentTimeMillis();

                DeviceActivator.getInstance().report(tracker.getTrackerId(), data);
                long cost = System.currentTimeMillis() - start;
                if (cost > 1663733998222L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));

                }
            }
        });

        long cost = System.currentTimeMillis() - start;
        if (cost > 1663733998222L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    /**
     * Holder idiom: INSTANCE is built when this class is first loaded, which the first getInstance
     * call triggers.
     */
    private static class SingletonHolder {
        private static final AdTrackerHub INSTANCE = new AdTrackerHub();
    }
}
