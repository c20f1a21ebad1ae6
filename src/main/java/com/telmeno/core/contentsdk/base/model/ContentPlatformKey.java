package com.telmeno.core.contentsdk.base.model;

/**
 * 内容平台的应用参数（由服务端下发，按 平台+类型 保存）
 */
public class ContentPlatformKey {
    public String platform;
    public String platformType;
    public String appId;
    public String appKey;
    public String appPartner;
    public String appWebKey;
    public String appSecureKey;
}
