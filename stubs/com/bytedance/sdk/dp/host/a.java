// Stand-in for a Pangle content SDK (DP) internal: host.a, the host settings: b() tells whether the
// host app runs in teen (minor) mode; no host setting reaches the stand-in, so it is off.
package com.bytedance.sdk.dp.host;

public final class a {
    private static final a INSTANCE = new a();
    private volatile boolean teenMode;

    private a() {
    }

    public static a a() {
        return INSTANCE;
    }

    public boolean b() {
        return teenMode;
    }
}
