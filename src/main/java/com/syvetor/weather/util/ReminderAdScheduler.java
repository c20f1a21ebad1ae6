/*
 * Decides whether to show an ad when the user enters a tab, then loads and shows it through
 * AdManagerWrapper. maybeShow applies its gates in order: ad-free members, no saved cities, and a
 * config parsed from the tab's tabInfo JSON. It then checks a device bucket from 1 to 8, which
 * must appear in showGroup. Last come a first-entry rule, the tab's own cooldown and a gap since
 * the last ad on any tab. Two maps hold per-instance state: entry counts per tab type, and when
 * each tab type last showed an ad. The loading flag keeps loads to one at a time.
 */
package com.syvetor.weather.util;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.syvetor.basis.componentprovider.syh.AdListener;
import com.syvetor.basis.componentprovider.syh.bean.AdError2;
import com.syvetor.basis.net.NetUtils;
import com.syvetor.basis.utils.CacheManager;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.model.AdShowConfig;
import com.syvetor.weather.model.TabItem;
import com.syvetor.weather.model.WeatherAddressManager;

import java.util.HashMap;

import unnamed.AdManagerWrapper;

public class ReminderAdScheduler {
    private static final long RETRY_DELAY_MS = 60_000 * 2;
    private static final long MIN_INTERVAL_MS = 60_000 * 5;

    private AdManagerWrapper loader;
    private Activity activity; // 外部传进来
    private boolean loading;
    /**
     * Written only in onAdShowed, so loads that fail or never display start no cooldown.
     */
    private HashMap<String, Long> lastShownTimes = new HashMap<>(); // 各tab广告展示时刻
    /**
     * Incremented before the config is parsed, so entries that fail a later gate still count.
     */
    private HashMap<String, Integer> showCounts = new HashMap<>(); // 各tab进入次数

    public ReminderAdScheduler(Activity activity) {
        this.activity = activity;
    }

    public void maybeShow(TabItem tabItem) {
        if (tabItem == null) return;
        boolean memberFree = CacheManager.getInstance().isAdFree();
        if (memberFree) return;

        // 没有城市不展示广告
        if (WeatherAddressManager.getInstance().getAddressCount()==0) return;

        // 计算进入次数
        Integer counts = showCounts.get(tabItem.tabType);
        if (counts == null) counts = 0;
        showCounts.put(tabItem.tabType, ++counts);

        // 解析tabInfo
        AdShowConfig config = parseConfig(tabItem);
        if (config == null) return;

        // showGroup is matched by substring containment of the bucket number. For example, bucket
        // 3 passes when showGroup contains "3". An empty placement or group blocks the ad.
        boolean goodNetwrok = !TextUtils.isEmpty(config.adPlacement) && !TextUtils.isEmpty(config.showGroup) && config.showGroup.contains(getNetworkSlot()+ "");
        if (!goodNetwrok) return; // 不在展示分组内不展示。

        // On the first entry (counts == 1) the ad also needs isEligible. From the second entry of
        // the same tab type on, that check is skipped.
        boolean firstShowEligible = counts > 1 || isEligible(tabItem, config); // 是否切过tab
        if (!firstShowEligible) return; // 如果自身并不首次展示，直接不展示本屏幕广告

        boolean cooledDown = isCooldownOver(tabItem, config); // 当前屏幕cd结束
        if (!cooledDown) return;
        boolean intervalPassed = isIntervalPassed(config);// 距任一tab上次展示的间隔大于配置间隔
        if (!intervalPassed) return;
        loadAndShow(tabItem, config.adPlacement);
    }

    /**
     * First-entry gate. The bucket must appear in firstShowGroup. For the one tab type matched by
     * the decoded constant, CacheManager.shouldSkipTabAd can also refuse, and every other tab type
     * passes.
     */
    private boolean isEligible(TabItem tabItem, AdShowConfig config) {
        boolean firstShowGroup = config.firstShowGroup.contains(getNetworkSlot() + "");
        // 不在首次展示广告范围内，直接不展示
        if (!firstShowGroup) return false;

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tabItem.tabType)){
            if (CacheManager.getInstance().shouldSkipTabAd()){
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            } else {
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return true;
    }

    private boolean isIntervalPassed(AdShowConfig config) {
    for (String type : lastShownTimes.keySet()) {
            Long lastShownTime = lastShownTimes.get(type);
            // Intervals are configured in seconds and multiplied by 1000 to compare with
            // millisecond timestamps. Every tab type is checked, including the current one. For
            // example, with othersInterval 30, an ad shown 20 s ago on any tab blocks this one.
            if (System.currentTimeMillis() - lastShownTime < config.othersInterval * 1000) { // 有个广告类型时间太近
                return false;
            }
        }
        return true;
    }

    private boolean isCooldownOver(TabItem tabItem, AdShowConfig config) {
        Long timeShow = lastShownTimes.get(tabItem.tabType);
        // A tab type with no recorded show always passes. With selfInterval 60, an ad shown 90 s
        // ago passes and one shown 40 s ago does not.
        return timeShow == null || System.currentTimeMillis() - timeShow >= config.selfInterval * 1000;
    }

    private void loadAndShow(TabItem tabItem, String ad_placcement) {
        // Tab entries during an active load are dropped, not queued. The flag is cleared in
        // onAdLoaded or onAdFailed.
        if (loading) return; // 只有当前没有创建的时候才可以
        // Any previous wrapper is hidden and dropped before the field is replaced.
        releaseLoader();
        loader = new AdManagerWrapper(activity, ad_placcement, new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                loading = false;
                // The ad is displayed as soon as it loads, into the activity given to the
                // constructor.
                loader.show(activity);
            }

            @Override
            public void onAdShowed() {
                super.onAdShowed();
                lastShownTimes.put(tabItem.tabType, System.currentTimeMillis());
            }

            @Override
            public void onAdDismissed() {
                super.onAdDismissed();
                releaseLoader();
            }

            @Override
            public void onAdFailed(String str) {
                super.onAdFailed(str);
                loading = false;
                releaseLoader();
            }

            @Override
            public void onAdShowFailed(AdError2 adError2) {
                super.onAdShowFailed(adError2);
                releaseLoader();
            }
        });
        // The no-argument show() is called here, and loading is set right after it. The activity
        // overload is used later, in onAdLoaded.
        loader.show();
        loading = true;
    }

    private void releaseLoader() {
        if (loader != null) {
            loader.hide();
            loader = null;
        }
    }

    private AdShowConfig parseConfig(TabItem tabItem) {
        if (tabItem == null) return null;
        String tabInfo = tabItem.tabInfo;
        // Missing or empty tabInfo yields null, which makes maybeShow stop.
        if (TextUtils.isEmpty(tabInfo)) return null;
        return JSONObject.parseObject(tabInfo, AdShowConfig.class);
    }

    // 返回最后一个字符转成int，然后对8取余，然后加一
    private int getNetworkSlot() {
        String radioKey = NetUtils.getDeviceId(activity);
        // A blank device id falls back to bucket 1.
        if (TextUtils.isEmpty(radioKey) || radioKey.length() < 1) {
            return 1;
        }
        char lastChar = radioKey.charAt(radioKey.length() - 1);
        return charToSlot(lastChar);
    }

    private int charToSlot(char ch) {
        int slot;
        try {
            int value;
            if (ch >= '0' && ch <= '9') {
                value = ch - '0';
            } else {
                // Digits map to 0-9 and characters from 'a' up map to 10 and above. Any other
                // character keeps its raw char code. For example, 'f' gives 15 % 8 + 1 = 8, and
                // 'F' (code 70) gives 70 % 8 + 1 = 7.
                value = ch >= 'a' ? ch - 'a' + 10 : ch;
            }
            // All values here are non-negative, so the slot always falls in 1 to 8.
            slot = (value % 8) + 1;
        } catch (Exception e) {
            slot = 1;
        }
        return slot;
    }
}
