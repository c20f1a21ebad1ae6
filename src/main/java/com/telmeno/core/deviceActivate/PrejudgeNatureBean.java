package com.telmeno.core.deviceActivate;

/**
 * 官方渠道对自然量的预判结果
 */
public class PrejudgeNatureBean {

    /** 预判为自然量 */
    public boolean isNatureChannel;

    public PrejudgeNatureBean() {
    }

    public PrejudgeNatureBean(boolean isNatureChannel) {
        this.isNatureChannel = isNatureChannel;
    }
}
