/*
 * Turns the app's InfoConfig, a ContentConfig and a string slot id into the SDK's request objects
 * and settings. getWebRequestParam gives the parameters that BaiduCpuAdView passes to CpuAdView.
 * getRequest builds a CPUAdRequest whose extra options depend on the parsed slot id. Both use the
 * user id from BaiduSdkUtils.getOrCreateSdkId. Reporting and listener code read the ContentConfig
 * and AdEventListener through the getters.
 */
package com.telmeno.core.contentsdk.baidu;

import com.baidu.mobads.sdk.api.CPUAdRequest;
import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.telmeno.core.contentsdk.base.info.AdEventListener;
import com.telmeno.core.contentsdk.base.info.InfoConfig;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

public final class BaiduRequestConfig {
    private final InfoConfig adSettings;
    private final ContentConfig contentConfig;
    private final String slotId;

    public BaiduRequestConfig(InfoConfig adSettings, ContentConfig contentConfig, String slotId) {
        this.adSettings = adSettings;
        this.contentConfig = contentConfig;
        this.slotId = slotId;
    }

    public String getSourceId() {
        return contentConfig.sourceId;
    }

    /**
     * A null or non-numeric slot id falls back to CHANNEL_DEFAULT: "42" gives 42 and "abc" gives
     * CHANNEL_DEFAULT.
     */
    public int getSlotIdValue() {
        try {
            return Integer.parseInt(slotId);
        } catch (Exception ignore) {
        }
        return BaiduSdkConstants.CHANNEL_DEFAULT;
    }

    /**
     * Only SMALL and LARGE map to their own sizes; any other text-size value gives REGULAR.
     */
    public CpuLpFontSize getLpFontSize() {
        switch (adSettings.getTextSize()) {
            case SMALL:
                return CpuLpFontSize.SMALL;
            case LARGE:
                return CpuLpFontSize.LARGE;
        }
        return CpuLpFontSize.REGULAR;
    }

    /**
     * Unlike getRequest, this always uses REGULAR font size and passes the local city for every
     * slot id, without checking the channel.
     */
    public CPUWebAdRequestParam getWebRequestParam() {
        String sdkId = BaiduSdkUtils.getOrCreateSdkId();
        boolean isDarkModeEnabled = adSettings.isDarkMode();
        String cityName = adSettings.getLocalCity();

        return new CPUWebAdRequestParam
                .Builder()
                .setCustomUserId(sdkId)
                .setLpFontSize(CpuLpFontSize.REGULAR)
                // Enable/Disable DarkMode
                .setLpDarkMode(isDarkModeEnabled)
                // Specify Local City Name
                .setCityIfLocalChannel(cityName)
                .build();
    }

    public CPUAdRequest getRequest() {
        final CPUAdRequest.Builder builder = new CPUAdRequest.Builder();

        // 自定义备注，如用户ID等
        builder.setCustomUserId(BaiduSdkUtils.getOrCreateSdkId());

        // 设置新闻详情页字体大小，可选
        builder.setLpFontSize(getLpFontSize());

        // Enable/Disable DarkMode
        builder.setLpDarkMode(adSettings.isDarkMode());

        // Only CHANNEL_LOCAL gets the city and only CHANNEL_DEFAULT gets list scene 19; an
        // unparsable slot id also takes the default branch, and any other id gets neither option.
        switch (getSlotIdValue()) {
            case BaiduSdkConstants.CHANNEL_LOCAL:
                // 要展示的城市，可选
                builder.setCityIfLocalChannel(adSettings.getLocalCity());
                break;
            case BaiduSdkConstants.CHANNEL_DEFAULT:
                builder.setListScene(19);
                break;
        }

        return builder.build();
    }

    public int getPageSize() {
        return adSettings.getPageSize();
    }

    public boolean isDarkMode() {
        return adSettings.isDarkMode();
    }

    public int getRequestTimeoutMillis() {
        return adSettings.getRequestTimeoutMillis();
    }

    public ContentConfig getContentConfig() {
        return contentConfig;
    }

    public AdEventListener getEventListener() {
        return adSettings.getListener();
    }
}
