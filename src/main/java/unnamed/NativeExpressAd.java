/*
 * Wraps one SDK express ad as a BaseAd. The view, request id, media extras and destroy delegate to
 * the SDK object or AdUtils, while dislike and video callbacks are translated onto this module's
 * listener types. Loaders attach their own SDK listeners and call getInnerListener to reach the
 * wrapper's AdListener. That relay reads the adListener field at each event, so a listener set
 * later still receives events. Progress updates are saved in videoPosition and videoDuration so
 * later pause and complete events can report them.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.bykv.vk.openvk.TTNtExpressObject;
import com.bykv.vk.openvk.TTVfDislike;

import java.util.Map;

public class NativeExpressAd extends BaseAd {

    /**
     * May be null; every method that calls it directly checks for null first and then does nothing
     * or returns null.
     */
    protected TTNtExpressObject expressAd;
    /**
     * Supplied by the creator; MixNativeExpressLoader passes System.currentTimeMillis() at load
     * time.
     */
    private long createTime;

    public NativeExpressAd(TTNtExpressObject ad, long createTime) {
        this.expressAd = ad;
        this.createTime = createTime;
    }

    @Override
    public View getExpressView() {
        if (expressAd == null) {
            return null;
        }
        return expressAd.getExpressNtView();
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    @Override
    public String getRequestId() {
        return AdUtils.getRequestId(expressAd);
    }

    @Override
    public Map<String, Object> getMediaExtras() {
        return AdUtils.getMediaExtras(expressAd);
    }

    @Override
    public void destroy() {
        if (expressAd != null) {
            expressAd.destroy();
        }
    }

    /**
     * Registers the callback on the SDK object without showing anything, whereas showDislike below
     * fetches the dialog and shows it at once. Both overloads carrying a position map to
     * onSelected, dropping the enforce flag.
     */
    @Override
    public void setDislikeCallback(Activity activity, final DislikeListener listener) {
        if (expressAd == null) {
            return;
        }
        expressAd.setDislikeCallback(activity, new TTVfDislike.DislikeInteractionCallback() {
            @Override
            public void a() {
                if (listener != null) {
                    listener.onShow();
                }
            }

            @Override
            public void a(int position, String value) {
                if (listener != null) {
                    listener.onSelected(position, value);
                }
            }

            @Override
            public void a(int position, String value, boolean enforce) {
                if (listener != null) {
                    listener.onSelected(position, value);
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
    }

    /**
     * A null ad or a null listener returns before anything is registered on the SDK object.
     */
    @Override
    public void setVideoListener(final VideoListener listener) {
        if (expressAd == null || listener == null) {
            return;
        }
        expressAd.setVideoListener(new TTNtExpressObject.ExpressVideoListener() {
            @Override
            public void a() {
                listener.onVideoLoad();
            }

            @Override
            public void b() {
                listener.onVideoStart();
            }

            @Override
            public void c() {
                // Pause reports the last values saved by the progress overload below; before any
                // progress update they are whatever videoPosition and videoDuration already held.
                listener.onVideoPause(videoPosition, videoDuration);
            }

            @Override
            public void d() {
                listener.onVideoContinue();
            }

            @Override
            public void e() {
                listener.onVideoComplete(videoDuration);
            }

            @Override
            public void f() {
                listener.onVideoRetry();
            }

            @Override
            public void a(int width, int height) {
                listener.onVideoSize(width, height);
            }

            // The listener is told first and the values are saved afterwards; for example,
            // progress (3000, 15000) followed by a pause gives onVideoPause(3000, 15000).
            @Override
            public void a(long position, long duration) {
                listener.onProgressUpdate(position, duration);
                videoPosition = position;
                videoDuration = duration;
            }
        });
    }

    @Override
    public void showDislike(Activity activity, final DislikeListener listener) {
        if (expressAd == null) {
            return;
        }
        // If the SDK returns no dialog, nothing is shown and the listener hears nothing.
        TTVfDislike dislike = expressAd.getDislikeDialog(activity);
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
                public void a(int position, String value) {
                    if (listener != null) {
                        listener.onSelected(position, value);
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


    /**
     * Kept here as well as in BaseAd so the inner relay can read it; assigned only through
     * setAdListener.
     */
    protected AdListener adListener;

    @Override
    public void setAdListener(AdListener listener) {
        super.setAdListener(listener);
        adListener = listener;
    }

    /**
     * Created once per wrapper; each method reads adListener at call time and drops the event when
     * it is null.
     */
    private final AdListener innerListener = new AdListener() {
        @Override
        public void onRenderFail(AdObject adObject, String s, int i) {
            if (adListener != null) {
                adListener.onRenderFail(adObject, s, i);
            }
        }

        @Override
        public void onRenderSuccess(AdObject adObject, float v, float v1) {
            if (adListener != null) {
                adListener.onRenderSuccess(adObject, v, v1);
            }
        }

        @Override
        public void onAdClose() {
            if (adListener != null) {
                adListener.onAdClose();
            }
        }

        @Override
        public void onAdClicked(View view, AdObject adObject) {
            if (adListener != null) {
                adListener.onAdClicked(view, adObject);
            }
        }

        @Override
        public void onCreativeClicked(View view, AdObject adObject) {
            if (adListener != null) {
                adListener.onCreativeClicked(view, adObject);
            }
        }

        @Override
        public void onAdShow(AdObject adObject) {
            if (adListener != null) {
                adListener.onAdShow(adObject);
            }
        }
    };

    /**
     * Package-private so loaders in this package, such as MixNativeExpressLoader, can feed SDK
     * events into the relay.
     */
    AdListener getInnerListener() {
        return innerListener;
    }
}
