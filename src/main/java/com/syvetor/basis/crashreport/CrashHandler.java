/*
 * Installs itself as the process-wide default uncaught exception handler and keeps the handler it
 * replaced. On a crash it logs the throwable and builds a text report with app, device, thread and
 * stack trace. It then posts a notification that opens CrashReportDialog with that text when
 * tapped. Only after that does it pass the crash to the previous handler.
 */
package com.syvetor.basis.crashreport;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.syvetor.basis.R;
import com.syvetor.vipgift.AppConstants;

import java.io.PrintWriter;
import java.io.StringWriter;

import unnamed.NamePair;
import unnamed.NotificationHelper2;

/**
 * 未捕获异常的处理：记下崩溃信息，发一条通知（点击打开 {@link CrashReportDialog} 让用户确认上传），
 * 再交给原来的处理者
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";
    /**
     * Used as both the notification ID and the PendingIntent request code, so a new crash replaces
     * the earlier notification and its pending report.
     */
    public static final int NOTIFICATION_ID = 1008;
    public static final String CHANNEL_ID = "crash_report";

    /**
     * Written only inside install, under the class lock.
     */
    private static CrashHandler instance;

    private final Context context;
    private final Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler(Context context, Thread.UncaughtExceptionHandler defaultHandler) {
        // Prefers the application context so the handler, which lives as long as the process, does
        // not hold on to an Activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.defaultHandler = defaultHandler;
    }

    public static synchronized void install(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // When a CrashHandler is already the default, install does nothing; otherwise a second
        // handler would chain to the first and every crash would be logged and notified twice.
        if (!(current instanceof CrashHandler)) {
            instance = new CrashHandler(context, current);
            Thread.setDefaultUncaughtExceptionHandler(instance);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Reporting is wrapped in a catch for Throwable so a failure while preparing the report
        // cannot stop the previous handler from running.
        try {
            CrashLogger.logError(TAG, "uncaught exception in " + thread.getName(), throwable);
            showReportNotification(buildCrashInfo(thread, throwable));
        } catch (Throwable e) {
            CrashLogger.logError(TAG, "crash report not prepared", e);
        }
        // The previous handler runs last, after the notification is posted; when there was none,
        // nothing further happens here.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }

    static String buildCrashInfo(Thread thread, Throwable throwable) {
        StringWriter writer = new StringWriter();
        PrintWriter printer = new PrintWriter(writer);
        // Produces header lines such as "app: <id> <versionName> (<versionCode>)" and "device:
        // <maker> <model>, Android <release> (API <level>)".
        printer.println("app: " + AppConstants.APPLICATION_ID + " " + AppConstants.VERSION_NAME
                + " (" + AppConstants.VERSION_CODE + ")");
        printer.println("device: " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE
                + " (API " + Build.VERSION.SDK_INT + ")");
        printer.println("thread: " + thread.getName());
        // The full stack trace, including any causes, follows the header lines.
        throwable.printStackTrace(printer);
        printer.flush();
        return writer.toString();
    }

    private void showReportNotification(String crashInfo) {
        Intent intent = new Intent(context, CrashReportDialog.class);
        intent.putExtra(CrashReportDialog.EXTRA_CRASH_INFO, crashInfo);
        // Needed because the dialog Activity is launched from the application context through the
        // notification, not from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
        // request code, so the dialog gets the latest report; FLAG_IMMUTABLE is required for
        // PendingIntents on Android 12 and later.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, NOTIFICATION_ID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(R.drawable.business_app_icon_small)
                .setContentTitle(context.getString(R.string.services_crash_notification_title))
                .setContentText(context.getString(R.string.services_crash_notification_text))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // The channel ID and its display name are passed to NotificationHelper2 along with the
        // builder.
        NamePair channel = new NamePair(CHANNEL_ID, context.getString(R.string.services_crash_channel_name));
        NotificationHelper2.getInstance(context).postNotification(NOTIFICATION_ID, channel, builder, false, false);
    }
}
