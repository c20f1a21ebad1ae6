package com.syvetor.basis.net.download.update;

import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.syvetor.basis.R;

import java.io.File;

import unnamed.DownloadCallback;
import unnamed.DownloadConfig;
import unnamed.DownloadRequest;

/**
 * 下载进度通知，结束时移除
 */
public class ProgressNotificationCreator implements DownloadConfig.Creator {

    /**
     * Shows one ongoing notification per download, kept up to date through a single shared
     * builder: indeterminate at start, a percentage during progress, and removed on success or
     * failure.
     */
    @Override
    public DownloadCallback create(final Context context, final DownloadRequest request) {
        final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The URL hash keys the notification, so two downloads of the same URL share one entry; a
        // null URL uses id 0.
        final int id = request.getUrl() == null ? 0 : request.getUrl().hashCode();
        // OnlyAlertOnce keeps repeated progress updates from alerting again, and ongoing keeps the
        // user from swiping the notification away mid-download.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, UpdateNotification.CHANNEL_ID)
                .setSmallIcon(R.drawable.basis_ic_download)
                .setContentTitle(request.getFileName())
                .setOnlyAlertOnce(true)
                .setOngoing(true);
        return new DownloadCallback() {
            @Override
            public void onStart() {
                builder.setProgress(0, 0, true);
                manager.notify(id, builder.build());
            }

            @Override
            public void onProgress(long progress, long total) {
                if (total > 0) {
                    // Multiplies before dividing in long arithmetic, so 512 of 2048 bytes gives
                    // 25; a total of zero or less shows an indeterminate bar and avoids dividing
                    // by zero.
                    builder.setProgress(100, (int) (progress * 100 / total), false);
                } else {
                    builder.setProgress(0, 0, true);
                }
                manager.notify(id, builder.build());
            }

            @Override
            public void onSuccess(File file) {
                // Cancels rather than updates, so this creator leaves no completion notice behind.
                manager.cancel(id);
            }

            @Override
            public void onFailure(Throwable e) {
                manager.cancel(id);
            }
        };
    }
}
