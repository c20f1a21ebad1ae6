/*
 * Tracker that reports an ecpm value for loaders whose position type is 5. trackLoad asks
 * AdRevenueStats for the ecpm of that position. When the answer arrives through the lambda,
 * reportEcpm logs the position and value and hands the value to the caller's callback as a string.
 * trackAttribution does nothing, and getTrackerId identifies this tracker as 6.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;

/**
 * 上报ecpm
 */
public class AdEcpmReporter implements AdTracker {
    /**
     * Log tag shared by both debug lines in reportEcpm.
     */
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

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
        // Only position type 5 is reported; any other type returns without calling back, so the
        // callback never fires for it.
        if (loader.getPositionType() == 5) {
            String positionId = loader.getPositionId();
            // The position id is read into a local so the lambda can capture it; when the callback
            // runs depends on queryEcpm.
            AdRevenueStats.getInstance().queryEcpm(loader.getPositionType(), loader.getSource().getSourceType(), positionId, loader.getEcpm(),
                    (ecpm -> reportEcpm(positionId, callback, ecpm)));
        }
        long tMethodDuration = System.currentTimeMillis() - tMethodStart;
        if (tMethodDuration > 1663733998223L) {
            System.out.println(tMethodDuration+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * ecpm must be non-null because toString is called on it. The callback receives its plain
     * string form, so a BigDecimal of 1.50 arrives as "1.50".
     */
    private static void reportEcpm(String positionId, AdTracker.Callback2 callback, BigDecimal ecpm) {
        long tMethodStart = System.currentTimeMillis();
        AppLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
        AppLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm.toString());
        callback.onValue(ecpm.toString());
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
        // Fixed id 6 sets this tracker apart from AdPriceReporter's 7 and AdShowCounter's 5.
        return 6;
    }
}
