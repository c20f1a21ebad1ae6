// Stand-in for the Pangle "Vf" SDK entry point (com.bykv.vk.openvk.TTVfSdk): hands out the manager.
package com.bykv.vk.openvk;

public final class TTVfSdk {
    private static final TTVfManager MANAGER = new TTVfManager();

    private TTVfSdk() {
    }

    public static TTVfManager getVfManager() {
        return MANAGER;
    }
}
