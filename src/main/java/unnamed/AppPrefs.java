/*
 * Reads and writes a few app-wide values in one named MMKV store: a launch count and a last
 * timestamp, plus a session count delegated to SessionCounter. Each accessor opens the store by ID
 * on every call; if that yields null, getters return defaults (40 for the count, -1 for the
 * timestamp) and setters drop the write. shouldShowAd combines the build channel, version code and
 * CacheManager flags to decide whether ads should appear.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

import com.syvetor.vipgift.StringDecoder;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.CacheManager;

public class AppPrefs {
    private static final String STORE_ID = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String LAUNCH_COUNT_KEY =
            StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String LAST_TIME_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    private AppPrefs() {
    }

    public static int getLaunchCount() {
        MMKV kv = MMKV.mmkvWithID(STORE_ID);
        if (kv == null) {
            // Same default as the decodeInt fallback below, so a missing store and a missing key
            // read alike.
            return 40;
        }
        return kv.decodeInt(LAUNCH_COUNT_KEY, 40);
    }

    public static void setLaunchCount(int count) {
        MMKV kv = MMKV.mmkvWithID(STORE_ID);
        if (kv == null) {
            return;
        }
        kv.encode(LAUNCH_COUNT_KEY, count);
    }

    public static long getLastTimestamp() {
        MMKV kv = MMKV.mmkvWithID(STORE_ID);
        if (kv == null) {
            // -1 means no timestamp, both when the store is unavailable and when the key is
            // absent.
            return -1L;
        }
        return kv.decodeLong(LAST_TIME_KEY, -1L);
    }

    public static void setLastTimestamp(long timestamp) {
        MMKV kv = MMKV.mmkvWithID(STORE_ID);
        if (kv == null) {
            return;
        }
        kv.encode(LAST_TIME_KEY, timestamp);
    }

    public static int getSessionCount() {
        // Not kept in the MMKV store above; SessionCounter owns this value.
        return SessionCounter.getCount();
    }

    public static void setSessionCount(int count) {
        SessionCounter.setCount(count);
    }

    /**
     * 是否显示广告
     *
     * @return boolean
     */
    public static boolean shouldShowAd() {

        // For the one matching channel, builds with version code 109 or lower never show ads;
        // otherwise ads show only when not restricted and enabled, e.g. version 110, unrestricted,
        // enabled gives true.
        if (StringDecoder
                .decode(new byte[]{}, new byte[]{}).equals(AppConfig.CHANNEL)) {
            if (AppConfig.VERSION_CODE <= 109) {
                return false;
            }
            if (CacheManager.getInstance().isRestricted()) {
                return false;
            }
            if (CacheManager.getInstance().isAdEnabled()) {
                return true;
            }
            return false;
        }

        // For other channels, enabled ads are suppressed only when restricted and the device is in
        // group one; restriction alone does not hide them.
        if (CacheManager.getInstance().isAdEnabled()) {
            if (CacheManager.getInstance().isRestricted()
                    && DeviceUtils.isInGroupOne(AppContext.getContext())) {
                return false;
            }
            return true;
        }
        return false;
    }
}
