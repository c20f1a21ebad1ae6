/*
 * Holds a geocoding reply parsed by fastjson; the lower-case keys infocode and adcode bind to the
 * camel-case fields infoCode and adCode, and every other key binds to the field of the same name.
 */
package com.syvetor.weather.model;

import com.alibaba.fastjson.annotation.JSONField;

public class GeoResponse {

    @JSONField(name = "status")
    public String status;
    @JSONField(name = "info")
    public String info;
    @JSONField(name = "infocode")
    public String infoCode;
    @JSONField(name = "province")
    public String province;
    @JSONField(name = "city")
    public String city;
    @JSONField(name = "adcode")
    public String adCode;
    @JSONField(name = "rectangle")
    public String rectangle;
}
