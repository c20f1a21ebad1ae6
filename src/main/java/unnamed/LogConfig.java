/*
 * Immutable logging settings made through Builder: an on switch, an inclusive priority range and a
 * fallback tag. LogPrinter reads the package-private fields directly.
 */
package unnamed;

/**
 * SDK 日志配置
 */
public class LogConfig {
    final boolean enabled;
    final int minLevel;
    final int maxLevel;
    final String tag;

    private LogConfig(Builder builder) {
        this.enabled = builder.enabled;
        this.minLevel = builder.minLevel;
        this.maxLevel = builder.maxLevel;
        this.tag = builder.tag;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private boolean enabled = true;
        /**
         * The defaults pass every android.util.Log priority from VERBOSE to ASSERT, with logging
         * enabled.
         */
        private int minLevel = android.util.Log.VERBOSE;
        private int maxLevel = android.util.Log.ASSERT;
        /**
         * The fallback tag is used whenever a log call passes a null or empty tag.
         */
        private String tag = "";

        public Builder enabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder minLevel(int minLevel) {
            this.minLevel = minLevel;
            return this;
        }

        public Builder maxLevel(int maxLevel) {
            this.maxLevel = maxLevel;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public LogConfig build() {
            return new LogConfig(this);
        }
    }
}
