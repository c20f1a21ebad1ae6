// Stand-in for the GDT (Tencent ad network) SDK, which no registry serves: the video play options of an ad
// (com.qq.e.ads.cfg.VideoOption).
package com.qq.e.ads.cfg;

/**
 * The options are only stored and nothing in the stub reads them, while the real SDK applies them
 * to video playback.
 */
public class VideoOption {
    private boolean autoPlayMuted = true;
    private boolean detailPageMuted;
    private int autoPlayPolicy;

    private VideoOption() {
    }

    public static class Builder {
        private final VideoOption option = new VideoOption();

        public Builder setAutoPlayMuted(boolean muted) {
            option.autoPlayMuted = muted;
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            option.detailPageMuted = muted;
            return this;
        }

        public Builder setAutoPlayPolicy(int policy) {
            option.autoPlayPolicy = policy;
            return this;
        }

        public VideoOption build() {
            return option;
        }
    }
}
