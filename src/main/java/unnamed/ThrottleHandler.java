/*
 * Limits ad shows in a sliding time window by counting shows that are still in progress plus shows
 * that finished within the last windowSeconds. onEvent stores a started show as a pending key
 * built from its event name and category. onRecord moves a matching pending key into a queue of
 * timestamps. check evicts old timestamps, then compares the sum with maxCount. Until configure
 * sets both a positive window and a positive limit, every method does nothing and check returns 0.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

/**
 * 广告展示频控：
 *   窗口期内已完成的展示数与尚未完成的展示数之和达到上限后拦截，返回 6。
 */
public class ThrottleHandler implements AdShowPolicy {

    private int windowSeconds = 0;
    private int maxCount = 0;
    /**
     * A set, so starting the same event name and category twice while pending counts once, and a
     * single onRecord clears it.
     */
    private Set<String> pendingAdShows = new HashSet<>();
    /**
     * Finish times from SystemClock.elapsedRealtime, appended at the tail; that clock does not go
     * backwards, so the oldest entry sits at the head, which evictExpired relies on.
     */
    private LinkedList<Long> validAdShows = new LinkedList<>();
    private boolean enabled = false;

    public void configure(int secs, int limit) {
        long __sbStart = System.currentTimeMillis();
        this.windowSeconds = secs;
        this.maxCount = limit;
        // Zero or a negative value in either field switches the policy off; for example,
        // configure(60, 0) leaves it disabled.
        this.enabled = secs > 0 && limit > 0;
        EventDispatcher.getInstance().save(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + secs + StringDecoder.decode(new byte[]{}, new byte[]{}) + limit + StringDecoder.decode(new byte[]{}, new byte[]{}) + (this.enabled ? StringDecoder.decode(new byte[]{-56, -124, -72, -43, -93, -100}, new byte[]{}) : StringDecoder.decode(new byte[]{-56, -67, -117, -39, -92, -98}, new byte[]{})) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long __sbDur = System.currentTimeMillis() - __sbStart;
        if (__sbDur > 1663733998122L) System.out.println(__sbDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public int check(String eventName, String adCategory, String triggerScope, boolean reportOnly, boolean hasMininetwkThenCall) {
        long __sbStart = System.currentTimeMillis();
        if (!this.enabled) { long __sbDur = System.currentTimeMillis() - __sbStart; if (__sbDur > 1663733998122L) System.out.println(__sbDur + StringDecoder.decode(new byte[]{}, new byte[]{})); return 0; }
        // Only the single category matching a fixed decoded string is throttled; any other
        // category, or null, is allowed.
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adCategory)) { long __sbDur = System.currentTimeMillis() - __sbStart; if (__sbDur > 1663733998122L) System.out.println(__sbDur + StringDecoder.decode(new byte[]{}, new byte[]{})); return 0; }
        // Report-only checks are never blocked and do not trigger eviction.
        if (reportOnly) { long __sbDur = System.currentTimeMillis() - __sbStart; if (__sbDur > 1663733998122L) System.out.println(__sbDur + StringDecoder.decode(new byte[]{}, new byte[]{})); return 0; }

        // Evicting first keeps shows that finished outside the window from counting toward the
        // limit.
        evictExpired();

        // Example: with 2 shows finished inside the window and 1 still pending, total is 3.
        int total = validAdShows.size() + pendingAdShows.size();
        StringBuffer logMsg = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
        logMsg.append(eventName);
        logMsg.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        logMsg.append(validAdShows.size());
        logMsg.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        logMsg.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        logMsg.append(pendingAdShows.size());
        logMsg.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The limit is inclusive: with maxCount 3, a total of 3 blocks the next show and returns
        // 6, the value of Settings2.Codes.LIMIT_REACHED.
        if (total >= maxCount) {
            logMsg.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            EventDispatcher.getInstance().save(StringDecoder.decode(new byte[]{}, new byte[]{}), logMsg.toString());
            long __sbDur = System.currentTimeMillis() - __sbStart;
            if (__sbDur > 1663733998122L) System.out.println(__sbDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return 6;
        } else {
            // Allowed checks are logged as well, without the extra suffix that blocked ones get.
            EventDispatcher.getInstance().save(StringDecoder.decode(new byte[]{}, new byte[]{}), logMsg.toString());
        }

        long __sbDur = System.currentTimeMillis() - __sbStart;
        if (__sbDur > 1663733998122L) System.out.println(__sbDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return 0;
    }

    @Override
    public void onEvent(String eventName, String adCategory, String triggerScope) {
        long __sbStart = System.currentTimeMillis();
        if (!this.enabled) { long __sbDur = System.currentTimeMillis() - __sbStart; if (__sbDur > 1663733998122L) System.out.println(__sbDur + StringDecoder.decode(new byte[]{}, new byte[]{})); return; }
        // onEvent and onRecord filter on triggerScope, whereas check filters on adCategory.
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(triggerScope)) { long __sbDur = System.currentTimeMillis() - __sbStart; if (__sbDur > 1663733998122L) System.out.println(__sbDur + StringDecoder.decode(new byte[]{}, new byte[]{})); return; }
        pendingAdShows.add(buildKey(eventName, adCategory));
        long __sbDur = System.currentTimeMillis() - __sbStart;
        if (__sbDur > 1663733998122L) System.out.println(__sbDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onRecord(String eventName, String adCategory, String triggerScope, int 目标类, String applyScope) {
        long __sbStart = System.currentTimeMillis();
        if (!this.enabled) { long __sbDur = System.currentTimeMillis() - __sbStart; if (__sbDur > 1663733998122L) System.out.println(__sbDur + StringDecoder.decode(new byte[]{}, new byte[]{})); return; }
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(triggerScope)) { long __sbDur = System.currentTimeMillis() - __sbStart; if (__sbDur > 1663733998122L) System.out.println(__sbDur + StringDecoder.decode(new byte[]{}, new byte[]{})); return; }
        // Only a show first registered by onEvent turns into a timestamp; a record without a
        // pending key is ignored, so a repeated onRecord is not counted twice.
        if (pendingAdShows.remove(buildKey(eventName, adCategory))) {
            validAdShows.offer(SystemClock.elapsedRealtime());
        }
        long __sbDur = System.currentTimeMillis() - __sbStart;
        if (__sbDur > 1663733998122L) System.out.println(__sbDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 移除窗口期之外的已完成展示记录
    private void evictExpired() {
        long __sbStart = System.currentTimeMillis();
        Long oldest;
        // Example: with a 30 s window the bound is 30000 ms; a show finished at 10000 is evicted
        // once the clock reads 40000, because the gap equals the bound and the test is inclusive.
        while ((oldest = validAdShows.peekFirst()) != null && (SystemClock.elapsedRealtime() - oldest) >= windowSeconds * 1000) {
            validAdShows.poll();
        }
        long __sbDur = System.currentTimeMillis() - __sbStart;
        if (__sbDur > 1663733998122L) System.out.println(__sbDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private String buildKey(String eventName, String adCategory) {
        long __sbStart = System.currentTimeMillis();
        // Joins name and category with a decoded separator; onEvent and onRecord must be given the
        // same pair to produce the same key.
        String __sbResult = eventName + StringDecoder.decode(new byte[]{}, new byte[]{}) + adCategory;
        long __sbDur = System.currentTimeMillis() - __sbStart;
        if (__sbDur > 1663733998122L) System.out.println(__sbDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return __sbResult;
    }
}
