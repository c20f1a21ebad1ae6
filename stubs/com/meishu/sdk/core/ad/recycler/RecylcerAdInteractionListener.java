// Stand-in for the meishu ad SDK, which no registry serves: the click callback of a feed ad
// (com.meishu.sdk.core.ad.recycler.RecylcerAdInteractionListener, the SDK's own spelling).
package com.meishu.sdk.core.ad.recycler;

public interface RecylcerAdInteractionListener {
    void onAdClicked();
}
