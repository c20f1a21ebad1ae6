package com.syvetor.basis.crashreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.syvetor.basis.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

    @Test
    public void crashOpensTheReportDialogWhichUploadsItsText() {
        Application app = RuntimeEnvironment.getApplication();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> { });
        try {
            CrashHandler.install(app);
            Thread.getDefaultUncaughtExceptionHandler()
                    .uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }

        ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));
        Notification notification = notifications.getNotification(CrashHandler.NOTIFICATION_ID);
        assertNotNull(notification);
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(CrashReportDialog.class.getName(), intent.getComponent().getClassName());
        String crashInfo = intent.getStringExtra(CrashReportDialog.EXTRA_CRASH_INFO);
        assertTrue(crashInfo.contains("IllegalStateException: boom"));

        CrashReportDialog dialog = Robolectric.buildActivity(CrashReportDialog.class, intent).setup().get();
        // opening the dialog removes the notification
        assertEquals(0, notifications.size());
        dialog.findViewById(R.id.sure_report).performClick();
        assertTrue(dialog.isFinishing());

        // no server: the upload ends in its error path
        long deadline = System.currentTimeMillis() + 20000;
        while (!uploadFailed() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue(uploadFailed());
    }

    private static boolean uploadFailed() {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CrashUploader")) {
            if (item.msg.contains("upload failed")) {
                return true;
            }
        }
        return false;
    }
}
