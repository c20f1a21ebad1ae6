/*
 * Holds one ad plan as mapped from JSON by fastjson, with Lombok supplying the accessors. Callers
 * can check whether the plan carries enough data to download an app, then turn the plan into a
 * launch payload. Building that payload fills in missing download info on this same object before
 * serializing it, so the call changes the plan's state.
 */
package com.telmeno.core.adcore.ad.adsources.zhike_ad.data;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.launch.LaunchPayloadHelper;
import com.telmeno.core.common.CommonAdDownloadInfo;

import java.io.Serializable;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals and hashCode from the fields; the getters are what
 * toString and fastjson serialization read.
 */
@Data
public class AdPlanDto implements Serializable {

    @JSONField(name = "planId")
    private String planId;

    @JSONField(name = "prdId")
    private String prdId;

    @JSONField(name = "adType")
    private int adType;

    @JSONField(name = "materialId")
    private String materialId;

    @JSONField(name = "creativeId")
    private String creativeId;

    @JSONField(name = "appName")
    private String appName;

    @JSONField(name = "downloadLink")
    private String downloadLink;

    @JSONField(name = "packageName")
    private String packageName;

    @JSONField(name = "adStyle")
    private int adStyle;

    @JSONField(name = "title")
    private String title;

    @JSONField(name = "icon")
    private String icon;

    @JSONField(name = "imageUrl")
    private String imageUrl;

    @JSONField(name = "remark")
    private String remark;

    @JSONField(name = "adTag")
    private String adTag;

    @JSONField(name = "")
    private double promotionPrdEcpm;

    /**
     * Left null when absent from the parsed JSON; makeDownLoadLaunch then fills it from the plan's
     * own fields.
     */
    @JSONField(name = "commonAdDownloadInfo")
    private CommonAdDownloadInfo commonAdDownloadInfo;

    @JSONField(name = "statisticsAdBean")
    private StatisticsAdBean statisticsAdBean;

    /**
     * Concatenates every field through its getter, in declaration order, with a StringDecoder
     * result before each value and one after the last.
     */
    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + getPlanId()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPrdId()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdType()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getMaterialId()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getCreativeId()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAppName()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getDownloadLink()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPackageName()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdStyle()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getTitle()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getIcon()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getImageUrl()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getRemark()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdTag()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPromotionPrdEcpm()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getCommonAdDownloadInfo()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getStatisticsAdBean()
                + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty. For example, a plan with a download link
     * but a null package name returns false.
     */
    public boolean effectiveDownload() {
        return !TextUtils.isEmpty(downloadLink) && !TextUtils.isEmpty(packageName);
    }

    public String makeDownLoadLaunch() {
        // Builds the info only when none is set, so info already present is kept unchanged and
        // repeat calls reuse the first one built.
        if (commonAdDownloadInfo == null) {
            CommonAdDownloadInfo info = new CommonAdDownloadInfo();
            info.setAppName(appName);
            info.setPackageName(packageName);
            // Notification is turned off for download info built here.
            info.setNeedNotify(false);
            info.setDownloadUrl(downloadLink);
            this.commonAdDownloadInfo = info;
        }
        // Serialization runs after the info is assigned, so the JSON passed to buildPayload always
        // includes a non-null commonAdDownloadInfo.
        return LaunchPayloadHelper.buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), JSON.toJSONString(this));
    }
}
