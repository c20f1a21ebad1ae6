// Stand-in for a Pangle content SDK (DP) internal: proguard.br.g, the response cache of the SDK's
// repackaged HTTP client (here the served okhttp3 Cache).
package com.bytedance.sdk.dp.proguard.br;

import java.io.File;

public final class g {
    final okhttp3.Cache cache;

    public g(File directory, long maxSize) {
        this.cache = new okhttp3.Cache(directory, maxSize);
    }
}
