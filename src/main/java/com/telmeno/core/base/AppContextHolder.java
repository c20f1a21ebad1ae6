/*
 * Keeps a module-wide Context, falling back to the Application saved by AppContext when none was
 * set.
 */
package com.telmeno.core.base;

import android.app.Application;
import android.content.Context;

import com.syvetor.basis.utils.AppContext;

/**
 * 本模块用的应用上下文；没有单独设置时用应用框架保存的那个
 */
public final class AppContextHolder {

    private static volatile Context context;

    private AppContextHolder() {
    }

    public static void setContext(Context value) {
        // Stores the application context when there is one, so no Activity is held. Passing null
        // clears the value, and getContext then falls back again.
        context = value == null ? null : value.getApplicationContext() != null ? value.getApplicationContext() : value;
    }

    public static Context getContext() {
        Context value = context;
        if (value != null) {
            return value;
        }
        return AppContext.getApplication();
    }
}
