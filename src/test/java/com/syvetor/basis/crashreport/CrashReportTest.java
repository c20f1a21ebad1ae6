/*
 * Checks that the handler set up by CrashHandler.install writes an uncaught exception to the log
 * under the CrashHandler tag and then passes the same exception on to the default handler that was
 * in place before install.
 */
package com.syvetor.basis.crashreport;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

    @Test
    public void crashIsLoggedAndHandedOnToTheEarlierHandler() {
        Application app = RuntimeEnvironment.getApplication();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Throwable[] handedOn = new Throwable[1];
        // A recording handler is set first so install finds it as the earlier handler; the
        // one-element array lets the lambda store the exception where the test can read it.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn[0] = e);
        IllegalStateException crash = new IllegalStateException("boom");
        try {
            CrashHandler.install(app);
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        } finally {
            // Restored in finally, so a failing call above still leaves the runtime's own default
            // handler in place.
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }

        // the report notification that opens CrashReportDialog goes through NotificationHelper2, whose
        // notification service is asked for by a hidden name: the report stops there (README)
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CrashHandler")) {
            // The logged throwable must be the very crash object, and the message must name the
            // crashing thread.
            logged |= item.throwable == crash && item.msg.contains(Thread.currentThread().getName());
        }
        assertTrue(logged);
        assertSame(crash, handedOn[0]);
    }
}
