/*
 * Returns the channel that ChannelLibrary reads from the installed package, turning null into an
 * empty string so callers never see null.
 */
package com.syvetor.basis.utils;

import com.telmeno.core.channel.library.ChannelLibrary;

/**
 * 安装包本身写入的渠道号（不受调试切换影响），没有时为空串
 */
public final class ChannelHelper {

    private ChannelHelper() {
    }

    public static String getRealChannel() {
        String channel = ChannelLibrary.getChannel(AppContext.getContext());
        return channel == null ? "" : channel;
    }
}
