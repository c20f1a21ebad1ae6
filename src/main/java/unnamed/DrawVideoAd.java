/*
 * Wraps an SDK draw-video ad: the object goes to BaseNativeAd2 and is also kept here with its
 * specific type so draw-only calls can reach it. Click and retry events and the dislike dialog are
 * translated onto the AdObject listener types.
 */
package unnamed;

import android.app.Activity;

import com.bykv.vk.openvk.TTDrawVfObject;
import com.bykv.vk.openvk.TTVfDislike;

/**
 * Desc: 沉浸式视频广告对象
 */
public class DrawVideoAd extends BaseNativeAd2 {

    private TTDrawVfObject drawAd;

    public DrawVideoAd(TTDrawVfObject ad, long createTime) {
        super(ad, createTime);
        this.drawAd = ad;
    }

    @Override
    public void setDrawVideoListener(final AdObject.DrawVideoListener listener) {
        // Nothing is registered when either the ad or the listener is null; otherwise SDK callback
        // a forwards to onClick and b to onClickRetry.
        if (drawAd == null || listener == null) {
            return;
        }
        drawAd.setDrawVideoListener(new TTDrawVfObject.DrawVideoListener() {
            @Override
            public void a() {
                listener.onClick();
            }

            @Override
            public void b() {
                listener.onClickRetry();
            }
        });
    }

    @Override
    public void showDislike(Activity activity, final AdObject.DislikeListener listener) {
        if (drawAd == null) {
            return;
        }
        // With no dialog from the SDK, nothing is shown and the listener is never called. Both
        // overloads carrying a position map to onSelected and drop the enforce flag, and the
        // callback is set before the dialog is shown.
        TTVfDislike dislike = drawAd.getDislikeDialog(activity);
        if (dislike != null) {
            dislike.setDislikeInteractionCallback(new TTVfDislike.DislikeInteractionCallback() {
                @Override
                public void a() {
                    if (listener != null) {
                        listener.onShow();
                    }
                }

                @Override
                public void a(int position, String value, boolean enforce) {
                    if (listener != null) {
                        listener.onSelected(position, value);
                    }
                }

                @Override
                public void a(int position, String message) {
                    if (listener != null) {
                        listener.onSelected(position, message);
                    }
                }

                @Override
                public void b() {
                    if (listener != null) {
                        listener.onCancel();
                    }
                }

                @Override
                public void c() {
                    if (listener != null) {
                        listener.onRefuse();
                    }
                }
            });
            dislike.showDislikeDialog();
        }
    }
}
