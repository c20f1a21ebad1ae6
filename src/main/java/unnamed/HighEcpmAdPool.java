/*
 * Declares string-keyed methods that each read, store, take, replace, test or remove one AdLoader,
 * on top of AdCachePool.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

public interface HighEcpmAdPool extends AdCachePool {
    AdLoader peekLoader(String key);

    void storeLoader(String key, AdLoader loader);

    AdLoader takeLoader(String key);

    void replaceLoader(String key, AdLoader adLoader);

    boolean hasKey(String key);

    void removeLoader(String key);
}
