package com.telmeno.core.base.services;

import android.content.Context;

/**
 * 上报用的用户环境
 */
public interface ISdkConfigService {

    /** 用户所在城市，未知时为空串 */
    String getCity();

    /** 今天的广告展示次数 */
    int getAdShowTimes(Context context);

    /** 今天的广告点击次数 */
    int getAdClickTimes(Context context);
}
