/*
 * Only init is required; every other member has a default. getTag falls back to getComponentName,
 * which defaults to the runtime class's simple name and is empty for anonymous classes.
 */
package com.syvetor.basis.componentprovider;

import android.content.Context;

/**
 * 组件提供者的基础接口：每个组件在 init 中初始化，其余信息有默认值
 */
public interface IBasicIProvider {

    void init(Context context);

    default String getComponentName() {
        return getClass().getSimpleName();
    }

    /**
     * 从组件管理中注销自己
     */
    default void unregisterProvider() {
    }

    default int getVersionCode() {
        return 0;
    }

    default String getSdkType() {
        return "";
    }

    default String getSdkName() {
        return "";
    }

    default void release() {
    }

    default int getStatus() {
        return 0;
    }

    default String getTag() {
        return getComponentName();
    }
}
