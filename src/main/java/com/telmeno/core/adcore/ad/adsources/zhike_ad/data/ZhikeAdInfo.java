/*
 * Builds ad entries from a preload configuration, taking id, sort and ad source from each item,
 * the type from its launch and app details from its launch parameters, then orders them by sort.
 */
package com.telmeno.core.adcore.ad.adsources.zhike_ad.data;

import com.telmeno.core.common.PreloadConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lombok.Data;

/**
 * Lombok generates the setters used below, plus equals, hashCode and toString.
 */
@Data
public class ZhikeAdInfo {
    private int id;
    private String downloadUrl;
    private String packageName;
    private String appName;
    private String adSourceId;
    private int typeId;
    private int sort;

    public static List<ZhikeAdInfo> fromPreloadConfig(PreloadConfig preloadConfig) {
        List<ZhikeAdInfo> results = new ArrayList<>();
        // A null config or a null item list yields an empty list, not null.
        if (preloadConfig != null && preloadConfig.getList() != null) {
            List<PreloadConfig.PreloadItem> preloadItems = preloadConfig.getList();
            for (int i = 0; i < preloadItems.size(); i++) {
                PreloadConfig.PreloadItem item = preloadItems.get(i);
                PreloadConfig.Launch launch = item.getLaunch();
                // Items missing a launch or its parameters are skipped, so the result may be
                // shorter than the config list.
                if (launch == null) {
                    continue;
                }
                PreloadConfig.LaunchParam launchParam = launch.getParam();
                if (launchParam == null) {
                    continue;
                }
                ZhikeAdInfo zhikeAdInfo = new ZhikeAdInfo();
                zhikeAdInfo.setPackageName(launchParam.getPackageName());
                zhikeAdInfo.setDownloadUrl(launchParam.getDownloadUrl());
                zhikeAdInfo.setAppName(launchParam.getAppName());
                zhikeAdInfo.setSort(item.getSort());
                zhikeAdInfo.setAdSourceId(item.getAdSourceId());
                zhikeAdInfo.setTypeId(launch.getTypeId());
                zhikeAdInfo.setId(item.getId());

                results.add(zhikeAdInfo);

            }
        }

        // ascending by sort value
        Collections.sort(results, (o1, o2) -> {
            // Sorts 5 and 2 give 3, so 2 comes first; equal values keep config order because the
            // sort is stable.
            return o1.getSort() - o2.getSort();
        });

        return results;
    }

}
