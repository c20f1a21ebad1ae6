/*
 * Throttles a preload. Only type 1 is handled, at most one load runs at a time, and at most ten
 * loads start over the process lifetime. Successful results go into PreloadCache.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class PreloadManager {
    // 请求次数不超过 10 次
    private static AtomicInteger requestCount = new AtomicInteger(0);
    private static AtomicBoolean loading = new AtomicBoolean(false);

    public static void triggerLoad(int type) {
        switch (type) {
            case 1:
                if (loading.get()) return;
                // Counts 0 to 9 pass, so ten loads can start; failures count too, because nothing
                // decrements the counter.
                if (requestCount.get() > 9) return;
                requestCount.incrementAndGet();
                loading.set(true);
                PreloadApi.load(new ResultCallback<NewsItem>() {

                    @Override
                    public void onSuccess(NewsItem data) {
                        // Both callbacks clear loading, so a later trigger can start another load.
                        loading.set(false);
                        PreloadCache.getInstance().put(data);
                    }

                    @Override
                    public void onError(int code, String message, NewsItem data) {
                        loading.set(false);
                    }
                });

                break;
        }
    }

}
