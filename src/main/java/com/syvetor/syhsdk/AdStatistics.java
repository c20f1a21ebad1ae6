/*
 * Filters SDK statistics events through an allow-list and forwards the matching ones, with their
 * properties, to the app's statistics provider.
 */
package com.syvetor.syhsdk;

import android.content.Context;

import com.syvetor.basis.componentprovider.ComponentProvider;
import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class AdStatistics implements IThirdPartyStatistics {
    /**
     * This is a fixed-size list from Arrays.asList; only event keys it contains are forwarded.
     */
    private static final List<String> EVENTS = Arrays.asList(new String[]{});

    @Override
    public void execUpload(Context context, String eventKey, JSONObject properties) {

        if (EVENTS.contains(eventKey)) {
            // 只上报名单内的事件
            ComponentProvider.SettingComponentProvider.getInstance().getStatisticsProvider().track(eventKey, properties);
        }
    }
}
