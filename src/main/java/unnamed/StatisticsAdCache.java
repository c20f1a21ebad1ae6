/*
 * Holds a single process-wide map from string keys to StatisticsAdBean objects. getInstance
 * creates the shared instance lazily, putBean stores a bean under a key and getBean reads it back.
 * Every caller works on the same map through that one instance.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.internal.LinkedTreeMap;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

public class StatisticsAdCache {

    /**
     * volatile makes the double-checked creation in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile StatisticsAdCache instance;
    /**
     * Gson's LinkedTreeMap keeps keys in comparison order and also tracks insertion order; it has
     * no locking of its own.
     */
    private LinkedTreeMap<String,StatisticsAdBean> beans = new LinkedTreeMap<>();

    public static StatisticsAdCache getInstance() {
        long startTime = System.currentTimeMillis();
        // The first check skips the lock once the instance exists, and the second check inside the
        // lock stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (StatisticsAdCache.class) {
                if (instance == null) {
                    instance = new StatisticsAdCache();
                }
            }
        }
        StatisticsAdCache result = instance;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1663733998147L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * A second bean put under an existing key replaces the first one.
     */
    public void putBean(String key, StatisticsAdBean bean) {
        long startTime = System.currentTimeMillis();
        beans.put(key, bean);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1663733998147L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public StatisticsAdBean getBean(String key) {
        long startTime = System.currentTimeMillis();
        // A null or empty key returns null without touching the map, so callers cannot tell it
        // apart from a key that has no bean.
        if(TextUtils.isEmpty(key)){
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed>1663733998147L) {
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        StatisticsAdBean result = beans.get(key);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1663733998147L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
