// Stand-in for the meishu ad SDK, which no registry serves: the feed ad loader
// (com.meishu.sdk.core.ad.recycler.RecyclerAdLoader). A load answers, on the main thread, through onAdError that no
// ad is available.
package com.meishu.sdk.core.ad.recycler;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RecyclerAdLoader {
    private final RecyclerAdListener listener;

    /**
     * Ignores context and posId, which the SDK's loader uses to request ads.
     */
    public RecyclerAdLoader(Context context, String posId, RecyclerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onAdError(-1, "no ad: the meishu SDK is not part of this build"));
    }
}
