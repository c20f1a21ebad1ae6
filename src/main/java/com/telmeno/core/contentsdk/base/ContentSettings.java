/*
 * Holds a ContentItem configuration and an enabled flag that have no setters and are filled only
 * through the nested Builder obtained from newBuilder(). Chained builder setters record values,
 * and build() copies them into a new instance; unset fields stay null and false.
 */
package com.telmeno.core.contentsdk.base;

/**
 * 设置
 */
public final class ContentSettings {

    /**
     * 配置
     */
    private ContentItem config;
    /**
     * 是否启用
     */
    private boolean enabled;

    /**
     * Private, so instances come only from Builder.build().
     */
    private ContentSettings() {
    }

    /**
     * 获取配置
     */
    public ContentItem getConfig() {
        return config;
    }

    /**
     * 是否启用
     */
    public boolean isEnabled() {
        return enabled;
    }

    public static class Builder {

        /**
         * 配置
         */
        private ContentItem config;
        /**
         * 是否启用
         */
        private boolean enabled;

        private Builder() {
        }

        public Builder setConfig(ContentItem config) {
            this.config = config;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        /**
         * Each call creates a fresh instance, so later setter calls on this builder do not change
         * settings already built.
         */
        public ContentSettings build() {
            ContentSettings contentSettings = new ContentSettings();
            contentSettings.config = this.config;
            contentSettings.enabled = this.enabled;
            return contentSettings;
        }
    }

    /**
     * 获取一个Builder对象
     */
    public static Builder newBuilder() {
        return new Builder();
    }
}
