/*
 * Supplies the notification channel for update and download progress notifications, pairing the
 * fixed CHANNEL_ID with a name read from string resources.
 */
package com.syvetor.basis.net.download.update;

import com.syvetor.basis.R;
import com.syvetor.basis.utils.AppContext;

import unnamed.NamePair;

/**
 * 应用更新/下载进度通知
 */
public final class UpdateNotification {

    public static final String CHANNEL_ID = "basis_update";

    private UpdateNotification() {
    }

    /**
     * 更新通知所用的通知渠道（id 与名称）
     */
    public static NamePair getChannelId() {
        // AppContext.init must have run first, since getContext returns null until then and
        // getString would throw.
        return new NamePair(CHANNEL_ID, AppContext.getContext().getString(R.string.basis_update_channel_name));
    }
}
