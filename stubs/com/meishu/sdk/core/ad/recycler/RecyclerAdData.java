// Stand-in for the meishu ad SDK, which no registry serves: a loaded feed ad
// (com.meishu.sdk.core.ad.recycler.RecyclerAdData). Nothing in the stand-in delivers one.
package com.meishu.sdk.core.ad.recycler;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface RecyclerAdData {
    String getTitle();

    String getContent();

    String getIconUrl();

    String[] getImgUrls();

    String getFrom();

    int getInteractionType();

    int getAdPatternType();

    void bindAdToView(Activity activity, ViewGroup container, List<View> clickViews,
                      RecylcerAdInteractionListener listener);

    void bindMediaView(ViewGroup container, RecyclerAdMediaListener listener);

    void destroy();
}
