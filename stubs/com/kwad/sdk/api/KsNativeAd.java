// Stand-in for the Kuaishou (KS) ad SDK, which no registry serves: a loaded self-rendered ad
// (com.kwad.sdk.api.KsNativeAd). The stand-in never delivers one.
package com.kwad.sdk.api;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface KsNativeAd {
    String getAppName();

    String getAdDescription();

    String getAppIconUrl();

    List<KsImage> getImageList();

    String getActionDescription();

    int getInteractionType();

    String getAdSource();

    View getVideoView(Context context, KsVideoPlayConfig config);

    void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener);

    interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
