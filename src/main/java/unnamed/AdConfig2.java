/*
 * Keeps one process-wide video preload flag on a single eagerly created instance; it starts false
 * and this class has no setter.
 */
package unnamed;

/**
 * 内容 SDK 的广告设置；没有取到设置时视频预加载关闭
 */
public final class AdConfig2 {

    private static final AdConfig2 INSTANCE = new AdConfig2();

    private volatile boolean videoPreloadEnabled;

    private AdConfig2() {
    }

    public static AdConfig2 getInstance() {
        return INSTANCE;
    }

    public boolean isVideoPreloadEnabled() {
        return videoPreloadEnabled;
    }
}
