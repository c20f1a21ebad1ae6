/*
 * Defines the ad object shared by the content SDK's ad layer: its view, identity, extras, lifetime
 * and show calls, plus nested listener types for rendering, dislike, video progress, draw-video
 * clicks and full-screen failures.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.Map;

/**
 * 内容 SDK 广告层的一个广告对象（包着某个广告网络返回的对象），{@link BaseAd} 给出每个成员的默认实现
 */
public interface AdObject {

    /**
     * The view the ad network rendered for an express ad, which the caller adds to its own layout.
     */
    View getExpressView();

    /**
     * Creation time, so callers can judge how old a cached ad is.
     */
    long getCreateTime();

    String getRequestId();

    Map<String, Object> getMediaExtras();

    /**
     * Frees the wrapped network ad; the object should not be shown after this.
     */
    void destroy();

    void setAdListener(AdListener listener);

    /**
     * Attaches the dislike listener ahead of time; showDislike opens the dialog itself.
     */
    void setDislikeCallback(Activity activity, DislikeListener listener);

    void showDislike(Activity activity, DislikeListener listener);

    void setVideoListener(VideoListener listener);

    void setDrawVideoListener(DrawVideoListener listener);

    void setListener(FullVideoListener listener);

    void showAd(Context context);

    void dismissDialog();

    /** 渲染、展示、点击和关闭 */
    interface AdListener {
        /**
         * The message comes before the code here, while onError in AdLoadCallback takes the code
         * first.
         */
        void onRenderFail(AdObject adObject, String msg, int code);

        void onRenderSuccess(AdObject adObject, float width, float height);

        void onAdClose();

        void onAdClicked(View view, AdObject adObject);

        void onCreativeClicked(View view, AdObject adObject);

        void onAdShow(AdObject adObject);
    }

    /** 不感兴趣弹窗 */
    interface DislikeListener {
        void onShow();

        void onSelected(int position, String value);

        void onCancel();

        void onRefuse();
    }

    /** 视频播放进度 */
    interface VideoListener {
        void onVideoLoad();

        void onVideoStart();

        /**
         * Position and duration are passed together so a listener can work out progress at the
         * moment of pausing.
         */
        void onVideoPause(long position, long duration);

        void onVideoContinue();

        void onVideoComplete(long duration);

        void onVideoRetry();

        void onVideoSize(int width, int height);

        void onProgressUpdate(long position, long duration);
    }

    /** Draw 视频广告的点击 */
    interface DrawVideoListener {
        void onClick();

        void onClickRetry();
    }

    /** 全屏视频广告 */
    interface FullVideoListener {
        /**
         * Gets the ad that could not be shown so the caller can drop it or try another.
         */
        void onShowFailed(AdObject adObject);
    }
}
