// Stand-in for a part of the MiMo (Xiaomi) ad SDK that the three MiMo files in src/main/java call but that is not in
// the tree (no registry serves the SDK): starts ad requests (implemented by MimoAdInvoker).
package com.miui.zeus.mimo.sdk.server.invoker;

import com.miui.zeus.mimo.sdk.server.api.AdRequest;

public interface AdInvoker {
    void requestAd(AdRequest request);
}
