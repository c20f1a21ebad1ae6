/*
 * Static entry points that forward each call unchanged to the shared EventDispatcher, so callers
 * never hold an instance.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.List;

/**
 * Facade for event reporting and ad throttling.
 */
public class EventReporter2 {

    /**
     * Call this before relying on check: ThrottleHandler stays disabled and returns 0 until it
     * gets a positive window and a positive limit here.
     */
    public static void configure(int windowSeconds, int maxCount, int adCode, List<String> tokens) {
        long __sbStart = System.currentTimeMillis();
        EventDispatcher.getInstance().configure(windowSeconds, maxCount, adCode, tokens);
        long __sbDur = System.currentTimeMillis() - __sbStart;
        if (__sbDur > 1663733998121L) System.out.println(__sbDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Arguments are passed by position, so interceptCode becomes the dispatcher's eventName and
     * eventName becomes its adCategory. That second value is the one ThrottleHandler compares with
     * its fixed category.
     */
    public static int check(String interceptCode, String eventName, String triggerScope, boolean reportOnly, boolean hasMininetwkThenCall) {
        long __sbStart = System.currentTimeMillis();
        int __sbResult = EventDispatcher.getInstance().check(interceptCode, eventName, triggerScope, reportOnly, hasMininetwkThenCall);
        long __sbDur = System.currentTimeMillis() - __sbStart;
        if (__sbDur > 1663733998121L) System.out.println(__sbDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return __sbResult;
    }

    public static void mark(String trackKey, String trackSuffix, String triggerScope) {
        long __sbStart = System.currentTimeMillis();
        EventDispatcher.getInstance().mark(trackKey, trackSuffix, triggerScope);
        long __sbDur = System.currentTimeMillis() - __sbStart;
        if (__sbDur > 1663733998121L) System.out.println(__sbDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The first two values must match those given to mark, because the throttle builds its pending
     * key from them.
     */
    public static void complete(String eventName, String trackSuffix, String triggerScope, int codeClass, String applyScope) {
        long __sbStart = System.currentTimeMillis();
        EventDispatcher.getInstance().complete(eventName, trackSuffix, triggerScope, codeClass, applyScope);
        long __sbDur = System.currentTimeMillis() - __sbStart;
        if (__sbDur > 1663733998121L) System.out.println(__sbDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
