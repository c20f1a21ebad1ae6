// Stand-in for the Pangle ad SDK constants (com.bytedance.sdk.openadsdk.TTAdConstant).
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int INTERACTION_TYPE_DOWNLOAD = 4;

    /**
     * Only one scene is declared in this stub; the SDK's RitScenes enum holds several more.
     */
    enum RitScenes {
        GAME_GIFT_BONUS
    }
}
