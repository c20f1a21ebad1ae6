// Stand-in for a loaded Pangle "Vf" template ad (com.bykv.vk.openvk.TTNtExpressObject). The stand-in loader never
// delivers one.
package com.bykv.vk.openvk;

import android.app.Activity;
import android.view.View;

import java.util.Map;

public interface TTNtExpressObject {
    View getExpressNtView();

    Map<String, Object> getMediaExtraInfo();

    void setExpressInteractionListener(ExpressNtInteractionListener listener);

    void setVideoListener(ExpressVideoListener listener);

    void setDislikeCallback(Activity activity, TTVfDislike.DislikeInteractionCallback callback);

    TTVfDislike getDislikeDialog(Activity activity);

    void render();

    void showInteractionExpressAd(Activity activity);

    void destroy();

    /** a(View, int): clicked; b(View, int): shown; a(View, String, int): render failed; a(View, float, float): rendered. */
    interface ExpressNtInteractionListener {
        void a(View view, int type);

        void b(View view, int type);

        void a(View view, String msg, int code);

        void a(View view, float width, float height);
    }

    /** a(): loaded; b(): started; c(): paused; d(): continued; e(): completed; f(): retry; a(int, int): size;
     *  a(long, long): progress. */
    interface ExpressVideoListener {
        void a();

        void b();

        void c();

        void d();

        void e();

        void f();

        void a(int width, int height);

        void a(long position, long duration);
    }
}
