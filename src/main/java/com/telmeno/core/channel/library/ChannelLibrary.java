/*
 * Reads the channel from the installed APK's zip archive comment, trimmed, and caches it after the
 * first non-null read.
 */
package com.telmeno.core.channel.library;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.zip.ZipFile;

/**
 * 读取写在安装包注释里的渠道号；没有时为 null
 */
public final class ChannelLibrary {

    private static volatile String cached;

    private ChannelLibrary() {
    }

    public static String getChannel(Context context) {
        // A null result is not cached, so without a channel every call reopens the APK; the check
        // is unsynchronized, so two threads may both read it once.
        if (cached == null) {
            cached = readChannel(context);
        }
        return cached;
    }

    public static String readChannel(Context context) {
        // Guards against a missing context or application info; both give null.
        if (context == null || context.getApplicationInfo() == null) {
            return null;
        }
        String apk = context.getApplicationInfo().sourceDir;
        if (TextUtils.isEmpty(apk)) {
            return null;
        }
        // The archive is opened from sourceDir and closed by try-with-resources; an unreadable
        // file gives null.
        try (ZipFile zip = new ZipFile(apk)) {
            String comment = zip.getComment();
            // An empty or missing comment gives null; otherwise surrounding whitespace is removed.
            return TextUtils.isEmpty(comment) ? null : comment.trim();
        } catch (IOException e) {
            return null;
        }
    }
}
