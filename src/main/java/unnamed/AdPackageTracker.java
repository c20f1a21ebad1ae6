/*
 * Records package names of apps downloaded through ads, so a later install can be matched back to
 * an ad. One shared instance holds a concurrent set that any thread can add to and query.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 记下经广告下载的应用包名，安装后据此归因到广告
 */
public final class AdPackageTracker {

    private static final AdPackageTracker INSTANCE = new AdPackageTracker();

    /**
     * A set backed by a concurrent map keeps each name once and allows add and contains from
     * different threads without locking.
     */
    private final Set<String> packages = Collections.newSetFromMap(new ConcurrentHashMap<>());

    private AdPackageTracker() {
    }

    public static AdPackageTracker getInstance() {
        return INSTANCE;
    }

    /**
     * Null names are dropped, and adding a name twice leaves one entry.
     */
    public void add(String packageName) {
        if (packageName != null) {
            packages.add(packageName);
        }
    }

    /**
     * A null name always gives false instead of reaching the set.
     */
    public boolean contains(String packageName) {
        return packageName != null && packages.contains(packageName);
    }
}
