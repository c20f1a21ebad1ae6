/*
 * Withdrawal is not offered: the call only shows a short toast. The general dialog opens its URL,
 * with the scene path appended by StatisticsUrlHelper, in any app that can view it.
 */
package com.telmeno.core.base.services;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.telmeno.core.R;
import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.statistics.StatisticsUrlHelper;

/**
 * {@link ISupportService} 的实现。提现不在本应用里提供：提示不可用。
 * 通用弹窗的页面用浏览器打开（地址带上来源场景）。
 */
class SupportService implements ISupportService {

    @Override
    public void launchWithdrawActivity(Context context) {
        // The application context keeps the toast from holding on to the calling Activity.
        Toast.makeText(context.getApplicationContext(), R.string.core_withdraw_unavailable, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void LaunchGeneralDialog(Context context, int type, String url, SceneAdPath path) {
        // An empty or null URL does nothing; there is no error callback.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(StatisticsUrlHelper.appendScenePath(url, path)));
        // Required because the given context may not be an Activity, and starting an activity from
        // one needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Starts only if some app can handle the view intent, so a device with no matching app
        // does not throw ActivityNotFoundException.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
