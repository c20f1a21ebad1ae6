// Stand-in for the GDT (Tencent ad network) SDK, which no registry serves: the SDK entry point
// (com.qq.e.comm.managers.GDTAdSdk), handing out the ad manager.
package com.qq.e.comm.managers;

import java.util.Map;

public final class GDTAdSdk {
    private static final Manager MANAGER = new Manager();

    private GDTAdSdk() {
    }

    public static Manager getGDTAdManger() {
        return MANAGER;
    }

    public static final class Manager {
        private Manager() {
        }

        /** The buyer id for server-side bidding; the stand-in has none, since no ad server is reached. */
        public String getBuyerId(Map<String, Object> params) {
            return null;
        }
    }
}
