/*
 * Runs a fixed five-second countdown and reports the whole seconds left to an IntCallback. start
 * builds the helper, whose constructor creates and immediately starts an Android CountDownTimer
 * ticking every 500 ms. cancel stops that same timer, and nothing extra happens when the countdown
 * finishes.
 */
package unnamed;

import android.os.CountDownTimer;

import java.util.concurrent.TimeUnit;

import com.syvetor.vipgift.StringDecoder;

public class CountDownHelper {
    /**
     * Total countdown length: TimeUnit turns 5 seconds into 5000 ms.
     */
    private static final long timeoutMillis = TimeUnit.SECONDS.toMillis(5);
    private CountDownTimer timer;

    /**
     * Returns a countdown that is already running; keep the instance to be able to cancel it.
     */
    public static CountDownHelper start(IntCallback callback) {
        long startTime = System.currentTimeMillis();
        try {
            return new CountDownHelper(callback);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733998242L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private CountDownHelper(IntCallback callback) {
        // With a 500 ms interval there are about two ticks per reported second, so the callback
        // may receive the same number twice in a row.
        timer = new CountDownTimer(timeoutMillis, 500) {

            @Override
            public void onTick(long millisUntilFinished) {
                long startTime = System.currentTimeMillis();
                try {
                    // toSeconds truncates: 4700 ms left gives 4, and any tick under 1000 ms gives
                    // 0.
                    callback.accept((int) TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished));
                } finally {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1663733998242L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }

            // onFinish does nothing beyond the timing wrapper, so the callback gets no separate
            // signal when time runs out.
            @Override
            public void onFinish() {
                long startTime = System.currentTimeMillis();
                try {
                } finally {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1663733998242L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }
        };

        // The timer starts inside the constructor, so callers have no separate start step.
        timer.start();
    }

    public void cancel() {
        long startTime = System.currentTimeMillis();
        try {
            if (timer == null) return;
            timer.cancel();
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733998242L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
