/*
 * Shows a no-network alert on the main thread that offers to open the system wireless settings,
 * and runs the onClose callback once the dialog is gone.
 */
package com.syvetor.basis.componentprovider.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.syvetor.basis.R;

/**
 * 无网络提示框：可去系统网络设置，关闭后回调
 */
public class NetworkDialog {

    public void show(Context context, Runnable onClose) {
        // Posting to the main looper lets callers use show from any thread; the dialog appears on
        // a later main-thread turn, not during this call.
        new Handler(Looper.getMainLooper()).post(() -> showNow(context, onClose));
    }

    private void showNow(Context context, Runnable onClose) {
        // A dialog needs an Activity, so a non-Activity context is replaced by the current top
        // Activity.
        Activity activity = context instanceof Activity ? (Activity) context : ActivityUtils.getTopActivity();
        // With no usable Activity the dialog is skipped, but onClose still runs so a caller
        // waiting on it always continues.
        if (activity == null || activity.isFinishing()) {
            if (onClose != null) {
                onClose.run();
            }
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.basis_network_dialog_title)
                .setMessage(R.string.basis_network_dialog_message)
                .setPositiveButton(R.string.basis_network_dialog_settings, (dialog, which) -> NetworkUtils.openWirelessSettings())
                .setNegativeButton(R.string.basis_network_dialog_close, null)
                .setOnDismissListener(dialog -> {
                    // Dismissal covers both buttons and cancelling by back or outside touch, so
                    // onClose runs however the dialog closes, including after opening the
                    // settings.
                    if (onClose != null) {
                        onClose.run();
                    }
                })
                .show();
    }
}
