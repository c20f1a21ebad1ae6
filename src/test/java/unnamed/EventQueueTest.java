package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.RequestQueue;
import com.syvetor.basis.utils.AppContext;
import com.telmeno.core.base.net.NetworkHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class EventQueueTest {

    private static void idleFor(long millis) {
        long deadline = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    @Test
    public void failedTabEventUploadIsNotSentAgainStraightAway() {
        AppContext.init(RuntimeEnvironment.getApplication());
        RequestQueue queue = NetworkHelper.getRequestQueue(RuntimeEnvironment.getApplication());
        AtomicInteger sent = new AtomicInteger();
        RequestQueue.RequestEventListener listener = (request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                sent.incrementAndGet();
            }
        };
        queue.addRequestEventListener(listener);
        try {
            // a minute past the last upload: a tab event is uploaded at once (no server here, so it fails)
            ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
            TabTracker.trackTab("weather", "weather");
            // the screen comes back while that upload is still under way: nothing more is sent
            EventQueue.getInstance().flush();
            idleFor(2000);
            int afterFailure = sent.get();
            idleFor(2000);
            assertEquals(1, afterFailure);
            // at most the once-a-minute retry, never back-to-back resends
            assertTrue(sent.get() - afterFailure <= 1);
        } finally {
            queue.removeRequestEventListener(listener);
        }
    }
}
