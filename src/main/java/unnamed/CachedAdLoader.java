/*
 * Wraps one AdLoader together with the boot-relative moment it was cached and a used flag, and
 * gives wrapped loaders an order for sorted pools. Instances come only from wrap, which stamps the
 * same time into the wrapper and into the loader. compareTo hands off to compareWith, which ranks
 * by ecpm inside share or high-ecpm pools, by ecpm when either side has priority zero, and
 * otherwise by priority and then weight, falling back to hashCode. isExpired measures the age
 * against the loader's expire time in minutes.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

/**
 * 用来保存 AdLoader 的包装类
 * <p>
 * 该类重写了 compareTo 方法，定义的比较方式综合考虑了 ecpm, 优先级，权重等等
 */
public class CachedAdLoader implements Comparable {
    /**
     * The wrapped loader; every comparison and the expiry check read its values live, so a change
     * inside the loader can change its rank in a set that already holds it.
     */
    public final AdLoader loader;

    /**
     * Value of SystemClock.elapsedRealtime at wrap time; it is final and the same number is handed
     * to the loader in the constructor.
     */
    private final long cacheTime;

    /**
     * Starts false and is changed only through setUsed; nothing in this class reads it for
     * ordering or expiry.
     */
    private boolean used;

    /**
     * Comparable is used raw, so the argument is cast; passing anything that is not a
     * CachedAdLoader throws ClassCastException.
     */
    @Override
    public int compareTo(Object another) {
        long startTime = System.currentTimeMillis();
        int result = compareWith((CachedAdLoader) another);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1663733998147L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Private so that wrap is the only factory; setCacheTime runs on the loader here, so a null
     * loader fails with NullPointerException before the object exists.
     */
    private CachedAdLoader(AdLoader loader, long cacheTime) {
        this.loader = loader;
        this.cacheTime = cacheTime;
        loader.setCacheTime(cacheTime);
        used = false;
    }

    public boolean getUsed() {
        long startTime = System.currentTimeMillis();
        boolean result = used;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1663733998147L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setUsed(boolean used) {
        long startTime = System.currentTimeMillis();
        this.used = used;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1663733998147L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * @return 缓存时开机以来的时间，单位 ms
     */
    public long getCacheTime() {
        long startTime = System.currentTimeMillis();
        long result = cacheTime;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1663733998147L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * A negative result means this wrapper sorts first. Steps run in order and the first decisive
     * one wins: same loader instance gives 0; both in the share pool or both in the high-ecpm pool
     * give higher ecpm first, with equal ecpm falling through; then the priority and weight rules
     * below.
     */
    public int compareWith(CachedAdLoader another) {
        long startTime = System.currentTimeMillis();
        AdLoader loader = this.loader;
        AdLoader loader2 = another.loader;
        if (loader == loader2) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed>1663733998147L) {
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        // Example: share-pool loaders with ecpm 8 and 5 return -1, so the ecpm-8 loader sorts
        // ahead.
        if (loader.isAdCodeSharePoolCache() && loader2.isAdCodeSharePoolCache()) {
            if(loader.getEcpm() > loader2.getEcpm()){
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed>1663733998147L) {
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return -1;
            }else if (loader.getEcpm() < loader2.getEcpm()){
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed>1663733998147L) {
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return 1;
            }
        }
        // Reached also when only one side is in the share pool, or when both share-pool ecpm
        // values are equal.
        if (loader.isHighEcpmPoolCache() && loader2.isHighEcpmPoolCache()) {
            if(loader.getEcpm() > loader2.getEcpm()){
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed>1663733998147L) {
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return -1;
            } else if (loader.getEcpm() < loader2.getEcpm()){
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed>1663733998147L) {
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return 1;
            }
        }
        // Priority zero on either side switches the whole rule to ecpm descending, ignoring
        // priority and weight; for example priority 0 with ecpm 3 against priority 2 with ecpm 7
        // returns 1.
        if (hasZeroPriority(loader) || hasZeroPriority(loader2)) {
            // Equal ecpm falls back to hashCode, so two distinct loaders compare as 0 only when
            // their hash codes match, in which case a TreeSet keeps just one of them.
            int result = loader.getEcpm() == loader2.getEcpm() ? Integer.compare(loader.hashCode(), loader2.hashCode())
                    : ((loader.getEcpm() > loader2.getEcpm()) ? -1 : 1);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed>1663733998147L) {
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else {
            // Both priorities are non-zero here, and the smaller value sorts first: priorities 1
            // and 3 give -1.
            if (loader.getPriorityS() < loader2.getPriorityS()) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed>1663733998147L) {
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return -1;
            } else if (loader.getPriorityS() > loader2.getPriorityS()) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed>1663733998147L) {
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return 1;
            } else {
                // Equal priority is settled by weight, again with the smaller weight sorting
                // first.
                if (loader.getWeightL() < loader2.getWeightL()) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed>1663733998147L) {
                        System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return -1;
                } else if (loader.getWeightL() > loader2.getWeightL()) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed>1663733998147L) {
                        System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return 1;
                } else {
                    // Last tie-break; it returns 0 only for equal hash codes.
                    int result = Integer.compare(loader.hashCode(), loader2.hashCode());
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed>1663733998147L) {
                        System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return result;
                }
            }
        }
    }

    /**
     * Returns false for a null loader instead of throwing.
     */
    private boolean hasZeroPriority(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        boolean result = (loader != null && loader.getPriorityS() == 0);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1663733998147L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * elapsedRealtime counts milliseconds since boot, including deep sleep, so the stamp is
     * unaffected by wall-clock changes; isExpired compares against the same clock.
     */
    public static CachedAdLoader wrap(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        CachedAdLoader result = new CachedAdLoader(loader, SystemClock.elapsedRealtime());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1663733998147L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Joins decoded labels with the loader's priority, weight, position id, source type and ecpm,
     * and appends the target worker's p() value, or an empty string when there is no target
     * worker.
     */
    @Override
    public String toString() {
        long startTime = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[]{}, new byte[]{})+loader.getPriorityS()
                +StringDecoder.decode(new byte[]{}, new byte[]{})+loader.getWeightL()
                +StringDecoder.decode(new byte[]{}, new byte[]{})+loader.getPositionId()
                +StringDecoder.decode(new byte[]{}, new byte[]{})+loader.getSource().getSourceType()
                +StringDecoder.decode(new byte[]{}, new byte[]{})+loader.getEcpm()+'}'
                +StringDecoder.decode(new byte[]{}, new byte[]{})
                +((loader.getTargetWorker() == null) ? "" : loader.getTargetWorker().p())
                +StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1663733998147L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 缓存时长是否已达到 loader.getCacheExpireTime() 分钟
     * @return 是否过期
     */
    public boolean isExpired() {
        long startTime = System.currentTimeMillis();
        // Multiplying by 60L turns minutes into milliseconds in long arithmetic. Example: an
        // expire time of 30 gives 1,800,000 ms; cached at 10,000 and checked at 1,810,000, the age
        // equals the limit and counts as expired. An expire time of 0 makes every entry expired at
        // once.
        boolean result = SystemClock.elapsedRealtime() - cacheTime >= (loader.getCacheExpireTime() * 60L * 1000);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1663733998147L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
