/*
 * Widens a String-keyed map to Map<String, Object> through a shallow copy into a new HashMap.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Map helpers.
 */
final class MapUtils {
    private MapUtils() {
    }

    /** A copy of the map (null stays null). */
    static Map<String, Object> toObjectMap(Map<String, ?> source) {
        return source == null ? null : new HashMap<String, Object>(source);
    }
}
