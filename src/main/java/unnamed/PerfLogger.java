/*
 * Writes a debug line under the DPPerf tag, e.g. "load cost 42ms".
 */
package unnamed;

import com.bytedance.sdk.dp.utils.LG;

/**
 * Logs how long a step took.
 */
public final class PerfLogger {
    private PerfLogger() {
    }

    public static void log(String step, long costMillis) {
        LG.d("DPPerf", step + " cost " + costMillis + "ms");
    }
}
