/*
 * Entry points to helper screens, namely withdrawal and a general dialog opened from a URL tagged
 * with the ad scene it came from.
 */
package com.telmeno.core.base.services;

import android.content.Context;

import com.telmeno.core.base.common.ad.SceneAdPath;

/**
 * 提现、通用弹窗等辅助页面
 */
public interface ISupportService {

    void launchWithdrawActivity(Context context);

    void LaunchGeneralDialog(Context context, int type, String url, SceneAdPath path);
}
