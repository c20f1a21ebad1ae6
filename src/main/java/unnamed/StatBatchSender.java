/*
 * Turns a batch of cached stats into one JSON payload and passes it to the uploader given at
 * construction. A null or empty batch, or a null payload from StatUtils.buildPayload, ends the
 * call with nothing uploaded.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.statistics.cache.repository.Stat;

import java.util.List;

import org.json.JSONObject;

final class StatBatchSender {

    private final StatUploader reporter;

    /**
     * Read once from SystemClock.elapsedRealtime, so it counts milliseconds since boot. The same
     * value goes unchanged into every payload this sender builds, not a fresh one per call.
     */
    private final long createdAtRealtime;

    StatBatchSender(StatUploader uploader) {
        this.reporter = uploader;
        this.createdAtRealtime = SystemClock.elapsedRealtime();
    }

    void send(List<Stat> stats) {
        long startTime = System.currentTimeMillis();
        if (stats == null || stats.isEmpty()) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1663733998389L) {
                System.out.println(duration + StringDecoder
                        .decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject payload = StatUtils.buildPayload(stats, createdAtRealtime);
        if (payload == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1663733998389L) {
                System.out.println(duration + StringDecoder
                        .decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Reached only with a non-empty batch and a non-null payload, and the whole batch goes out
        // in a single upload call.
        reporter.upload(payload);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1663733998389L) {
            System.out.println(duration + StringDecoder
                    .decode(new byte[]{}, new byte[]{}));
        }
    }
}
