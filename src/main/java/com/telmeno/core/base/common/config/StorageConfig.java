/*
 * Derives storage paths once, when the class is first loaded: the app-specific external files
 * directory, or the internal files directory when there is none, with the image cache and log file
 * paths under it. AppContextHolder must be able to supply a context before first access, because
 * these constants never change afterwards.
 */
package com.telmeno.core.base.common.config;

import android.content.Context;

import com.telmeno.core.base.AppContextHolder;

import java.io.File;

/**
 * 本应用的存储位置：应用专属目录（没有外部存储时用内部存储）
 */
public final class StorageConfig {

    /** 应用专属根目录 */
    public static final String ROOT_DIR = rootDir();
    /** 图片缓存目录 */
    public static final String imageCacheDir = ROOT_DIR + File.separator + "image_cache";
    /** 日志文件 */
    public static final String LOG_FILE_PATH = ROOT_DIR + File.separator + "log" + File.separator + "core_log.txt";

    private StorageConfig() {
    }

    private static String rootDir() {
        Context context = AppContextHolder.getContext();
        // With no context at all, the system temp directory is used as the root instead.
        if (context == null) {
            return System.getProperty("java.io.tmpdir");
        }
        File external = context.getExternalFilesDir(null);
        return (external != null ? external : context.getFilesDir()).getPath();
    }
}
