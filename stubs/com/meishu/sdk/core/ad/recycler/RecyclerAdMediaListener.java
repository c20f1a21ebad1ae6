// Stand-in for the meishu ad SDK, which no registry serves: the video callbacks of a feed ad
// (com.meishu.sdk.core.ad.recycler.RecyclerAdMediaListener).
package com.meishu.sdk.core.ad.recycler;

public interface RecyclerAdMediaListener {
    void onVideoLoaded();

    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoCompleted();

    void onVideoError();
}
