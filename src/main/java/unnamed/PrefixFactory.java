/*
 * Implements the HighEcpmAdPool interface over the inherited LoaderCache, with most interface
 * methods forwarding to one inherited method. For example, peekLoader goes to getLoader,
 * takeLoader to the two-argument takeLoader, and putLoader to storeLoader and then addLoader.
 * addPool has its own logic: it pulls one key's entries from another pool and moves those allowed
 * into the shared pool whose eCPM meets a configured threshold. It then restores the rest under
 * the same key here.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.config.AdConfigManager;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.SortedSet;

public final class PrefixFactory extends LoaderCache implements HighEcpmAdPool {

    public PrefixFactory() {
        // Appends a suffix to the inherited tag used by this class's log calls.
        this.tag += StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * The given tag goes straight to the parent, with no suffix.
     */
    public PrefixFactory(String tag) {
        super(tag);
    }

    @Override
    public AdLoader peekLoader(String adPlatformId) {
        long startTime = System.currentTimeMillis();
        AdLoader loader = getLoader(adPlatformId);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1663733998144L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    @Override
    public AdLoader takeLoader(String adPlatformId) {
        long startTime = System.currentTimeMillis();
        // Delegates to the two-argument overload with the flag set to true.
        AdLoader loader = takeLoader(adPlatformId, true);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1663733998144L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    @Override
    public void storeLoader(String key, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        addLoader(key, loader);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1663733998144L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void replaceLoader(String adPlatformId, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // Forwards to the inherited two-argument removeLoader with the given loader; nothing is
        // added.
        removeLoader(adPlatformId, loader);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1663733998144L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean hasKey(String adPlatformId) {
        long startTime = System.currentTimeMillis();
        boolean hasLoaders = hasLoaders(adPlatformId);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1663733998144L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hasLoaders;
    }

    @Override
    public void removeLoader(String adPlatformId) {
        long startTime = System.currentTimeMillis();
        // Clears the whole pool for this id, not one loader.
        clearPool(adPlatformId);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1663733998144L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdLoader getLoader(String adPlatformId, String positionId) {
        long startTime = System.currentTimeMillis();
        // Looks up by both platform id and position id.
        AdLoader loader = findLoaderBySession(adPlatformId, positionId);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1663733998144L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    @Override
    public void putLoader(String adPlatformId, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // Routed through storeLoader, so both entry points end in addLoader.
        storeLoader(adPlatformId, loader);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1663733998144L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Set<CachedAdLoader> getEntries(String adPlatformId) {
        long startTime = System.currentTimeMillis();
        Set<CachedAdLoader> poolSet = getPoolSet(adPlatformId);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1663733998144L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return poolSet;
    }

    @Override
    public Collection<? extends SortedSet<CachedAdLoader>> getAllPools() {
        long startTime = System.currentTimeMillis();
        // Forwards to the inherited getAllPools2.
        Collection<? extends SortedSet<CachedAdLoader>> pools = getAllPools2();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1663733998144L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pools;
    }

    @Override
    public void addPool(String key, AdCachePool otherPool) {
        long startTime = System.currentTimeMillis();
        // Entries come from the other pool under the same key that is later used here.
        Set<CachedAdLoader> poolSet = otherPool.getEntries(key);
        // With nothing to take over, only an info line is logged and nothing is restored.
        if (poolSet == null || poolSet.isEmpty()) {
            AppLogger.info(this.tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            // Zero until a configured threshold replaces it; it is only used when sharing is
            // enabled and a threshold is present.
            double ecpmThreshold = 0;
            // When sharing is off or no threshold is configured, no entry moves and every entry is
            // restored below.
            if (AdConfigManager.isSharePoolEnabled()) {
                Double maxEcpmThreshold = AdConfigManager.getSharePoolEcpmThreshold();
                if (maxEcpmThreshold != null) {
                    ecpmThreshold = maxEcpmThreshold;
                    AppLogger.debug(this.tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmThreshold);
                    // Loaders at or above the threshold move to the shared pool
                    Set<CachedAdLoader> set = new HashSet<>();
                    // Loaders that refuse sharing are logged and kept; the rest move when eCPM is
                    // at or above the threshold. Example: threshold 50 moves eCPM 50 and keeps
                    // 49.9.
                    for (CachedAdLoader entry : poolSet) {
                        AdLoader loader = entry.loader;
                        int positionType = loader.getPositionType();
                        if (!loader.isEnablePutSharePool()) {
                            AppLogger.debug(this.tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSceneAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else if (loader.getEcpm() >= ecpmThreshold) {
                            AppLogger.debug(this.tag, loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmThreshold);
                            // The shared pool is keyed by the loader's position type as a string,
                            // not by the incoming key.
                            LoaderCache.getTertiaryFactory().putLoader(String.valueOf(positionType), entry.loader);
                            set.add(entry);
                        }
                    }
                    // Removal waits until after the loop, because removing from poolSet during its
                    // own for-each would break the iteration for the standard fail-fast sets.
                    if (!set.isEmpty()) {
                        for (CachedAdLoader entry : set) {
                            poolSet.remove(entry);
                        }
                    }
                } else {
                    AppLogger.debug(this.tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                AppLogger.debug(this.tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Whatever was not moved is restored here under the original key, including every
            // entry when sharing did not apply.
            restoreLoaders(key, poolSet);
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1663733998144L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
