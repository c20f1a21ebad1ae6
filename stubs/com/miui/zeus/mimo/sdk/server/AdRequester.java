// Stand-in for a part of the MiMo (Xiaomi) ad SDK that the three MiMo files in src/main/java call but that is not in
// the tree (no registry serves the SDK): sends an ad request to the MiMo ad server. The server is not rebuilt: the
// request's listener hears, on the main thread, that no ad is available.
package com.miui.zeus.mimo.sdk.server;

import android.os.Handler;
import android.os.Looper;

import com.miui.zeus.mimo.sdk.server.api.AdRequest;
import com.miui.zeus.mimo.sdk.utils.error.AdError2;

public class AdRequester {
    private final Handler main = new Handler(Looper.getMainLooper());

    public void request(AdRequest request) {
        AdError2 error = new AdError2();
        error.setMessage("no ad: the MiMo ad server is not part of this build");
        main.post(() -> request.listener.onFailure(error));
    }
}
