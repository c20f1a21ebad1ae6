/*
 * Turns a position configuration lookup into a single ad id for a PositionCallbackAdapter. When
 * the config has at least one ad entry, the first entry's ad id is posted to the UI thread. A null
 * or empty config, or a reported error, is logged and passed on as a failure. If a non-empty
 * fallback ad id was set, the callback receives that id instead of the error.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.statistics.StatisticsEventBuilder;

public final class PositionAdLoader implements AdPositionCallback {
    private final String positionId;
    private final PositionCallbackAdapter callback;
    private String logTag;
    private String fallbackAdId;

    public PositionAdLoader(String positionId, PositionCallbackAdapter callback) {
        this.positionId = positionId;
        this.callback = callback;
    }

    @Override
    public void onPositionConfig(PositionConfigBean positionConfigBean) {
        // A null bean, a null ad list and an empty ad list all take this path and report code -1.
        if (positionConfigBean == null || positionConfigBean.getAdConfig() == null || positionConfigBean.getAdConfig().isEmpty()) {
            AppLogger.error(logTag, positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            notifyFailure(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        AppLogger.debug(logTag, positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Only the first configured entry is used; any later entries are ignored.
        final String adId = positionConfigBean.getAdConfig().get(0).getAdId();
        if (callback != null) {
            // The success result is delivered on the UI thread. With no callback it is dropped
            // silently.
            ThreadUtils2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onAdIdResolved(adId);
                }
            });
        }
    }

    @Override
    public void onError(int code, String error) {
        AppLogger.error(logTag, positionId + error);
        // Only this error path uploads a statistics event; the empty-config failure above does
        // not.
        StatisticsEventBuilder.getInstance(AdCoreConfig.getApplication()).uploadEvent(3, positionId, "", "", error);
        notifyFailure(code, error);
    }

    private void notifyFailure(final int code, final String error) {
        if (callback == null) {
            return;
        }
        ThreadUtils2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // fallbackAdId is read when the runnable runs, not when the failure happened. For
                // example, with fallback "x" the callback gets onAdIdResolved("x") instead of
                // onError(-1, ...). A null or empty fallback counts as unset.
                if (TextUtils.isEmpty(fallbackAdId)) {
                    callback.onError(code, error);
                } else {
                    callback.onAdIdResolved(fallbackAdId);
                }
            }
        });
    }


    public void setLogTag(String logTag) {
        this.logTag = logTag;
    }

    public void setFallbackAdId(String fallbackAdId) {
        this.fallbackAdId = fallbackAdId;
    }

    /**
     * onPositionConfig is final and empty, so subclasses see results only through onAdIdResolved.
     * onError is a no-op by default and must be overridden to observe failures that have no
     * fallback.
     */
    public static abstract class PositionCallbackAdapter implements AdPositionCallback {
        public abstract void onAdIdResolved(String adId);

        @Override
        @Deprecated
        public final void onPositionConfig(PositionConfigBean positionConfigBean) {

        }

        @Override
        public void onError(int code, String error) {

        }
    }
}
