/*
 * Completion handler for an APK download. On success it checks the file with
 * AppLauncher.isApkValid, deletes a rejected file and otherwise launches the installer intent;
 * start and progress events are ignored, and failures are only logged.
 */
package com.syvetor.basis.net.download.update;

import android.content.Context;

import com.syvetor.basis.utils.AppLauncher;
import com.syvetor.basis.utils.LogUtils;

import java.io.File;

import unnamed.DownloadCallback;
import unnamed.DownloadConfig;
import unnamed.DownloadRequest;

/**
 * 下载完成：安装包完整时打开安装界面，不完整（无法解析）时删除
 */
public class DownloadCompleteCreator implements DownloadConfig.Creator {

    private static final String TAG = "DownloadComplete";

    @Override
    public DownloadCallback create(final Context context, DownloadRequest request) {
        return new DownloadCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(long progress, long total) {
            }

            @Override
            public void onSuccess(File file) {
                // The check runs before the installer is opened, so a file that fails it never
                // reaches the installer; the result of delete is not checked.
                if (!AppLauncher.isApkValid(context, file.getAbsolutePath())) {
                    LogUtils.error(TAG, "invalid apk " + file);
                    file.delete();
                    return;
                }
                try {
                    // Starting the activity can fail, for example when no activity handles the
                    // intent, and the error is logged instead of reaching the downloader.
                    context.startActivity(ApkInstaller.installIntent(context, file));
                } catch (Exception e) {
                    LogUtils.logException(TAG, e);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                LogUtils.logException(TAG, e);
            }
        };
    }
}
