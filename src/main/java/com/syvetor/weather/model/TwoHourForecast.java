package com.syvetor.weather.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 两小时预测对象
 */
public class TwoHourForecast {

    /**
     * 参数名: description
     * 参数数据类型: String
     * 参数描述: 描述
     */
    @JSONField(name = "description")
    public String description;

    /**
     * 参数名: skycon
     * 参数数据类型: String
     * 参数描述: 天气类型
     */
    @JSONField(name = "skycon")
    public String skycon;

    /**
     * 参数名: skyconDesc
     * 参数数据类型: String
     * 参数描述: 天气类型描述
     */
    @JSONField(name = "skyconDesc")
    public String skyconDesc;
}
