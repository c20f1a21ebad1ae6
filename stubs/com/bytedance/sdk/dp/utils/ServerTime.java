// Stand-in for a Pangle content SDK (DP) internal: ServerTime, the clock used to sign requests
// (no server time is learnt here: the device clock).
package com.bytedance.sdk.dp.utils;

public final class ServerTime {
    private static final ServerTime INSTANCE = new ServerTime();

    private ServerTime() {
    }

    public static ServerTime getInstance() {
        return INSTANCE;
    }

    public long getTimeMillis() {
        return System.currentTimeMillis();
    }
}
