/*
 * Wraps an SDK full-screen video ad and shows it, reporting every way showing can fail to the
 * FullVideoListener as onShowFailed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bykv.vk.openvk.TTFullVideoObject;
import com.bytedance.sdk.dp.utils.LG;

/**
 * Desc: 全屏视频广告
 */
public class FullVideoAd extends BaseAd {

    protected TTFullVideoObject fullAd;
    private long createTime;

    public FullVideoAd(TTFullVideoObject ad, long createTime) {
        this.fullAd = ad;
        this.createTime = createTime;
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    @Override
    public void showAd(Context context) {
        if (context instanceof Activity) {
            try {
                if (fullAd != null) {
                    fullAd.showFullVideoVs((Activity) context);
                } else {
                    if (listener != null) {
                        listener.onShowFailed(this);
                    }
                }
            } catch (Throwable e) {
                LG.d("VfExpressInteractionAdNew", "show full screen activity error", e);
                if (listener != null) {
                    listener.onShowFailed(this);
                }
            }
        } else {
            if (listener != null) {
                listener.onShowFailed(this);
            }
        }
    }

    /**
     * Null until setListener is called; each use in showAd checks it first.
     */
    protected FullVideoListener listener;

    @Override
    public void setListener(FullVideoListener listener) {
        this.listener = listener;
    }

    public FullVideoListener getListener() {
        return listener;
    }
}
