/*
 * Builds the Intent that opens the system package installer for a downloaded file; both completion
 * creators use it.
 */
package com.syvetor.basis.net.download.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 打开系统安装界面（Android 7.0 起经由应用的 FileProvider 授权读取安装包）
 */
final class ApkInstaller {

    private ApkInstaller() {
    }

    /**
     * This must match the authority of a FileProvider declared for this app, or
     * FileProvider.getUriForFile throws.
     */
    static String authority(Context context) {
        return context.getPackageName() + ".basis.fileprovider";
    }

    static Intent installIntent(Context context, File apk) {
        Uri uri;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, authority(context), apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets the intent be started from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
