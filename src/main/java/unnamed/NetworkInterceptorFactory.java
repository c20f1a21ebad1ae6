/*
 * Builds a network interceptor for the content SDK client that times each exchange and logs the
 * URL, HTTP status and elapsed milliseconds under the DPNet tag.
 */
package unnamed;

import android.os.SystemClock;

import com.bytedance.sdk.dp.utils.LG;

/**
 * The content SDK client's network interceptor: logs each exchange's url, status and time.
 */
public final class NetworkInterceptorFactory {
    private NetworkInterceptorFactory() {
    }

    public static com.bytedance.sdk.dp.proguard.br.z create() {
        return chain -> {
            // elapsedRealtime is monotonic, so wall-clock changes do not skew the result; e.g.
            // readings of 120 and 370 log "in 250ms".
            long start = SystemClock.elapsedRealtime();
            okhttp3.Response response = chain.proceed(chain.request());
            LG.d("DPNet", chain.request().url() + " -> " + response.code()
                    + " in " + (SystemClock.elapsedRealtime() - start) + "ms");
            return response;
        };
    }
}
