/*
 * Picks three values out of a push's extras map by matching decoded key strings, and keeps them
 * for the getters and toString.
 */
package unnamed;

import static com.syvetor.vipgift.StringDecoder.decode;

import android.text.TextUtils;

import java.util.Map;
import java.util.Set;

public class PushExtras {
    private String primary;
    private String tertiary;

    private String secondary;

    /**
     * A null map leaves all three fields null. Keys that match none of the three decoded names are
     * ignored. The key checks run in order, so an entry fills at most one field.
     */
    public PushExtras(Map<String, String> map) {
        if (map == null) {
            return;
        }
        Set<Map.Entry<String, String>> entrys = map.entrySet();
        for (Map.Entry<String, String> entry : entrys) {
            if (TextUtils.equals(entry.getKey(), decode(new byte[]{}, new byte[]{}))) {
                this.primary = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(), decode(new byte[]{}, new byte[]{}))) {
                this.secondary = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(), decode(new byte[]{}, new byte[]{}))) {
                this.tertiary = entry.getValue();
            }
        }
    }

    @Override
    public String toString() {
        // Joins the values with decoded separators in the order primary, tertiary, secondary; a
        // missing value prints as "null".
        return decode(new byte[]{}, new byte[]{}) + primary + decode(new byte[]{}, new byte[]{}) + tertiary + decode(new byte[]{}, new byte[]{}) + secondary + decode(new byte[]{}, new byte[]{});
    }

    public String getPrimary() {
        return primary;
    }

    public String getTertiary() {
        return tertiary;
    }

    public String getSecondary() {
        return secondary;
    }
}
