/*
 * File helpers: UTF-8 append, recursive delete and size, human-readable sizes, extension lookup
 * and UTF-8 decoding. They report failures through return values instead of exceptions.
 */
package com.telmeno.core.base.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * 文件工具
 */
public final class FileUtils {

    private FileUtils() {
    }

    /** 追加一段文字（UTF-8），需要时建好上级目录 */
    public static synchronized boolean appendToFile(String path, String content) {
        // Null arguments return false without touching the file system.
        if (path == null || content == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        // mkdirs is tried only when the parent is missing; if it fails, the append is abandoned
        // and false is returned.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        // The true flag opens the file for appending, so existing content is kept;
        // try-with-resources closes the stream on every path.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
            writer.write(content);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** 删除目录里的全部内容（目录本身保留） */
    public static void clearDirectory(String path) {
        if (path == null) {
            return;
        }
        // listFiles is null for a missing path or a plain file, so both cases are no-ops.
        File[] children = new File(path).listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteRecursively(child);
        }
    }

    public static boolean deleteFile(String path) {
        return path != null && deleteRecursively(new File(path));
    }

    private static boolean deleteRecursively(File file) {
        // Children are deleted first because File.delete fails on a non-empty directory; a plain
        // file yields null here and skips the loop.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        // Child results are ignored; the return value comes only from this final delete, which
        // fails if any child survived.
        return file.delete();
    }

    /** 文件大小（字节）；目录为其中文件之和；不存在为 0 */
    public static long getFileSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child);
            }
        }
        return size;
    }

    /** 可读的大小：B、KB、MB、GB */
    public static String formatSize(long bytes) {
        // Values below one KB, including negatives, print as whole bytes, for example 512 becomes
        // "512B".
        if (bytes < 1024) {
            return bytes + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes;
        int unit = -1;
        // Divides by 1024 until below 1024 or the unit reaches TB. For 1536 this runs once, giving
        // 1.5 with unit 0, so the result is "1.50KB"; 1048576 gives "1.00MB".
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Locale.US keeps the decimal point a dot whatever the device locale.
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }

    /** 扩展名（不含点）；没有扩展名时返回原名 */
    public static String getFileExtension(String name) {
        if (name == null) {
            return null;
        }
        int dot = name.lastIndexOf('.');
        int slash = name.lastIndexOf('/');
        // A dot before the last slash (like "dir.d/file") or a trailing dot (like "file.") counts
        // as no extension and returns the whole input. "a/b.txt" gives "txt", and ".bashrc" gives
        // "bashrc".
        if (dot <= slash || dot == name.length() - 1) {
            return name;
        }
        return name.substring(dot + 1);
    }

    /** 按 UTF-8 解码 */
    public static String decodeBytes(byte[] bytes) {
        return bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8);
    }
}
