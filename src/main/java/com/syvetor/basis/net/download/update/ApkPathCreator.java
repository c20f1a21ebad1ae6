/*
 * Download creator that only rewrites the request: it puts the file in the app's Downloads
 * directory, optionally in a subdirectory, and turns the name into a safe .apk file name.
 */
package com.syvetor.basis.net.download.update;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.syvetor.basis.utils.AppContext;

import java.io.File;

import unnamed.DownloadCallback;
import unnamed.DownloadConfig;
import unnamed.DownloadRequest;

/**
 * 安装包的保存位置：下载目录下的子目录 path，文件名见 {@link #getFileName(String)}
 */
public class ApkPathCreator implements DownloadConfig.Creator {

    private static final String APK_SUFFIX = ".apk";

    private final String path;

    public ApkPathCreator(String path) {
        this.path = path;
    }

    /**
     * 安装包所在目录
     */
    public static File getDirectory(String path) {
        Context context = AppContext.getContext();
        // This is the app-specific external Downloads folder; it is null when external storage is
        // unavailable, and an internal files subfolder is used then.
        File base = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (base == null) {
            base = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        // An empty path means the base folder itself.
        return TextUtils.isEmpty(path) ? base : new File(base, path);
    }

    /**
     * 由名称或下载地址得到安装包文件名：取最后一段路径，去掉查询参数，非法字符换成下划线，补上 .apk
     */
    public static String getFileName(String name) {
        String fileName = name == null ? "" : name;
        if (fileName.contains("/")) {
            String segment = Uri.parse(fileName).getLastPathSegment();
            fileName = segment == null ? "" : segment;
        }
        fileName = fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        // The name can only be empty here if it was null or empty from the start, since replacing
        // characters never shortens it; the fallback is the current milliseconds, giving a
        // digits-only .apk name.
        if (TextUtils.isEmpty(fileName)) {
            fileName = String.valueOf(System.currentTimeMillis());
        }
        return fileName.endsWith(APK_SUFFIX) ? fileName : fileName + APK_SUFFIX;
    }

    @Override
    public DownloadCallback create(Context context, DownloadRequest request) {
        request.setDirectory(getDirectory(path));
        request.setFileName(getFileName(request.getFileName()));
        // Returns null, so this creator adds no callback; its whole effect is the directory and
        // name set on the request.
        return null;
    }
}
