/*
 * Holds only a static volatile flag; the class cannot be instantiated.
 */
package unnamed;

/**
 * H5 广告页（推啊互动）通知发奖时置位的标记
 */
public final class NativeAdLoader {

    /** H5 广告页已请求发奖，尚未处理 */
    public static volatile boolean rewardPending;

    private NativeAdLoader() {
    }
}
