/*
 * Supplies reporting context: the city comes from the current login result, and the daily show and
 * click counts are fixed at zero.
 */
package com.telmeno.core.base.services;

import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.base.beans.wx.WxUserLoginResult;

/**
 * {@link ISdkConfigService} 的实现：城市取自登录结果。
 * 本应用不按天统计广告展示、点击次数，两者为 0（上报时不带）。
 */
class SdkConfigService implements ISdkConfigService {

    @Override
    public String getCity() {
        // Each link in the chain may be null (no user service, not logged in, no city), and every
        // case falls through to the empty string.
        IUserService userService = ServiceLocator.getService(IUserService.class);
        WxUserLoginResult result = userService == null ? null : userService.getWxUserInfo();
        String city = result == null ? null : result.getCurrentCity();
        // Null and empty both become "", so callers never receive null.
        return TextUtils.isEmpty(city) ? "" : city;
    }

    @Override
    public int getAdShowTimes(Context context) {
        return 0;
    }

    @Override
    public int getAdClickTimes(Context context) {
        return 0;
    }
}
