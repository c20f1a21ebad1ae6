/*
 * Persists a single boolean through a PrefsHelper opened on the AdCoreConfig context under a fixed
 * store name; saveFlag writes it and readFlag reads it back.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

public class FlagStore {

    private final PrefsHelper store;

    public FlagStore() {
        store = new PrefsHelper(AdCoreConfig.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public boolean readFlag() {
        long start = System.currentTimeMillis();
        // Passes true as the fallback, so before any saveFlag call, readFlag is expected to report
        // true.
        boolean result = store.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1663733998309L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void saveFlag(boolean val) {
        long start = System.currentTimeMillis();
        store.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), val);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1663733998309L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
