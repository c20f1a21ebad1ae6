/*
 * Immutable pair of identifiers, set only through the constructor and exposed through getters.
 */
package com.syvetor.basis.componentprovider.syh.bean;

/**
 * 设备的匿名标识（OAID）和 CDID
 */
public class MdidInfoBean {

    private String oaid;

    private String cdid;

    public MdidInfoBean(String oaid, String cdid) {
        this.oaid = oaid;
        this.cdid = cdid;
    }

    public String getOaid() {
        return oaid;
    }

    public String getCdid() {
        return cdid;
    }
}
