// Stand-in for the meishu ad SDK, which no registry serves: the feed ad load callbacks
// (com.meishu.sdk.core.ad.recycler.RecyclerAdListener).
package com.meishu.sdk.core.ad.recycler;

import java.util.List;

public interface RecyclerAdListener {
    void onAdLoaded(List<RecyclerAdData> ads);

    void onAdError(int code, String message);
}
