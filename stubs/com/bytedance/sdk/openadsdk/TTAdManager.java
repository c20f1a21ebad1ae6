// Stand-in for the Pangle ad manager (com.bytedance.sdk.openadsdk.TTAdManager): creates ad loaders; it has no bidding
// token to give, since no ad server is reached.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    public String getBiddingToken(AdSlot adSlot, boolean express, int adType) {
        return null;
    }
}
