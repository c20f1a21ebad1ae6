/*
 * Process-wide singleton that keeps a debug channel override in PreferenceStore. An empty stored
 * value means there is no override, and NetUtils.getChannel then falls back to the packaged
 * channel.
 */
package com.syvetor.basis.net;

import com.syvetor.basis.utils.PreferenceStore;

/**
 * 调试包中手动切换的渠道号（见 {@link NetUtils#getChannel(boolean)}）
 */
public final class ChannelManager {

    private static final String KEY_CHANNEL = "debug_channel";

    private static final ChannelManager INSTANCE = new ChannelManager();

    private ChannelManager() {
    }

    public static ChannelManager getInstance() {
        return INSTANCE;
    }

    public void setChannel(String channel) {
        // null is stored as an empty string, so passing null or "" clears the override.
        PreferenceStore.getInstance().putString(KEY_CHANNEL, channel == null ? "" : channel);
    }

    /**
     * 切换后的渠道号，没有切换过时为空串
     */
    public String getChannel() {
        return PreferenceStore.getInstance().getString(KEY_CHANNEL, "");
    }
}
