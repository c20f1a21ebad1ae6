/*
 * Reads user data from other components instead of storing it. The user ID comes from
 * CacheManager, and the channel comes from SyhProvider's device activation record.
 */
package com.syvetor.basis.componentprovider.account;

import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.syh.bean.AppEvent;
import com.syvetor.basis.utils.CacheManager;

import unnamed.AccountManager3;

/**
 * 用户模块：用户 ID 和用户所属渠道
 */
public class UserModule {

    /**
     * 读出缓存的账户
     */
    public void init() {
        AccountManager3.getInstance().loadCachedAccount();
    }

    public String getUserId() {
        return CacheManager.getInstance().getUserId();
    }

    /**
     * 设备激活时分到的渠道，没有时为空，调用方改用安装包渠道
     */
    public String getChannel() {
        AppEvent activateBean = ComponentProvider.getInstance().getSettingProvider().getSyhProvider().getDeviceActivateBean();
        // With no activation record yet this returns an empty string rather than null.
        return activateBean == null ? "" : activateBean.getChannel();
    }
}
