/*
 * Tracker that reports ecpm for loaders whose position type is 6 or 4. trackLoad asks
 * AdRevenueStats for the position's ecpm, and the answer arrives in reportEcpm. There the position
 * id and value are logged and the value's string is passed to the callback. Unlike AdEcpmReporter,
 * the lambda captures the whole loader and reads the position id only when the value arrives.
 * trackAttribution does nothing, and getTrackerId returns 7.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;

/**
 * 上报ecpm
 */
public class AdPriceReporter implements AdTracker {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});;
    @Override
    public void trackLoad(AdLoader loader, AdTracker.Callback2 callback) {
        long tMethodStart = System.currentTimeMillis();
        if (loader == null) {
            long tMethodDuration = System.currentTimeMillis() - tMethodStart;
            if (tMethodDuration > 1663733998224L) {
                System.out.println(tMethodDuration+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        int adType = loader.getPositionType();
        // Types 6 and 4 are the same ones AdShowCounter counts. Any other type, such as 5, returns
        // without a callback.
        if (adType == 6 || adType == 4) {
            AdRevenueStats.getInstance().queryEcpm(loader.getPositionType(), loader.getSource().getSourceType(), loader.getPositionId(), loader.getEcpm(),
                    (ecpm) -> reportEcpm(loader, callback, ecpm));
        }
        long tMethodDuration = System.currentTimeMillis() - tMethodStart;
        if (tMethodDuration > 1663733998224L) {
            System.out.println(tMethodDuration+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The position id is read from the loader at callback time, so the loader must still answer
     * getPositionId then. ecpm must be non-null because toString is called on it.
     */
    private static void reportEcpm(AdLoader loader, AdTracker.Callback2 callback, BigDecimal ecpm) {
        long tMethodStart = System.currentTimeMillis();
        String positionId = loader.getPositionId();
        AppLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
        AppLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm.toString());
        callback.onValue(ecpm.toString());
        long tMethodDuration = System.currentTimeMillis() - tMethodStart;
        if (tMethodDuration > 1663733998224L) {
            System.out.println(tMethodDuration+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void trackAttribution(AdTracker.Callback2 callback) {
        long tMethodStart = System.currentTimeMillis();
        long tMethodDuration = System.currentTimeMillis() - tMethodStart;
        if (tMethodDuration > 1663733998224L) {
            System.out.println(tMethodDuration+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getTrackerId() {
        long tMethodStart = System.currentTimeMillis();
        long tMethodDuration = System.currentTimeMillis() - tMethodStart;
        if (tMethodDuration > 1663733998224L) {
            System.out.println(tMethodDuration+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Fixed id 7 for this tracker; AdEcpmReporter uses 6 and AdShowCounter uses 5.
        return 7;
    }
}
