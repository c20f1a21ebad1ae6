// Stand-in for a part of the MiMo (Xiaomi) ad SDK that the three MiMo files in src/main/java call but that is not in
// the tree (no registry serves the SDK): the network types the SDK tells apart.
package com.miui.zeus.mimo.sdk.utils.network;

public enum NetworkType {
    NETWORK_NONE(0), NETWORK_WIFI(1), NETWORK_2G(2), NETWORK_3G(3), NETWORK_4G(4), NETWORK_MOBILE(5);

    private final int value;

    NetworkType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
