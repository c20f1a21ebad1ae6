/*
 * Wraps an ad statistics bean together with the package name it names and the moment the event was
 * created, ready to hand to the install tracker. The static factory is the only way to build one.
 * It returns null for a missing bean or a bean without a package name, so every instance carries a
 * non-empty package name.
 */
package unnamed;

import android.text.TextUtils;

import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.syvetor.vipgift.StringDecoder;

public class AdInstallEvent {
    /**
     * Kept public so the tracker can serialise the whole bean into its stored record.
     */
    public final StatisticsAdBean bean;
    private final String packageName;
    /**
     * Wall-clock milliseconds taken when create succeeded; the tracker stores this as the click
     * time that the three-day expiry counts from.
     */
    private final long timestamp;

    /**
     * Callers must check the result for null. TextUtils.isEmpty treats both a null and an empty
     * package name as empty, and either case yields null instead of an event.
     */
    public static AdInstallEvent create(StatisticsAdBean bean) {
        long timestamp = System.currentTimeMillis();
        if (bean == null) {
            timestamp = System.currentTimeMillis() - timestamp;
            if (timestamp > 1663733998120L) {
                System.out.println(timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        if (TextUtils.isEmpty(bean.getAdAppPackageName())) {
            timestamp = System.currentTimeMillis() - timestamp;
            if (timestamp > 1663733998120L) {
                System.out.println(timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        AdInstallEvent event = new AdInstallEvent(bean, System.currentTimeMillis());
        timestamp = System.currentTimeMillis() - timestamp;
        if (timestamp > 1663733998120L) {
            System.out.println(timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return event;
    }

    private AdInstallEvent(StatisticsAdBean bean, long timestamp) {
        this.timestamp = timestamp;
        this.packageName = bean.getAdAppPackageName();
        this.bean = bean;
    }

    public String getPackageName() {
        long timestamp;
        timestamp = System.currentTimeMillis();
        String packageName;
        packageName = this.packageName;
        timestamp = System.currentTimeMillis() - timestamp;
        if (timestamp > 1663733998120L) {
            System.out.println(timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return packageName;
    }

    public long getTimestamp() {
        long timestamp;
        timestamp = System.currentTimeMillis();
        long millis;
        millis = this.timestamp;
        timestamp = System.currentTimeMillis() - timestamp;
        if (timestamp > 1663733998120L) {
            System.out.println(timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return millis;
    }
}
