// Stand-in for the Pangle content SDK (DP) public API: DPWidgetNewsParams, options of a news widget.
package com.bytedance.sdk.dp;

/**
 * Chained news-widget options: obtain() makes a fresh instance, and each setter returns it.
 */
public final class DPWidgetNewsParams {
    public IDPNewsListener mListener;
    public IDPAdListener mAdListener;
    public String mChannelCategory;
    public boolean mShowRefreshAnim;

    private DPWidgetNewsParams() {
    }

    public static DPWidgetNewsParams obtain() {
        return new DPWidgetNewsParams();
    }

    public DPWidgetNewsParams listener(IDPNewsListener listener) {
        this.mListener = listener;
        return this;
    }

    public DPWidgetNewsParams adListener(IDPAdListener adListener) {
        this.mAdListener = adListener;
        return this;
    }

    public DPWidgetNewsParams channelCategory(String channelCategory) {
        this.mChannelCategory = channelCategory;
        return this;
    }

    public DPWidgetNewsParams showRefreshAnim(boolean showRefreshAnim) {
        this.mShowRefreshAnim = showRefreshAnim;
        return this;
    }
}
