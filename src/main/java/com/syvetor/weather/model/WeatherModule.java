/*
 * Describes one module parsed by fastjson, whose moduleInfo field holds a JSON text from which
 * getInfoText reads one value.
 */
package com.syvetor.weather.model;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;

/**
 * 模块信息
 */
public class WeatherModule {

    @JSONField(name = "id")
    public int id;
    @JSONField(name = "moduleCode")
    public String moduleCode;
    @JSONField(name = "moduleImg")
    public String moduleImg;
    @JSONField(name = "moduleName")
    public String moduleName;
    @JSONField(name = "moduleInfo")
    public String moduleInfo;

    /**
     * Carries no JSONField annotation, so fastjson binds it under its own field name.
     */
    public boolean selected;

    /**
     * Parses moduleInfo with fastjson and returns the string under a decoded key; a null
     * moduleInfo gives "", a missing key gives null, and JSON that is not an object fails the
     * cast.
     */
    public String getInfoText() {
        JSONObject obj = (JSONObject) JSONObject.parse(moduleInfo);
        if (obj != null) {
            return obj.getString(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        return "";
    }
}
