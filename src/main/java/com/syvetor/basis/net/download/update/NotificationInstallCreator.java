/*
 * Completion handler that posts a notification on the update channel instead of opening the
 * installer at once; tapping the notification opens it. Start, progress and failure events are
 * ignored.
 */
package com.syvetor.basis.net.download.update;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.syvetor.basis.R;
import com.syvetor.basis.utils.LogUtils;

import java.io.File;

import unnamed.DownloadCallback;
import unnamed.DownloadConfig;
import unnamed.DownloadRequest;

/**
 * 下载完成后发出通知，点击打开安装界面
 */
public class NotificationInstallCreator implements DownloadConfig.Creator {

    private static final String TAG = "NotificationInstall";

    @Override
    public DownloadCallback create(final Context context, final DownloadRequest request) {
        return new DownloadCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(long progress, long total) {
            }

            @Override
            public void onSuccess(File file) {
                try {
                    // UPDATE_CURRENT refreshes the intent of an existing PendingIntent with the
                    // same request code. IMMUTABLE is added from Android 6.0, where it exists, and
                    // newer Android versions require a mutability flag.
                    int flags = PendingIntent.FLAG_UPDATE_CURRENT;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        flags |= PendingIntent.FLAG_IMMUTABLE;
                    }
                    // The path hash is both the request code and the notification id, so finishing
                    // the same file again replaces its notification rather than adding one; this
                    // id differs from the URL-based id of the progress notification.
                    int id = file.getAbsolutePath().hashCode();
                    PendingIntent pi = PendingIntent.getActivity(context, id,
                            ApkInstaller.installIntent(context, file), flags);
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, UpdateNotification.CHANNEL_ID)
                            .setSmallIcon(R.drawable.basis_ic_download)
                            .setContentTitle(file.getName())
                            .setContentText(context.getString(R.string.basis_download_complete))
                            .setContentIntent(pi)
                            .setAutoCancel(true);
                    // Because of setAutoCancel, the notification disappears once tapped.
                    NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    manager.notify(id, builder.build());
                } catch (Exception e) {
                    // Any failure while building or posting the notification is logged, and the
                    // downloaded file stays in place.
                    LogUtils.logException(TAG, e);
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }
        };
    }
}
