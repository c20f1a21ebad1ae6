// Stand-in for a Pangle content SDK (DP) internal: ServerTime, the clock used to sign requests
// (the device clock plus the offset last learnt from the server).
package com.bytedance.sdk.dp.utils;

public final class ServerTime {
    private static final ServerTime INSTANCE = new ServerTime();
    private volatile long offsetMillis;

    private ServerTime() {
    }

    public static ServerTime getInstance() {
        return INSTANCE;
    }

    public void setServerTime(long serverMillis) {
        offsetMillis = serverMillis - System.currentTimeMillis();
    }

    public long getTimeMillis() {
        return System.currentTimeMillis() + offsetMillis;
    }
}
