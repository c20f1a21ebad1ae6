/*
 * Keeps cached ad loaders in pools, one pool per key, and hands out the best valid loader when
 * asked. Each key in loaderPools maps to a ConcurrentSkipListSet of CachedAdLoader entries held in
 * their natural order, so first() is the entry that gets handed out. addLoader wraps a loader,
 * inserts it and renumbers impression order. takeLoader and getLoader clear out expired or
 * already-shown entries before they return the head, and removeLoader, clearPool and
 * restoreLoaders drop entries from a pool, empty it or refill it. The skip-list set finds elements
 * through compareTo, so when a direct remove fails, removeEntry matches by reference instead and
 * replaces the key's set. Three shared instances are built lazily through Holder, and the
 * new*Factory methods build fresh, unshared ones.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdWorker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * Subclasses work on the pools only through the protected methods below. addLoader, removeEntry
 * and restoreLoaders lock this instance, and the other methods rely only on the concurrent map and
 * sets, so a read can run at the same time as an insert or rebuild.
 */
public abstract class LoaderCache {
    /**
     * The no-arg constructor keeps this default as the log tag. The one-arg constructor extends it
     * instead of replacing it.
     */
    protected String tag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Holder is a lazy-initialization holder. The JVM initializes it once, on the first call to
     * any of the three getters below, and that single class initialization creates all three
     * instances together.
     */
    private static class Holder {
        private static final AdPriorityPool secondaryFactory = new HighEcpmPoolCache();
        private static final HighEcpmAdPool primaryFactory = new PrefixFactory();
        private static final SharedAdPool tertiaryFactory = new SharePoolCache();
    }

    /**
     * ConcurrentHashMap rejects null keys and null values. A get right after containsKey can
     * therefore return null only if another thread removed the key in between, and that race is
     * the only case the null checks on looked-up sets can catch.
     */
    protected final Map<String, ConcurrentSkipListSet<CachedAdLoader>> loaderPools = new ConcurrentHashMap<>();

    /**
     * Appends a decoded separator and the caller's tag to the default tag, so each subclass logs
     * under the base tag plus its own suffix.
     */
    protected LoaderCache(String tag){
        this.tag += StringDecoder.decode(new byte[]{}, new byte[]{}) + tag;
    }

    /**
     * Leaves tag at its field default.
     */
    protected LoaderCache() {
    }

    /**
     * Returns the same shared instance on every call. Calling this also creates the other two
     * Holder instances if they don't exist yet.
     */
    public static HighEcpmAdPool getPrimaryFactory() {
        long _ajt_startTime = System.currentTimeMillis();
        HighEcpmAdPool tmp = Holder.primaryFactory;
        long _ajt_methodDuration = System.currentTimeMillis() - _ajt_startTime;
        if(_ajt_methodDuration > 1663733998145L) {
            System.out.println((_ajt_methodDuration) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return tmp;
    }

    /**
     * Shared instance from Holder. Unlike newNamedFactory, repeated calls return the same object.
     */
    public static AdPriorityPool getSecondaryFactory() {
        long _ajt_startTime = System.currentTimeMillis();
        AdPriorityPool tmp = Holder.secondaryFactory;
        long _ajt_methodDuration = System.currentTimeMillis() - _ajt_startTime;
        if(_ajt_methodDuration > 1663733998145L) {
            System.out.println((_ajt_methodDuration) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return tmp;
    }

    /**
     * Shared instance from Holder, created on the first call to any of the three getters.
     */
    public static SharedAdPool getTertiaryFactory() {
        long _ajt_startTime = System.currentTimeMillis();
        SharedAdPool tmp = Holder.tertiaryFactory;
        long _ajt_methodDuration = System.currentTimeMillis() - _ajt_startTime;
        if(_ajt_methodDuration > 1663733998145L) {
            System.out.println((_ajt_methodDuration) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return tmp;
    }

    /**
     * Builds a new, unshared HighEcpmPoolCache on every call, tagged with a decoded prefix plus
     * the given tag. Two calls with the same tag still give two separate pool maps.
     */
    public static AdPriorityPool newNamedFactory(String tag) {
        long _ajt_startTime = System.currentTimeMillis();
        AdPriorityPool tmp = new HighEcpmPoolCache(StringDecoder.decode(new byte[]{}, new byte[]{}) + tag);
        long _ajt_methodDuration = System.currentTimeMillis() - _ajt_startTime;
        if(_ajt_methodDuration > 1663733998145L) {
            System.out.println((_ajt_methodDuration) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return tmp;
    }

    /**
     * Builds a new, unshared PrefixFactory on every call. Its pools are separate from those of
     * getPrimaryFactory.
     */
    public static HighEcpmAdPool newPrefixFactory(String prefix) {
        long _ajt_startTime = System.currentTimeMillis();
        HighEcpmAdPool tmp = new PrefixFactory(prefix);
        long _ajt_methodDuration = System.currentTimeMillis() - _ajt_startTime;
        if(_ajt_methodDuration > 1663733998145L) {
            System.out.println((_ajt_methodDuration) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return tmp;
    }

    /**
     * Removes expired entries and entries whose loader has already been shown, in place. The set
     * passed in is mutated directly, so every holder of that set sees the purge. A null pool is
     * ignored.
     */
    protected void removeInvalidEntries(ConcurrentSkipListSet<CachedAdLoader> pool) {
        long _ajt_startTime = System.currentTimeMillis();
        if (pool == null) {
            long _ajt_methodDuration = System.currentTimeMillis() - _ajt_startTime;
            if(_ajt_methodDuration > 1663733998145L) {
                System.out.println((_ajt_methodDuration) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }
        // 清理无效缓存广告，条件：已超过缓存时间、已有展示
        for (CachedAdLoader cacheLoader : pool) {
            if (cacheLoader.isExpired()) {
                pool.remove(cacheLoader);
                continue;
            }
            AdLoader loader = cacheLoader.loader;
            if (loader.isHasTransferShow()) {
                pool.remove(cacheLoader);
            }
        }

        long _ajt_methodDuration = System.currentTimeMillis() - _ajt_startTime;
        if(_ajt_methodDuration > 1663733998145L) {
            System.out.println((_ajt_methodDuration) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 查找会话ID匹配、未过期且未展示的缓存广告
    protected AdLoader findLoaderBySession(String key, String session) {
        long _ajt_startTime = System.currentTimeMillis();
        // A null session matches nothing. The search returns early rather than calling equals on
        // null.
        if (session == null) {
            long _ajt_methodDuration = System.currentTimeMillis() - _ajt_startTime;
            if(_ajt_methodDuration > 1663733998145L) {
                System.out.println((_ajt_methodDuration) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        }

        // key must be non-null, because ConcurrentHashMap.containsKey throws NullPointerException
        // for a null key.
        if (!loaderPools.containsKey(key)) {
            long _ajt_methodDuration = System.currentTimeMillis() - _ajt_startTime;
            if(_ajt_methodDuration > 1663733998145L) {
                System.out.println((_ajt_methodDuration) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        }

        Set<CachedAdLoader> loaderCache = loaderPools.get(key);
        if (loaderCache == null) {
            long _ajt_methodDuration = System.currentTimeMillis() - _ajt_startTime;
            if(_ajt_methodDuration > 1663733998145L) {
                System.out.println((_ajt_methodDuration) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        }

        // Walks the pool in natural order and returns the first loader that is unexpired,
        // non-null, not yet shown and whose session id equals session. Nothing is removed and no
        // quote count is added, so the returned loader stays in the pool unchanged.
        for (CachedAdLoader cacheLoader : loaderCache) {
            if (cacheLoader.isExpired()) continue;

            AdLoader loader = cacheLoader.loader;
            if (loader == null) continue;

            if (loader.isHasTransferShow()) continue;

            if (session.equals(loader.getSessionId())) {

                long _ajt_methodDuration = System.currentTimeMillis() - _ajt_startTime;
                if(_ajt_methodDuration > 1663733998145L) {
                    System.out.println((_ajt_methodDuration) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return loader;
            }
        }
        long _ajt_methodDuration = System.currentTimeMillis() - _ajt_startTime;
        if(_ajt_methodDuration > 1663733998145L) {
            System.out.println((_ajt_methodDuration) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

    /**
     * A non-peek take. The head loader's quote count is increased, but the loader is not taken out
     * of the pool.
     */
    protected AdLoader getLoader(String key){
        long _ajt_startTime = System.currentTimeMillis();
        AdLoader tmp = takeLoader(key, false);
        long _ajt_methodDuration = System.currentTimeMillis() - _ajt_startTime;
        if(_ajt_methodDuration > 1663733998145L) {
            System.out.println((_ajt_methodDuration) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return tmp;
    }

    /**
     * Returns the head of the key's pool after dropping invalid entries. isPeek only decides which
     * debug message is logged and whether the quote count is increased. A missing key, an empty
     * pool or a pool that is empty after the purge gives null.
     */
    protected AdLoader takeLoader(String key, boolean isPeek){
        long _ajt_startTime = System.currentTimeMillis();
        // key must be non-null here too. ConcurrentHashMap.containsKey throws NullPointerException
        // on null.
        if (!loaderPools.containsKey(key)){
            long _ajt_methodDuration = System.currentTimeMillis() - _ajt_startTime;
            if(_ajt_methodDuration > 1663733998145L) {
                System.out.println((_ajt_methodDuration) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        }
        ConcurrentSkipListSet<CachedAdLoader> loaderCache = loaderPools.get(key);
        if (loaderCache == null || loaderCache.isEmpty()){
            long _ajt_methodDuration = System.currentTimeMillis() - _ajt_startTime;
            if(_ajt_methodDuration > 1663733998145L) {
                System.out.println((_ajt_methodDuration) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        }

        // 清理无效缓存广告，条件：已超过缓存时间、已有展示
        removeInvalidEntries(loaderCache);

        // The purge may have emptied the pool, so emptiness is checked again before first() is
        // read.
        if (loaderCache.isEmpty()){
            long _ajt_methodDuration = System.currentTimeMillis() - _ajt_startTime;
            if(_ajt_methodDuration > 1663733998145L) {
                System.out.println((_ajt_methodDuration) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        }


        // first() is the smallest entry under CachedAdLoader's natural ordering, which makes it
        // the candidate handed out.
        CachedAdLoader firstLoader = loaderCache.first();
        AdLoader cacheLoader = firstLoader.loader;

        // The head is checked again after the purge, because a remove there may not have taken
        // effect, or the entry's state may have changed since the purge ran.
        if(firstLoader.isExpired()) {

            if(com.telmeno.core.adcore.core.AdCoreConfig.isDebug()) {
                if(isPeek) {
                    AppLogger.info(tag, new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(key).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .append(cacheLoader.getPositionId()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(cacheLoader.getTargetWorker() != null ? cacheLoader.getTargetWorker().p() : "").append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .toString());
                } else {
                    AppLogger.info(tag, new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(key).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .append(cacheLoader.getPositionId()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(cacheLoader.getTargetWorker() != null ? cacheLoader.getTargetWorker().p() : "").append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .toString());
                }

            }
            // If remove(), which matches through compareTo, does not find the entry, removeEntry
            // drops it by reference and installs a rebuilt set. The retry then goes through
            // getLoader, which reads the map again and so sees the rebuilt set, not this stale
            // local one.
            if (!loaderCache.remove(firstLoader)) removeEntry(key, loaderCache, firstLoader);
            AdLoader result = getLoader(key);
            long _ajt_methodDuration = System.currentTimeMillis() - _ajt_startTime;
            if(_ajt_methodDuration > 1663733998145L) {
                System.out.println((_ajt_methodDuration) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return result;
        }

        // Same recovery as for an expired head: an already-shown head is dropped and the lookup
        // retried.
        if(cacheLoader.isHasTransferShow()) {

            if(com.telmeno.core.adcore.core.AdCoreConfig.isDebug()) {
                if(isPeek) {
                    AppLogger.info(tag, new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(key).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .append(cacheLoader.getPositionId()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(cacheLoader.getTargetWorker() != null ? cacheLoader.getTargetWorker().p() : "").append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .toString());
                } else {
                    AppLogger.info(tag, new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(key).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(cacheLoader.getPositionId())
                            .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(cacheLoader.getTargetWorker() != null ? cacheLoader.getTargetWorker().p() : "").append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .toString());
                }

            }

            if (!loaderCache.remove(firstLoader)) removeEntry(key, loaderCache, firstLoader);
            AdLoader result = getLoader(key);
            long _ajt_methodDuration = System.currentTimeMillis() - _ajt_startTime;
            if(_ajt_methodDuration > 1663733998145L) {
                System.out.println((_ajt_methodDuration) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return result;
        }


        // These messages are built only when AdCoreConfig.isDebug() is true, so the string
        // concatenation costs nothing in normal runs.
        if(com.telmeno.core.adcore.core.AdCoreConfig.isDebug()) {
            if(isPeek) {
                AppLogger.info(tag, new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(key).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(cacheLoader.getPositionId()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(cacheLoader.getTargetWorker() != null ? cacheLoader.getTargetWorker().p() : "").append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .toString());
            } else {
                AppLogger.info(tag, new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(key).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(cacheLoader.getPositionId()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(cacheLoader.getTargetWorker() != null ? cacheLoader.getTargetWorker().p() : "").append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .toString());
            }

        }
        if(com.telmeno.core.adcore.core.AdCoreConfig.isDebug()) {
            AppLogger.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderCache.toString());
        }

        // Only a real take (isPeek false) counts as a use of the cached loader. A peek leaves the
        // count as it was.
        if (!isPeek) {
            cacheLoader.addCacheQuoteCount();
        }

        // Every successful return, peek or not, sets the pool-cache placement ecpm in the loader's
        // statistics bean to -1.
        cacheLoader.getStatisticsAdBean().setAdPoolCachePlacementEcpm(-1);

        long _ajt_methodDuration = System.currentTimeMillis() - _ajt_startTime;
        if(_ajt_methodDuration > 1663733998145L) {
            System.out.println((_ajt_methodDuration) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // The loader is returned but stays in the pool. Callers drop it with removeLoader, or the
        // next purge drops it once it has been shown or has expired.
        return cacheLoader;

    }
    /**
     * Fallback removal for entries that compareTo-based remove() cannot find. Works from a
     * snapshot of the set and puts a newly built set under key. Synchronized on this instance, so
     * it does not interleave with addLoader or restoreLoaders.
     */
    private synchronized void removeEntry(String key, ConcurrentSkipListSet<CachedAdLoader> set, CachedAdLoader entry) {
        long _ajt_startTime = System.currentTimeMillis();
        if (entry == null) {
            long _ajt_methodDuration = System.currentTimeMillis() - _ajt_startTime;
            if(_ajt_methodDuration > 1663733998145L) {
                System.out.println((_ajt_methodDuration) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }
        AppLogger.warn(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + entry.loader.getPositionId());
        // Copies the set to a list so the match can be done by reference without depending on
        // compareTo.
        List<CachedAdLoader> array = new ArrayList<>(set);
        CachedAdLoader toDelete = null;
        for (CachedAdLoader item : array) {

            // Reference equality on the wrapped AdLoader. Only the first match is dropped.
            if (item.loader == entry.loader) {
                toDelete = item;
                break;
            }
        }
        if (toDelete != null)
            array.remove(toDelete);
        // Replaces the key's set even when nothing matched. The new ConcurrentSkipListSet re-sorts
        // the copied entries by natural order. Any code still holding the old set keeps seeing the
        // old contents.
        loaderPools.put(key, new ConcurrentSkipListSet<>(array));

        long _ajt_methodDuration = System.currentTimeMillis() - _ajt_startTime;
        if(_ajt_methodDuration > 1663733998145L) {
            System.out.println((_ajt_methodDuration) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Removes the pool entry for a given loader. A null key, a missing key or an empty pool makes
     * this a no-op.
     */
    protected void removeLoader(String key, AdLoader loader){
        long _ajt_startTime = System.currentTimeMillis();
        if (key == null) {
            long _ajt_methodDuration = System.currentTimeMillis() - _ajt_startTime;
            if(_ajt_methodDuration > 1663733998145L) {
                System.out.println((_ajt_methodDuration) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }
        if (loaderPools.containsKey(key)) {
            ConcurrentSkipListSet<CachedAdLoader> loaderCache = loaderPools.get(key);
            if (!loaderCache.isEmpty()){
                // 直接移除失败时，按loader引用查找并移除，再重建该key的缓存集合
                CachedAdLoader removeEntry = CachedAdLoader.wrap(loader);
                // A fresh wrapper is removed through compareTo, which succeeds only if it compares
                // equal to the stored entry. When it does not, removeEntry finds the entry by
                // loader reference.
                if (loaderCache.remove(removeEntry)) {
                    AppLogger.info(tag, new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(key).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .append(loader.getPositionId()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getTargetWorker() == null ? "" : loader.getTargetWorker().p()).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .toString());
                } else {
                    // After this fallback the map holds a new set. The loaderCache logged below is
                    // the old set, so that debug output does not show the removal.
                    removeEntry(key, loaderCache, removeEntry);
                }

                if(com.telmeno.core.adcore.core.AdCoreConfig.isDebug()) {
                    AppLogger.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderCache.toString());
                }

            }
        }

        long _ajt_methodDuration = System.currentTimeMillis() - _ajt_startTime;
        if(_ajt_methodDuration > 1663733998145L) {
            System.out.println((_ajt_methodDuration) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Not a pure query. It first purges expired and shown entries from the key's pool, then
     * reports whether any remain. A null key gives false.
     */
    protected boolean hasLoaders(String key) {
        long _ajt_startTime = System.currentTimeMillis();
        boolean flag = false;
        if (key == null) {
            long _ajt_methodDuration = System.currentTimeMillis() - _ajt_startTime;
            if(_ajt_methodDuration > 1663733998145L) {
                System.out.println((_ajt_methodDuration) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
        }
        if (loaderPools.containsKey(key)) {
            ConcurrentSkipListSet<CachedAdLoader> loaderCache = loaderPools.get(key);

            // 清理无效缓存广告，条件：已超过缓存时间、已有展示
            removeInvalidEntries(loaderCache);

            // loaderCache can be null only if the key was removed between containsKey and get.
            if (loaderCache != null && !loaderCache.isEmpty()) {
                flag = true;
            }
            long _ajt_methodDuration = System.currentTimeMillis() - _ajt_startTime;
            if(_ajt_methodDuration > 1663733998145L) {
                System.out.println((_ajt_methodDuration) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return flag;
        }
        long _ajt_methodDuration = System.currentTimeMillis() - _ajt_startTime;
        if(_ajt_methodDuration > 1663733998145L) {
            System.out.println((_ajt_methodDuration) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return false;

    }

    /**
     * Empties the key's pool but leaves the key mapped to that empty set. hasLoaders and
     * takeLoader then report nothing, and the dump methods still list the key.
     */
    protected void clearPool(String key){
        long _ajt_startTime = System.currentTimeMillis();
        if (key == null) {
            long _ajt_methodDuration = System.currentTimeMillis() - _ajt_startTime;
            if(_ajt_methodDuration > 1663733998145L) {
                System.out.println((_ajt_methodDuration) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }
        AppLogger.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (loaderPools.containsKey(key)) {
            Set<CachedAdLoader> loaderCache = loaderPools.get(key);
            if (loaderCache != null) {
                // clear() works on the live set, so anyone holding this set sees it empty.
                loaderCache.clear();
                if(com.telmeno.core.adcore.core.AdCoreConfig.isDebug()) {
                    AppLogger.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderCache.toString());
                }

            }
        }

        long _ajt_methodDuration = System.currentTimeMillis() - _ajt_startTime;
        if(_ajt_methodDuration > 1663733998145L) {
            System.out.println((_ajt_methodDuration) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores a cacheable, not-yet-shown loader under key and renumbers impression order for the
     * whole pool. A null loader, a loader that does not support caching, or one already shown is
     * skipped, with a debug log for the last two. key must be non-null, since the map put rejects
     * null.
     */
    protected synchronized void addLoader(String key, AdLoader loader) {
        long _ajt_startTime = System.currentTimeMillis();
        if (loader == null) {
            long _ajt_methodDuration = System.currentTimeMillis() - _ajt_startTime;
            if(_ajt_methodDuration > 1663733998145L) {
                System.out.println((_ajt_methodDuration) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }
        if (!loader.isSupportCache()) {
            if(com.telmeno.core.adcore.core.AdCoreConfig.isDebug()) {
                AppLogger.info(tag, new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(key).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(loader.getPositionId()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getTargetWorker() != null ? loader.getTargetWorker().p() : "").append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .toString());
            }

            long _ajt_methodDuration = System.currentTimeMillis() - _ajt_startTime;
            if(_ajt_methodDuration > 1663733998145L) {
                System.out.println((_ajt_methodDuration) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }
        if (loader.isHasTransferShow()) {
            if(com.telmeno.core.adcore.core.AdCoreConfig.isDebug()) {
                AppLogger.info(tag, new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(key).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(loader.getPositionId()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getTargetWorker() != null ? loader.getTargetWorker().p() : "").append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .toString());
            }

            long _ajt_methodDuration = System.currentTimeMillis() - _ajt_startTime;
            if(_ajt_methodDuration > 1663733998145L) {
                System.out.println((_ajt_methodDuration) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;

        }

        // Marks the loader before caching. A virtual or mapped position takes precedence over the
        // high-ecpm pool mark, and with no worker the loader is not marked at all.
        AdWorker worker = loader.getTargetWorker();
        if(worker != null) {
            if (worker.isVirtualPosition() || worker.isMappedPosition()) {
                loader.setVADPosIdRequest();
            }else if (worker.usesHighEcpmPool()){
                loader.setHighEcpmPoolCache();
            }
        }


        // What is stored and logged from here on is the result of toCache(), not the loader passed
        // in.
        AdLoader cacheLoader = loader.toCache();

        ConcurrentSkipListSet<CachedAdLoader> loaderCache;
        // The null branch makes a new set only when the key vanished after containsKey. That set
        // is registered by the put near the end.
        if (loaderPools.containsKey(key)) {
            loaderCache = loaderPools.get(key);
            if (loaderCache == null) {
                loaderCache = new ConcurrentSkipListSet<>();
            }
        } else {
            // 未命中: 直接将当前的loader添加到pool里面
            loaderCache = new ConcurrentSkipListSet<>();
            // A new key is registered right away, so readers can see the set even before the entry
            // is added.
            loaderPools.put(key, loaderCache);
        }

        // The set decides duplicates through compareTo. If the new wrapper compares equal to an
        // entry already present, add() leaves the set unchanged, but the renumbering below still
        // runs.
        loaderCache.add(CachedAdLoader.wrap(cacheLoader));

        int startOrder = 0;
        // Numbering starts at 1 instead of 0 only when the worker supports virtual positions and
        // the loader has a succeeded loader.
        boolean supportVAD = worker != null && worker.supportsVirtualPosition() && loader.getSucceedLoader() != null;
        if(supportVAD){
            startOrder = 1;
        }
        // Every entry is renumbered, not just the new one, so impression order always follows the
        // current set order.
        assignImpressionOrder(loaderCache, startOrder);

        if(com.telmeno.core.adcore.core.AdCoreConfig.isDebug()) {
            AppLogger.info(tag, new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(key).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(cacheLoader.getPositionId()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(cacheLoader.getTargetWorker() != null ? cacheLoader.getTargetWorker().p() : "").append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .toString());
        }
        // Makes sure the map holds this set, which matters for the null branch above. For an
        // existing set it puts the same object back.
        loaderPools.put(key, loaderCache);
        if(com.telmeno.core.adcore.core.AdCoreConfig.isDebug()) {
            AppLogger.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderCache.toString());
        }


        long _ajt_methodDuration = System.currentTimeMillis() - _ajt_startTime;
        if(_ajt_methodDuration > 1663733998145L) {
            System.out.println((_ajt_methodDuration) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 按集合顺序从startOrder起依次重新赋值展示顺序
    private void assignImpressionOrder(ConcurrentSkipListSet<CachedAdLoader> loaderCache, int startOrder) {
        long _ajt_startTime = System.currentTimeMillis();
        if (loaderCache == null) {
            long _ajt_methodDuration = System.currentTimeMillis() - _ajt_startTime;
            if(_ajt_methodDuration > 1663733998145L) {
                System.out.println((_ajt_methodDuration) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }
        // Order follows ascending set order, so the head gets startOrder. For example, three
        // entries with startOrder 1 get orders 1, 2 and 3, and the entry first() returns gets 1.
        int index = startOrder;
        for (CachedAdLoader cacheLoader : loaderCache){
            AdLoader loader = cacheLoader.loader;
            loader.setImpressionOrder(index);
            index++;
        }

        long _ajt_methodDuration = System.currentTimeMillis() - _ajt_startTime;
        if(_ajt_methodDuration > 1663733998145L) {
            System.out.println((_ajt_methodDuration) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the live set, not a copy. A caller's changes go straight into the pool. A null or
     * missing key gives null, and the pool is not purged here.
     */
    protected Set<CachedAdLoader> getPoolSet(String key) {
        long _ajt_startTime = System.currentTimeMillis();
        if (key == null) {
            long _ajt_methodDuration = System.currentTimeMillis() - _ajt_startTime;
            if(_ajt_methodDuration > 1663733998145L) {
                System.out.println((_ajt_methodDuration) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        }

        if (!loaderPools.containsKey(key)) {
            long _ajt_methodDuration = System.currentTimeMillis() - _ajt_startTime;
            if(_ajt_methodDuration > 1663733998145L) {
                System.out.println((_ajt_methodDuration) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        }

        Set<CachedAdLoader> loaderCache = loaderPools.get(key);

        long _ajt_methodDuration = System.currentTimeMillis() - _ajt_startTime;
        if(_ajt_methodDuration > 1663733998145L) {
            System.out.println((_ajt_methodDuration) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return loaderCache;
    }

    /**
     * Returns the map's live values view. It reflects pools added or replaced later, including
     * sets swapped in by removeEntry.
     */
    protected Collection<? extends SortedSet<CachedAdLoader>> getAllPools2() {
        long _ajt_startTime = System.currentTimeMillis();
        Collection<ConcurrentSkipListSet<CachedAdLoader>> tmp = loaderPools.values();
        long _ajt_methodDuration = System.currentTimeMillis() - _ajt_startTime;
        if(_ajt_methodDuration > 1663733998145L) {
            System.out.println((_ajt_methodDuration) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return tmp;
    }

    /**
     * Merges entries held elsewhere back into the key's pool, creating and registering the pool if
     * it is absent. A null or empty input only logs. Nothing is purged or renumbered, so restored
     * entries keep their existing impression orders.
     */
    protected synchronized void restoreLoaders(String key, Set<CachedAdLoader> sets) {
        long _ajt_startTime = System.currentTimeMillis();
        AppLogger.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
        if(sets == null || sets.isEmpty()){
            AppLogger.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }else {
            AppLogger.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + sets.toString());
            // get is used without containsKey. The null check covers both a missing key and a key
            // that was just removed.
            ConcurrentSkipListSet<CachedAdLoader> cachedAdLoaderSets = loaderPools.get(key);
            if(cachedAdLoaderSets == null){
                cachedAdLoaderSets = new ConcurrentSkipListSet<>();
                loaderPools.put(key,cachedAdLoaderSets);
            }
            // Entries that compare equal to ones already in the pool are not added twice.
            cachedAdLoaderSets.addAll(sets);

            AppLogger.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedAdLoaderSets.toString());
            // Clears the caller's set after the merge, so the entries are now held only by the
            // pool.
            sets.clear();
            AppLogger.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + sets.toString());
        }



        long _ajt_methodDuration = System.currentTimeMillis() - _ajt_startTime;
        if(_ajt_methodDuration > 1663733998145L) {
            System.out.println((_ajt_methodDuration) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a text listing of every pool whose key does not start with the decoded prefix. Each
     * entry is written as key, separator, the set's toString and a blank line.
     */
    public String dumpPools() {
        long _ajt_startTime = System.currentTimeMillis();
        StringBuffer s = new StringBuffer();
        s.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Set<String> keys = loaderPools.keySet();
        for(String key: keys){
            // Keys with the prefix are left for dumpPrefixedPools. The two methods use the same
            // test with opposite results.
            if (key.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) continue;
            Set<CachedAdLoader> pool = loaderPools.get(key);
            // A key from the weakly consistent key view can be removed before get, which then
            // returns null.
            if(pool != null){
                s.append(key);
                s.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                s.append(pool.toString());
                s.append("\n");
                s.append("\n");
            }
        };
        String tmp = s.toString();
        long _ajt_methodDuration = System.currentTimeMillis() - _ajt_startTime;
        if(_ajt_methodDuration > 1663733998145L) {
            System.out.println((_ajt_methodDuration) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return tmp;
    }

    /**
     * The counterpart of dumpPools: lists only pools whose key starts with the decoded prefix, in
     * the same format.
     */
    public String dumpPrefixedPools(){
        long _ajt_startTime = System.currentTimeMillis();
        StringBuffer s = new StringBuffer();
        s.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Set<String> keys = loaderPools.keySet();
        for(String key: keys){
            // The inverted prefix test keeps only the keys that dumpPools leaves out.
            if (!key.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) continue;
            Set<CachedAdLoader> pool = loaderPools.get(key);
            if(pool != null){
                s.append(key);
                s.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                s.append(pool.toString());
                s.append("\n");
                s.append("\n");
            }
        };
        String tmp = s.toString();
        long _ajt_methodDuration = System.currentTimeMillis() - _ajt_startTime;
        if(_ajt_methodDuration > 1663733998145L) {
            System.out.println((_ajt_methodDuration) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return tmp;
    }

}
