// Stand-in for a part of the MiMo (Xiaomi) ad SDK that the three MiMo files in src/main/java call but that is not in
// the tree (no registry serves the SDK): an ad request and the listener that gets its result.
package com.miui.zeus.mimo.sdk.server.api;

import com.miui.zeus.mimo.sdk.utils.error.AdError2;

public class AdRequest {
    public Listener listener;

    public interface Listener {
        void onFailure(AdError2 error);
    }
}
