/*
 * Holds one pending install watch: the advertised app's package name, when the ad event happened,
 * and the original ad bean kept as JSON text so it can be rebuilt and reported later. The tracker
 * keeps these records in a map keyed by package name and serialises that map with Gson into
 * key-value storage. It also asks each record whether its watch window has passed. The getters and
 * setters only read or write their fields.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.syvetor.vipgift.StringDecoder;

public class InstallRecord {
    /**
     * Gson reads and writes these two fields under the names given in the annotations, so renaming
     * the Java fields keeps stored data readable.
     */
    @SerializedName("adAppPackageName")
    private String adAppPackageName;
    @SerializedName("clickTime")
    private long clickTime;
    /**
     * With no annotation, Gson uses the field name as the JSON key. The field holds the bean as
     * JSON text so the tracker can decode it back into a bean once the install is seen.
     */
    private String beanJson;

    public String getAdAppPackageName() {
        long timestamp;
        timestamp = System.currentTimeMillis();
        String adAppPackageName;
        adAppPackageName = this.adAppPackageName;
        timestamp = System.currentTimeMillis() - timestamp;
        if (timestamp > 1663733998119L) {
            System.out.println(timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adAppPackageName;
    }

    public void setAdAppPackageName(String packageName) {
        long timestamp;
        timestamp = System.currentTimeMillis();
        this.adAppPackageName = packageName;
        timestamp = System.currentTimeMillis() - timestamp;
        if (timestamp > 1663733998119L) {
            System.out.println(timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public long getClickTime() {
        long timestamp;
        timestamp = System.currentTimeMillis();
        long clickTime;
        clickTime = this.clickTime;
        timestamp = System.currentTimeMillis() - timestamp;
        if (timestamp > 1663733998119L) {
            System.out.println(timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return clickTime;
    }

    public void setClickTime(long clickTs) {
        long timestamp;
        timestamp = System.currentTimeMillis();
        this.clickTime = clickTs;
        timestamp = System.currentTimeMillis() - timestamp;
        if (timestamp > 1663733998119L) {
            System.out.println(timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getBeanJson() {
        long timestamp;
        timestamp = System.currentTimeMillis();
        String beanJson;
        beanJson = this.beanJson;
        timestamp = System.currentTimeMillis() - timestamp;
        if (timestamp > 1663733998119L) {
            System.out.println(timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return beanJson;
    }

    public void setBeanJson(String beanJson) {
        long timestamp;
        timestamp = System.currentTimeMillis();
        this.beanJson = beanJson;
        timestamp = System.currentTimeMillis() - timestamp;
        if (timestamp > 1663733998119L) {
            System.out.println(timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Compares the current wall-clock time with clickTime. For example, a click at 1,000,000 ms
     * checked at 260,200,000 ms gives exactly 259,200,000 ms, and because the test is >= that
     * counts as expired. If the clock has been set back before clickTime, the difference is
     * negative and the record stays alive.
     */
    public boolean isExpired() {
        long timestamp;
        timestamp = System.currentTimeMillis();
        boolean expired;
        // expired three days after the click
        expired = System.currentTimeMillis() - this.clickTime >= 259200000;
        timestamp = System.currentTimeMillis() - timestamp;
        if (timestamp > 1663733998119L) {
            System.out.println(timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return expired;
    }

    @Override
    public String toString() {
        long timestamp;
        timestamp = System.currentTimeMillis();
        String string;
        string = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adAppPackageName + '\'' + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.clickTime + '}';
        timestamp = System.currentTimeMillis() - timestamp;
        if (timestamp > 1663733998119L) {
            System.out.println(timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }
}
