/*
 * Carries one area parsed by fastjson and serves it through AreaInfo, each getter returning its
 * public field directly; areaType is parsed and kept but is not exposed by that interface.
 */
package com.syvetor.weather.model;

import com.alibaba.fastjson.annotation.JSONField;

public class AreaBean implements AreaInfo {

    @JSONField(name = "areaCode")
    public String areaCode;
    @JSONField(name = "latitude")
    public double latitude;
    @JSONField(name = "longitude")
    public double longitude;
    @JSONField(name = "name")
    public String name;
    @JSONField(name = "areaType")
    public int areaType;//地区类型
    @JSONField(name = "province")
    public String province;


    @Override
    public String getAreaCode() {
        return areaCode;
    }

    @Override
    public String getProvince() {
        return province;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public double getLatitude() {
        return latitude;
    }

    @Override
    public double getLongitude() {
        return longitude;
    }

    /**
     * Returns true for every instance whatever its fields hold, so null codes or zero coordinates
     * still count as valid.
     */
    @Override
    public boolean isValid() {
        return true;
    }
}
