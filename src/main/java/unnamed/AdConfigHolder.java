/*
 * Wraps one AdLoaderConfig given at construction and answers whether it is usable.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.config.AdLoaderConfig;

/**
 * 配置类
 */
public class AdConfigHolder {
    /**
     * Set once in the constructor and may be null, which isConfigValid treats as invalid.
     */
    private final AdLoaderConfig config;

    public AdConfigHolder(AdLoaderConfig config) {
        this.config = config;
    }

    public AdLoaderConfig getConfig() {
        long tMethodStart = System.currentTimeMillis();
        AdLoaderConfig retValue = config;
        long tMethodDuration = System.currentTimeMillis() - tMethodStart;
        if (tMethodDuration > 1663733998224L) {
            System.out.println(tMethodDuration+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return retValue;
    }

    public boolean isConfigValid() {
        long tMethodStart = System.currentTimeMillis();
        // The config is valid only when it and its strategyConfig are both present and status
        // equals 1, so status 0 or a missing strategyConfig gives false. The && chain
        // short-circuits, so later field reads never run on a null.
        boolean retValue = getConfig() != null && getConfig().strategyConfig != null && getConfig().strategyConfig.status == 1;
        long tMethodDuration = System.currentTimeMillis() - tMethodStart;
        if (tMethodDuration > 1663733998224L) {
            System.out.println(tMethodDuration+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return retValue;
    }
}
