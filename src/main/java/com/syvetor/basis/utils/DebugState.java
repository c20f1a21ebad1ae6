/*
 * Reads the FLAG_DEBUGGABLE bit of the installed app; before AppContext has an application, it
 * falls back to the build-time DebugUtils.isDebug.
 */
package com.syvetor.basis.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * 安装包本身是否为可调试包
 */
public final class DebugState {

    private DebugState() {
    }

    public static boolean isDebug() {
        Context context = AppContext.getContext();
        if (context == null) {
            return DebugUtils.isDebug();
        }
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
