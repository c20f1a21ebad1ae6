/*
 * Holds one process-wide map from source-type keys to AdSourceIDConfig entries, filled from
 * AdConfigCache.loadAdSourceIdConfigs(). init or initDefault must run before getInstance, which
 * throws IllegalStateException while no instance exists. init creates the instance once and
 * replaces its map on every call. clearConfigs empties the current map and then reloads it through
 * initDefault. getConfigs and getConfig tolerate a null map, returning an empty map or null
 * instead.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 保存所有的AdSourceConfig
 */
public class AdSourceConfigManager {

    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Created lazily by init and never set back to null, so getInstance succeeds after the first
     * init.
     */
    private static AdSourceConfigManager instance;
    private Map<String ,AdSourceIDConfig> configs = new HashMap<>();

    public static AdSourceConfigManager getInstance() {
        // Elapsed time is measured around each method body and printed only when it exceeds the
        // fixed threshold; the same pattern repeats in every method below.
        long t = System.currentTimeMillis();
        if(instance == null) {
            IllegalStateException r = new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long pt = System.currentTimeMillis() - t;
            if(pt>1663733998119L) {
                System.out.println(pt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw r;
        }
        long pt = System.currentTimeMillis() - t;
        if(pt>1663733998119L) {
            System.out.println(pt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * 使用默认的配置进行初始化
     */
    public static void initDefault() {
        long t = System.currentTimeMillis();
        // init ignores its context argument, so passing null here is accepted.
        AdSourceConfigManager.init((Context) null);
        long pt = System.currentTimeMillis() - t;
        if(pt>1663733998119L) {
            System.out.println(pt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 调用AdSourceConfigManager.getInstance()前，必须调用这个方法进行初始化
     * @param context 未使用，可以为null
     */
    @Deprecated
    public static void init(Context context) {
        long t = System.currentTimeMillis();
        if (instance == null) {
            // Only the first call creates the instance; later calls reuse it and just swap its
            // map.
            instance = new AdSourceConfigManager();
        }
        // The map reference is replaced rather than merged, so a map obtained earlier from
        // getConfigs keeps the old entries.
        instance.configs = AdConfigCache.loadAdSourceIdConfigs();
        AppLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + instance.configs.toString());
        long pt = System.currentTimeMillis() - t;
        if(pt>1663733998119L) {
            System.out.println(pt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void clearConfigs() {
        long t = System.currentTimeMillis();
        if(instance != null) {
            // Clearing works in place, so any map previously returned by getConfigs is emptied
            // too, before initDefault installs a freshly loaded one.
            instance.configs.clear();
        }
        // Runs even when no instance existed yet, so clearConfigs also performs a first
        // initialization.
        AdSourceConfigManager.initDefault();
        long pt = System.currentTimeMillis() - t;
        if(pt>1663733998119L) {
            System.out.println(pt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Private, so instances come only from init.
     */
    private AdSourceConfigManager(){
    }

    public Map<String, AdSourceIDConfig> getConfigs() {
        long t = System.currentTimeMillis();
        // In the code here, configs becomes null only if the loader returns null; callers then get
        // a new empty map, and anything they put into it is not kept.
        if(configs == null) {
            HashMap<String, AdSourceIDConfig> r = new HashMap<String, AdSourceIDConfig>();
            long pt = System.currentTimeMillis() - t;
            if(pt>1663733998119L) {
                System.out.println(pt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r;
        }
        long pt = System.currentTimeMillis() - t;
        if(pt>1663733998119L) {
            System.out.println(pt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns the live map, not a copy, so changes made by callers affect later getConfig
        // lookups.
        return configs;
    }

    public AdSourceIDConfig getConfig(String  sourceType) {
        AdSourceIDConfig config;
        long t = System.currentTimeMillis();
        if(configs == null) {
            long pt = System.currentTimeMillis() - t;
            if(pt>1663733998119L) {
                System.out.println(pt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // An absent key returns null here, and a key mapped to null also returns null from get
        // below, so callers cannot tell the two apart.
        if(!configs.containsKey(sourceType)) {
            long pt = System.currentTimeMillis() - t;
            if(pt>1663733998119L) {
                System.out.println(pt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        config = configs.get(sourceType);
        long pt = System.currentTimeMillis() - t;
        if(pt>1663733998119L) {
            System.out.println(pt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return config;
    }
}
