/*
 * Maps each configured content platform to a ContentPlatform string. Several constants share one
 * string, so that string alone does not identify the constant.
 */
package com.telmeno.core.contentsdk.base.model;

/**
 * 内容配置下发的平台，值取自 {@link ContentPlatform}
 */
public enum ContentConfigPlatform {
    XIAOMAN(ContentPlatform.XIAOMAN),
    CSJ_NOVEL(ContentPlatform.CSJ),
    CSJ_VIDEO(ContentPlatform.CSJ),
    CSJ_INFO(ContentPlatform.CSJ),
    KS_VIDEO(ContentPlatform.KUAISHOU),
    KS_SHOP(ContentPlatform.KUAISHOU),
    BAIDU(ContentPlatform.BAIDU);

    /**
     * For example, CSJ_NOVEL, CSJ_VIDEO and CSJ_INFO all return ContentPlatform.CSJ.
     */
    private final String platform;

    ContentConfigPlatform(String platform) {
        this.platform = platform;
    }

    public String getPlatform() {
        return platform;
    }
}
