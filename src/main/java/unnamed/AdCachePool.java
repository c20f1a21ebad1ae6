/*
 * Declares a store of AdLoader objects reached by string key and tag, exposing its contents as
 * sorted sets of CachedAdLoader and nesting further pools.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;

public interface AdCachePool {

    AdLoader getLoader(String key, String tag);

    /**
     * Each returned set holds CachedAdLoader wrappers, whose natural order comes from
     * CachedAdLoader.compareTo.
     */
    Collection<? extends SortedSet<CachedAdLoader>> getAllPools();

    void addPool(String key, AdCachePool pool);

    void putLoader(String key, AdLoader loader);

    Set<CachedAdLoader> getEntries(String tag);
}
