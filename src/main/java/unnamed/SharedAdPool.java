/*
 * Adds to AdCachePool string-keyed methods that work on one AdLoader each, a check of whether a
 * key is bound to a tag, and a LOOKUP_KEY constant decoded at interface initialisation.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

public interface SharedAdPool extends AdCachePool {
    String LOOKUP_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    AdLoader peekLoader(String key);

    void storeLoader(String key, AdLoader loader);

    AdLoader takeLoader(String key);

    void replaceLoader(String key, AdLoader loader);

    boolean isBoundTo(String key, String tag);

    boolean hasKey(String key);

    void removeLoader(String key);
}
