/*
 * Registers SelectPushAddressInterceptor in ARouter's interceptor table under key 1, which ARouter
 * uses as the interceptor's priority when it orders interceptors.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.syvetor.weather.router.interceptor.SelectPushAddressInterceptor;

import java.util.Map;

/**
 * 天气模块的路由拦截器登记（ARouter 初始化时从本包中读取），推送落地前先切换到推送城市
 */
public class ARouter$$Interceptors$$weather implements IInterceptorGroup {

    @Override
    public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
        interceptors.put(1, SelectPushAddressInterceptor.class);
    }
}
