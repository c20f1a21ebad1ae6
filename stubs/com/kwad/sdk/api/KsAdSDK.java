// Stand-in for the Kuaishou (KS) ad SDK, which no registry serves: the SDK entry point (com.kwad.sdk.api.KsAdSDK),
// handing out the load manager.
package com.kwad.sdk.api;

public final class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new NoFillLoadManager();

    private KsAdSDK() {
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
