// Stand-in for the Pangle "Vf" manager (com.bykv.vk.openvk.TTVfManager): creates loaders; it has no bidding token to
// give, since no ad server is reached.
package com.bykv.vk.openvk;

import android.content.Context;

public class TTVfManager {
    TTVfManager() {
    }

    public TTVfNative createVfNative(Context context) {
        return new TTVfNative();
    }

    public String getBiddingToken(VfSlot slot, boolean express, int adType) {
        return null;
    }
}
