// Stand-in for a Pangle content SDK (DP) internal: DevInfo, the developer keys read from the settings file at init.
package com.bytedance.sdk.dp.core;

public final class DevInfo {
    public static volatile String sPartner;
    public static volatile String sSecureKey;

    private DevInfo() {
    }
}
