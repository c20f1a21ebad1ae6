/*
 * Adapts the inherited loader cache to the AdPriorityPool interface. Each key-based call prepends
 * a decoded prefix to the caller's key and forwards to the matching LoaderCache method, so this
 * cache's pools sit in their own key namespace. Each method also times itself in wall-clock
 * milliseconds and prints the elapsed time with a decoded suffix when it passes a fixed threshold.
 * Loaders enter through storeLoader, or through putLoader, which forwards to it. addPool copies
 * another pool's entries in under the prefixed key.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;

public final class HighEcpmPoolCache extends LoaderCache implements AdPriorityPool {
    /**
     * The no-argument constructor extends the inherited tag with a decoded suffix. The timestamp
     * constructor below passes straight to the superclass and leaves tag as the superclass sets
     * it.
     */
    public HighEcpmPoolCache() {
        super();
        this.tag += StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public HighEcpmPoolCache(String timestamp) {
        super(timestamp);
    }

    /**
     * Callers pass the bare key and the prefix is added here. This forwards to the inherited
     * two-argument takeLoader with the flag set to true, while takeLoader below goes through the
     * one-argument getLoader instead.
     */
    @Override
    public AdLoader peekLoader(String key) {
        long start = System.currentTimeMillis();
        AdLoader result = this.takeLoader(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, true);
        long duration = System.currentTimeMillis() - start;
        // The elapsed time is printed only when it exceeds this fixed threshold, and the same
        // check closes every method in the class.
        if (duration > 1663733998146L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public AdLoader takeLoader(String key) {
        long start = System.currentTimeMillis();
        AdLoader result = this.getLoader(StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1663733998146L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The loader is flagged through setHighEcpmPoolCache before addLoader runs, so the mark is
     * already set when the loader becomes reachable in the pool. A null loader throws
     * NullPointerException here, before anything is cached.
     */
    @Override
    public void storeLoader(String key, AdLoader loader) {
        long start = System.currentTimeMillis();
        loader.setHighEcpmPoolCache();
        this.addLoader(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, loader);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1663733998146L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Removes the given loader from the prefixed pool through the inherited two-argument
     * removeLoader. Nothing is added here.
     */
    @Override
    public void replaceLoader(String key, AdLoader loader) {
        long start = System.currentTimeMillis();
        this.removeLoader(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, loader);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1663733998146L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean hasKey(String key) {
        long start = System.currentTimeMillis();
        boolean result = this.hasLoaders(StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1663733998146L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Clears the whole prefixed pool through clearPool rather than removing a single loader.
     */
    @Override
    public void removeLoader(String key) {
        long start = System.currentTimeMillis();
        this.clearPool(StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1663733998146L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Selects a loader by session id within the prefixed pool, leaving the matching rules to
     * findLoaderBySession.
     */
    @Override
    public AdLoader getLoader(String key, String sessionId) {
        long start = System.currentTimeMillis();
        AdLoader result = this.findLoaderBySession(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, sessionId);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1663733998146L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Passes the bare key on to storeLoader, so the prefix is applied once and the loader is still
     * flagged. The call is timed both here and inside storeLoader.
     */
    @Override
    public void putLoader(String key, AdLoader loader) {
        long start = System.currentTimeMillis();
        this.storeLoader(key, loader);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1663733998146L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Set<CachedAdLoader> getEntries(String key) {
        long start = System.currentTimeMillis();
        Set<CachedAdLoader> result = this.getPoolSet(StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1663733998146L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * No prefix is applied here; the result comes straight from getAllPools2.
     */
    @Override
    public Collection<? extends SortedSet<CachedAdLoader>> getAllPools() {
        long start = System.currentTimeMillis();
        Collection<? extends SortedSet<CachedAdLoader>> result = this.getAllPools2();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1663733998146L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The source pool is read with the bare poolKey, so it applies its own prefix, and the entries
     * are then restored under this cache's prefixed key. For example, when pool is a
     * SharePoolCache, its getEntries adds that class's prefix, so entries move from its namespace
     * into this one.
     */
    @Override
    public void addPool(String poolKey, AdCachePool pool) {
        long start = System.currentTimeMillis();
        this.restoreLoaders(StringDecoder.decode(new byte[]{}, new byte[]{}) + poolKey, pool.getEntries(poolKey));
        long duration = System.currentTimeMillis() - start;
        if (duration > 1663733998146L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
