/*
 * Checks two scheduling helpers. SerialExecutor.executeSerial must run tasks one after another, in
 * submission order, on a single thread. ThreadHelper's main-thread methods must run immediate
 * posts in order, delayed posts after their delay, and skip posts that were removed.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExecutorOrderTest {

    @Test
    public void serialTasksRunInSubmissionOrderOnOneThread() throws Exception {
        // Synchronized lists, because tasks add entries from the executor's thread while the test
        // thread reads them after the latch.
        List<Integer> order = Collections.synchronizedList(new ArrayList<>());
        List<Thread> threads = Collections.synchronizedList(new ArrayList<>());
        CountDownLatch done = new CountDownLatch(1);
        for (int i = 0; i < 20; i++) {
            final int n = i;
            SerialExecutor.executeSerial(() -> {
                threads.add(Thread.currentThread());
                order.add(n);
            });
        }
        // Submitted last, so under serial order its countdown comes only after all twenty tasks.
        // If it does not arrive within 10 seconds, the test fails.
        SerialExecutor.executeSerial(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        List<Integer> expected = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            expected.add(i);
        }
        assertEquals(expected, order);
        // A set of the recorded threads holds one entry only if every task ran on the same thread.
        assertEquals(1, new java.util.HashSet<>(threads).size());
    }

    @Test
    public void mainThreadTasksRunByDelayThenByPostingOrder() {
        List<String> ran = new ArrayList<>();
        // Posted before the immediate tasks, but expected last because of its 200 ms delay.
        ThreadHelper.postOnMainThreadDelayed(() -> ran.add("late"), 200);
        ThreadHelper.runOnMainThread(() -> ran.add("first"));
        ThreadHelper.runOnMainThread(() -> ran.add("second"));
        Runnable removed = () -> ran.add("removed");
        ThreadHelper.postOnMainThreadDelayed(removed, 100);
        // Removing the same Runnable instance cancels its 100 ms post, so "removed" must never
        // appear.
        ThreadHelper.removeFromMainThread(removed);
        // 300 ms of Robolectric time covers both delays without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(Arrays.asList("first", "second", "late"), ran);
    }
}
