/*
 * Adds alias names for showing text and for building a Toast; all of them route to the two
 * inherited methods showText and makeToast.
 */
package com.syvetor.basis.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示；沿用 {@link unnamed.ToastUtils2}（复用同一个 Toast，主线程显示）
 */
public class ToastUtils2 extends unnamed.ToastUtils2 {

    public static void show(Context context, String text) {
        showText(context, text);
    }

    public static void showToast(Context context, String text) {
        showText(context, text);
    }

    /**
     * This returns the Toast without showing it, so the caller decides when to call show.
     */
    public static Toast makeText(Context context, CharSequence text, int duration) {
        return makeToast(context, text, duration);
    }

    public static Toast make(Context context, CharSequence text, int duration) {
        return makeToast(context, text, duration);
    }
}
