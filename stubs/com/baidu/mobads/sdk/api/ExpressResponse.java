// Stand-in for the Baidu ad SDK (mobads), which no registry serves: a loaded template feed ad
// (com.baidu.mobads.sdk.api.ExpressResponse). The stand-in never delivers one.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.view.View;

public interface ExpressResponse {
    View getExpressAdView();

    int getStyleType();

    boolean isAdAvailable();

    String getECPMLevel();

    void biddingSuccess(String price);

    void biddingFail(String reason);

    void bindInteractionActivity(Activity activity);

    void setInteractionListener(ExpressInteractionListener listener);

    void render();

    interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View view, String reason, int code);

        void onAdRenderSuccess(View view, float width, float height);

        void onAdUnionClick();
    }
}
