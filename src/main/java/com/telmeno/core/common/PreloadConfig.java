/*
 * Data holder for the list of preloaded direct ads. Each item names its ad source and sort order,
 * and carries a launch action, which holds a type id and the app to download. Every nested object
 * and the list itself may be null until it is set.
 */
package com.telmeno.core.common;

import java.util.List;

/**
 * 预加载的直客广告列表
 */
public class PreloadConfig {

    /**
     * Null until set; callers should check it before iterating.
     */
    private List<PreloadItem> list;

    public List<PreloadItem> getList() {
        return list;
    }

    public void setList(List<PreloadItem> list) {
        this.list = list;
    }

    /**
     * 一条广告
     */
    public static class PreloadItem {
        /**
         * Primitive fields default to 0 when they are never set.
         */
        private int id;
        private String adSourceId;
        /**
         * Holds the ordering value; this class does no sorting of its own.
         */
        private int sort;
        /**
         * May be null, in which case there is no launch action and no app to download.
         */
        private Launch launch;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAdSourceId() {
            return adSourceId;
        }

        public void setAdSourceId(String adSourceId) {
            this.adSourceId = adSourceId;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public Launch getLaunch() {
            return launch;
        }

        public void setLaunch(Launch launch) {
            this.launch = launch;
        }
    }

    /**
     * 点击后的动作
     */
    public static class Launch {
        /**
         * A numeric action type; its meaning is decided by whoever reads it.
         */
        private int typeId;
        /**
         * May be null when the action needs no app details.
         */
        private LaunchParam param;

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public LaunchParam getParam() {
            return param;
        }

        public void setParam(LaunchParam param) {
            this.param = param;
        }
    }

    /**
     * 要下载的应用
     */
    public static class LaunchParam {
        /**
         * The same three app fields that CommonAdDownloadInfo carries, without its notify and
         * market flags.
         */
        private String packageName;
        private String downloadUrl;
        private String appName;

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }
    }
}
