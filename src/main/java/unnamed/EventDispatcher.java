/*
 * Runs every ad event through an ordered list of policies held by one shared dispatcher: a
 * ThrottleHandler, then a DailyAdGate. configure gives each policy its own settings. check asks
 * the policies in order whether a show may go ahead. mark reports that a show has started, and
 * complete reports that it has finished; both of these reach every policy. The handler list is
 * filled once in the constructor, so the order of checks is fixed. The throttle policy writes its
 * logs back through save on the shared instance.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * 埋点事件调度器，按插入顺序遍历策略执行。
 */
public class EventDispatcher {

    /**
     * Order matters: check stops at the first handler that returns a positive code, so
     * ThrottleHandler is asked before DailyAdGate.
     */
    private ArrayList<AdShowPolicy> handlers = new ArrayList<>();

    /**
     * volatile, so a thread that sees a non-null instance in the unlocked test also sees it fully
     * built.
     */
    private static volatile EventDispatcher instance;

    public static EventDispatcher getInstance() {
        long __sbStart = System.currentTimeMillis();
        try {
        if (instance == null) {
            synchronized (EventDispatcher.class) {
                // The second null test inside the lock stops two threads that both passed the
                // first test from each creating an instance.
                if (instance == null) {
                    instance = new EventDispatcher();
                }
            }
        }
        return instance;
        } finally {
            long __sbDur = System.currentTimeMillis() - __sbStart;
            if (__sbDur > 1663733998121L) System.out.println(__sbDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Public, so callers can build separate dispatchers with fresh handlers; only getInstance
     * shares state between callers.
     */
    public EventDispatcher() {
        handlers.add(new ThrottleHandler());
        handlers.add(new DailyAdGate());
    }

    public void configure(int windowSeconds, int maxCount, int adCode, List<String> tokens) {
        long __sbStart = System.currentTimeMillis();
        for (AdShowPolicy handler : handlers) {
            // Settings are routed by concrete type; a handler of any other type is left
            // unconfigured.
            if (handler instanceof ThrottleHandler) {
                ((ThrottleHandler)handler).configure(windowSeconds, maxCount);
            } else if (handler instanceof DailyAdGate) {
                ((DailyAdGate)handler).configure(adCode, tokens);
            }
        }
        long __sbDur = System.currentTimeMillis() - __sbStart;
        if (__sbDur > 1663733998121L) System.out.println(__sbDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 返回第一个大于 0 的策略结果，全部放行则返回 0
    public int check(String eventName, String adCategory, String triggerScope, boolean reportOnly, boolean hasMininetwkThenCall) {
        long __sbStart = System.currentTimeMillis();
        for (AdShowPolicy handler : handlers) {
            int verdict = handler.check(eventName, adCategory, triggerScope, reportOnly, hasMininetwkThenCall);
            // Zero or a negative value means allow, and the loop moves on; if the throttle returns
            // 6, DailyAdGate is never asked and 6 comes back.
            if (verdict > 0) {
                long __sbDur = System.currentTimeMillis() - __sbStart;
                if (__sbDur > 1663733998121L) System.out.println(__sbDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return verdict;
            }
        }
        long __sbDur = System.currentTimeMillis() - __sbStart;
        if (__sbDur > 1663733998121L) System.out.println(__sbDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return 0;
    }

    /**
     * Unlike check, there is no early exit: every handler sees the start of the show.
     */
    public void mark(String eventName, String adCategory, String triggerScope) {
        long __sbStart = System.currentTimeMillis();
        for (AdShowPolicy handler : handlers) {
            handler.onEvent(eventName, adCategory, triggerScope);
        }
        long __sbDur = System.currentTimeMillis() - __sbStart;
        if (__sbDur > 1663733998121L) System.out.println(__sbDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Every handler is told that the show finished; ThrottleHandler only counts it if mark was
     * called earlier with the same first two values.
     */
    public void complete(String trackKey, String trackSuffix, String triggerScope, int 目标类, String applyScope) {
        long __sbStart = System.currentTimeMillis();
        for (AdShowPolicy handler : handlers) {
            handler.onRecord(trackKey, trackSuffix, triggerScope, 目标类, applyScope);
        }
        long __sbDur = System.currentTimeMillis() - __sbStart;
        if (__sbDur > 1663733998121L) System.out.println(__sbDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** 输出调试日志 */
    public void save(String traceId, String logLine) {
        long __sbStart = System.currentTimeMillis();
        // A decoded prefix joined with traceId and the line itself are passed to AppLogger.info.
        AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}) + traceId, logLine);
        long __sbDur = System.currentTimeMillis() - __sbStart;
        if (__sbDur > 1663733998121L) System.out.println(__sbDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
