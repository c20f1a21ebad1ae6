/*
 * Serializable config for one ad position. It holds descriptive and limit fields plus two lists of
 * source entries, adConfig and bidConfigs; each entry is a PositionConfigItem that names a
 * platform and an ad id. isEmpty treats the position as having no sources when both lists are null
 * or empty. Many PositionConfigItem fields repeat the position's own fields. AdLoader reads ids,
 * property, muted flag, ecpm, style, timeout, cache lifetime and all statistics fields from the
 * item alone, so those values must be filled on every item, not only here. The two boolean flags
 * at the end describe where the config was read from.
 */
package com.telmeno.core.adcore.ad.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 广告位配置：广告位的策略信息，以及瀑布流（adConfig）和竞价（bidConfigs）两组广告源配置
 */
public class PositionConfigBean implements Serializable {

    private String vAdPosId;
    private String vadPosName;
    private String stgId;
    private String stgName;
    private String crowdId;
    private String moduleId;
    private String moduleName;
    private String cpAdPosId;
    private String adPosName;
    private int adPositionType;
    private String adPositionTypeName;
    /**
     * Position-level count; each item carries it as maxShowCount, and AdLoader reports that item
     * value as the show limit.
     */
    private int showLimit;
    private double ecpmLimit;
    /**
     * Int setting at position level; AdLoader takes the item's own muted value instead of this
     * one.
     */
    private int muted;
    /**
     * Defaults to false when it is never set.
     */
    private boolean usePreStg;
    private String limitStg;
    /**
     * May be null when never set; nothing here replaces null with an empty list, so callers must
     * check.
     */
    private List<String> limitAdId;
    private List<String> limitPlatform;
    /**
     * Declared as ArrayList rather than List, so setters need a concrete ArrayList. Either list
     * may be null, and isEmpty accepts that.
     */
    private ArrayList<PositionConfigItem> adConfig;
    private ArrayList<PositionConfigItem> bidConfigs;
    /** 是否取自本地缓存（请求失败时使用） */
    private boolean localCacheConfig;
    /** 是否从 MMKV 缓存读出 */
    private boolean cache;

    /**
     * 两组广告源都没有时为空配置
     */
    public boolean isEmpty() {
        // Null and empty lists count the same. Example: adConfig null with one bid entry is not
        // empty, while both null or both empty is.
        return (adConfig == null || adConfig.isEmpty()) && (bidConfigs == null || bidConfigs.isEmpty());
    }

    public String getVAdPosId() {
        return vAdPosId;
    }

    public void setVAdPosId(String vAdPosId) {
        this.vAdPosId = vAdPosId;
    }

    public String getVadPosName() {
        return vadPosName;
    }

    public void setVadPosName(String vadPosName) {
        this.vadPosName = vadPosName;
    }

    public String getStgId() {
        return stgId;
    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
    }

    public String getStgName() {
        return stgName;
    }

    public void setStgName(String stgName) {
        this.stgName = stgName;
    }

    public String getCrowdId() {
        return crowdId;
    }

    public void setCrowdId(String crowdId) {
        this.crowdId = crowdId;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getCpAdPosId() {
        return cpAdPosId;
    }

    public void setCpAdPosId(String cpAdPosId) {
        this.cpAdPosId = cpAdPosId;
    }

    public String getAdPosName() {
        return adPosName;
    }

    public void setAdPosName(String adPosName) {
        this.adPosName = adPosName;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public String getAdPositionTypeName() {
        return adPositionTypeName;
    }

    public void setAdPositionTypeName(String adPositionTypeName) {
        this.adPositionTypeName = adPositionTypeName;
    }

    public int getShowLimit() {
        return showLimit;
    }

    public void setShowLimit(int showLimit) {
        this.showLimit = showLimit;
    }

    /**
     * Zero when the value was never set.
     */
    public double getEcpmLimit() {
        return ecpmLimit;
    }

    public void setEcpmLimit(double ecpmLimit) {
        this.ecpmLimit = ecpmLimit;
    }

    public int getMuted() {
        return muted;
    }

    public void setMuted(int muted) {
        this.muted = muted;
    }

    public boolean isUsePreStg() {
        return usePreStg;
    }

    public void setUsePreStg(boolean usePreStg) {
        this.usePreStg = usePreStg;
    }

    public String getLimitStg() {
        return limitStg;
    }

    public void setLimitStg(String limitStg) {
        this.limitStg = limitStg;
    }

    public List<String> getLimitAdId() {
        return limitAdId;
    }

    public void setLimitAdId(List<String> limitAdId) {
        this.limitAdId = limitAdId;
    }

    public List<String> getLimitPlatform() {
        return limitPlatform;
    }

    public void setLimitPlatform(List<String> limitPlatform) {
        this.limitPlatform = limitPlatform;
    }

    public ArrayList<PositionConfigItem> getAdConfig() {
        // Returns the stored list itself, so a caller that sorts or removes entries changes this
        // config.
        return adConfig;
    }

    public void setAdConfig(ArrayList<PositionConfigItem> adConfig) {
        this.adConfig = adConfig;
    }

    public ArrayList<PositionConfigItem> getBidConfigs() {
        // Same as getAdConfig: the caller gets the live list, not a copy.
        return bidConfigs;
    }

    public void setBidConfigs(ArrayList<PositionConfigItem> bidConfigs) {
        this.bidConfigs = bidConfigs;
    }

    public boolean isLocalCacheConfig() {
        // Set true for a config taken from local storage after a failed request; false otherwise.
        return localCacheConfig;
    }

    public void setLocalCacheConfig(boolean localCacheConfig) {
        this.localCacheConfig = localCacheConfig;
    }

    public boolean isCache() {
        return cache;
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }

    /**
     * 一个广告源配置：哪个平台（adPlatform）的哪个广告 ID（adId），广告类型、样式、优先级和权重，
     * 以及由广告位复制过来的策略信息
     */
    public static class PositionConfigItem implements Serializable {

        /**
         * Platform-side ad id; AdLoader keeps it as positionId and reports it as the statistics
         * placement id.
         */
        private String adId;
        /**
         * AdLoader does not read this field; the platform it loads from is the AdSource passed to
         * its constructor.
         */
        private String adPlatform;
        /**
         * Reported in statistics and returned by AdLoader.getAdType, which gives 0 when the loader
         * has no item.
         */
        private int adType;
        /**
         * Chooses the render layout in AdLoader's renderNativeView and renderNativeInteraction.
         */
        private int adStyle;
        /**
         * Reported in statistics; toCache also records it as the cache priority.
         */
        private int priority;
        /**
         * Reported in statistics and returned by AdLoader.getWeightL.
         */
        private int weight;
        /** 5 为竞价源 */
        private int property;
        /**
         * Starting price in AdLoader; a winning bid replaces it through setCurADSourceEcpmPrice.
         * Zero when absent.
         */
        private double ecpm;
        /**
         * Load timeout in milliseconds as AdLoader uses it; zero or less falls back to 10,000 ms.
         */
        private int timeout;
        /**
         * Cache lifetime in minutes; zero or less means 30. Example: 5 makes a cached loader
         * expire 300,000 ms after its cache time.
         */
        private int cacheExpireTime;
        /**
         * Read by AdLoader.isEnablePutSharePool, which gives false for a loader without an item.
         */
        private boolean enablePutSharePool;
        /** 开屏广告是否使用图标样式 */
        private boolean useIcon;

        private String vAdPosId;
        private String vadPosName;
        private String adProductID;
        /**
         * AdLoader keeps this as sceneAdId and builds its SceneAdRequest from it when no worker
         * owns the loader.
         */
        private String adPositionID;
        private String stgId;
        private String stgName;
        private String crowdId;
        private String moduleId;
        private String moduleName;
        private String cpAdPosId;
        private String adPosName;
        private int adPositionType;
        private String adPositionTypeName;
        /**
         * Reported by AdLoader as the statistics show limit.
         */
        private int maxShowCount;
        private double ecpmLimit;
        /**
         * Copied into AdLoader.mutedConfig.
         */
        private int muted;

        public String getAdId() {
            return adId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public String getAdPlatform() {
            return adPlatform;
        }

        public void setAdPlatform(String adPlatform) {
            this.adPlatform = adPlatform;
        }

        public int getAdType() {
            return adType;
        }

        public void setAdType(int adType) {
            this.adType = adType;
        }

        public int getAdStyle() {
            return adStyle;
        }

        public void setAdStyle(int adStyle) {
            this.adStyle = adStyle;
        }

        public int getPriority() {
            return priority;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public int getProperty() {
            return property;
        }

        public void setProperty(int property) {
            this.property = property;
        }

        public double getEcpm() {
            return ecpm;
        }

        public void setEcpm(double ecpm) {
            this.ecpm = ecpm;
        }

        public int getTimeout() {
            return timeout;
        }

        public void setTimeout(int timeout) {
            this.timeout = timeout;
        }

        public int getCacheExpireTime() {
            return cacheExpireTime;
        }

        public void setCacheExpireTime(int cacheExpireTime) {
            this.cacheExpireTime = cacheExpireTime;
        }

        public boolean isEnablePutSharePool() {
            return enablePutSharePool;
        }

        public void setEnablePutSharePool(boolean enablePutSharePool) {
            this.enablePutSharePool = enablePutSharePool;
        }

        public boolean isUseIcon() {
            return useIcon;
        }

        public void setUseIcon(boolean useIcon) {
            this.useIcon = useIcon;
        }

        public String getVAdPosId() {
            return vAdPosId;
        }

        public void setVAdPosId(String vAdPosId) {
            this.vAdPosId = vAdPosId;
        }

        public String getVadPosName() {
            return vadPosName;
        }

        public void setVadPosName(String vadPosName) {
            this.vadPosName = vadPosName;
        }

        public String getAdProductID() {
            return adProductID;
        }

        public void setAdProductID(String adProductID) {
            this.adProductID = adProductID;
        }

        public String getAdPositionID() {
            return adPositionID;
        }

        public void setAdPositionID(String adPositionID) {
            this.adPositionID = adPositionID;
        }

        public String getStgId() {
            return stgId;
        }

        public void setStgId(String stgId) {
            this.stgId = stgId;
        }

        public String getStgName() {
            return stgName;
        }

        public void setStgName(String stgName) {
            this.stgName = stgName;
        }

        public String getCrowdId() {
            return crowdId;
        }

        public void setCrowdId(String crowdId) {
            this.crowdId = crowdId;
        }

        public String getModuleId() {
            return moduleId;
        }

        public void setModuleId(String moduleId) {
            this.moduleId = moduleId;
        }

        public String getModuleName() {
            return moduleName;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        public String getCpAdPosId() {
            return cpAdPosId;
        }

        public void setCpAdPosId(String cpAdPosId) {
            this.cpAdPosId = cpAdPosId;
        }

        public String getAdPosName() {
            return adPosName;
        }

        public void setAdPosName(String adPosName) {
            this.adPosName = adPosName;
        }

        public int getAdPositionType() {
            return adPositionType;
        }

        public void setAdPositionType(int adPositionType) {
            this.adPositionType = adPositionType;
        }

        public String getAdPositionTypeName() {
            return adPositionTypeName;
        }

        public void setAdPositionTypeName(String adPositionTypeName) {
            this.adPositionTypeName = adPositionTypeName;
        }

        public int getMaxShowCount() {
            return maxShowCount;
        }

        public void setMaxShowCount(int maxShowCount) {
            this.maxShowCount = maxShowCount;
        }

        public double getEcpmLimit() {
            return ecpmLimit;
        }

        public void setEcpmLimit(double ecpmLimit) {
            this.ecpmLimit = ecpmLimit;
        }

        public int getMuted() {
            return muted;
        }

        public void setMuted(int muted) {
            this.muted = muted;
        }
    }
}
