/*
 * Gives every AdObject method a do-nothing default. Getters return null, 0 or an empty request id,
 * and setters and show calls ignore their arguments, so a subclass overrides only what its wrapped
 * ad supports. The two video progress fields are kept for subclasses; nothing here reads or writes
 * them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.Map;

/**
 * 广告对象的基类：子类只覆盖它包着的广告支持的部分，其余什么都不做
 */
public abstract class BaseAd implements AdObject {

    /** 视频进度：最近一次进度回调的位置和总时长 */
    protected long videoPosition;

    protected long videoDuration;

    @Override
    public View getExpressView() {
        return null;
    }

    @Override
    public long getCreateTime() {
        return 0;
    }

    @Override
    public String getRequestId() {
        // An empty string rather than null, so callers get a non-null id even from ads without
        // one.
        return "";
    }

    @Override
    public Map<String, Object> getMediaExtras() {
        // null, not an empty map, so callers must check before reading extras.
        return null;
    }

    @Override
    public void destroy() {
    }

    @Override
    public void setAdListener(AdListener listener) {
    }

    @Override
    public void setDislikeCallback(Activity activity, DislikeListener listener) {
    }

    @Override
    public void showDislike(Activity activity, DislikeListener listener) {
    }

    @Override
    public void setVideoListener(VideoListener listener) {
    }

    @Override
    public void setDrawVideoListener(DrawVideoListener listener) {
    }

    @Override
    public void setListener(FullVideoListener listener) {
    }

    @Override
    public void showAd(Context context) {
    }

    @Override
    public void dismissDialog() {
    }
}
