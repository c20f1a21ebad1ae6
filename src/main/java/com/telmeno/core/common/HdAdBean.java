/*
 * Plain holder for one interactive ad's creative: the image, the label, the address opened on
 * click, and the address notified after a click. Every field is null until it is set.
 */
package com.telmeno.core.common;

/**
 * 互动广告的素材
 */
public class HdAdBean {

    /**
     * Stored as given; no format is checked here.
     */
    private String image;
    private String label;
    private String jumpProtocol;
    private String clickCallbackUrl;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /** 点击后打开的地址 */
    public String getJumpProtocol() {
        return jumpProtocol;
    }

    public void setJumpProtocol(String jumpProtocol) {
        this.jumpProtocol = jumpProtocol;
    }

    /** 点击后要通知的地址 */
    public String getClickCallbackUrl() {
        return clickCallbackUrl;
    }

    public void setClickCallbackUrl(String clickCallbackUrl) {
        this.clickCallbackUrl = clickCallbackUrl;
    }
}
