/*
 * Serializable config for high-value ad pools. It holds two lists of position configs, and each
 * entry adds its pool id and name to all the PositionConfigBean fields and source lists.
 */
package com.telmeno.core.adcore.ad.data;

import java.io.Serializable;
import java.util.List;

/**
 * 高价值广告池的配置：每个池（adPoolId）一份广告位配置，分为请求成功时和失败时使用的两组
 */
public class HighEcpmPositionConfigBean implements Serializable {

    public List<SuccessPositionConfigItem> successItems;

    public List<ErrorPositionConfigItem> errorItems;

    /**
     * 一个高价值广告池的广告位配置
     */
    public static class SuccessPositionConfigItem extends PositionConfigBean {

        /**
         * Identifies the pool the entry belongs to; the error list has exactly the same shape as
         * the success list.
         */
        private String adPoolId;

        private String adPoolName;

        public String getAdPoolId() {
            return adPoolId;
        }

        public void setAdPoolId(String adPoolId) {
            this.adPoolId = adPoolId;
        }

        public String getAdPoolName() {
            return adPoolName;
        }

        public void setAdPoolName(String adPoolName) {
            this.adPoolName = adPoolName;
        }
    }

    /**
     * 高价值广告池请求失败时使用的配置
     */
    public static class ErrorPositionConfigItem extends SuccessPositionConfigItem {
    }
}
