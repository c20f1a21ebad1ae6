// Stand-in for the Pangle content SDK (DP) public API: DPSdkConfig, the init options.
package com.bytedance.sdk.dp;

public final class DPSdkConfig {

    /** Told once whether init succeeded. */
    public interface InitListener {
        void onInitComplete(boolean isSuccess);
    }

    private final InitListener initListener;

    private DPSdkConfig(Builder builder) {
        this.initListener = builder.initListener;
    }

    public InitListener getInitListener() {
        return initListener;
    }

    public static final class Builder {
        private boolean debug;
        private boolean needInitAppLog;
        private InitListener initListener;

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder needInitAppLog(boolean needInitAppLog) {
            this.needInitAppLog = needInitAppLog;
            return this;
        }

        public Builder initListener(InitListener initListener) {
            this.initListener = initListener;
            return this;
        }

        /**
         * Only the init listener is kept; the debug and app-log flags are dropped, so they change
         * nothing.
         */
        public DPSdkConfig build() {
            return new DPSdkConfig(this);
        }
    }
}
