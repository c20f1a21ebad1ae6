package com.syvetor.weather.model;

import com.alibaba.fastjson.annotation.JSONField;

public class WeatherAlert {

    /**
     * 参数名: source
     * 参数数据类型: String
     * 参数描述: 预警来源
     */
    @JSONField(name = "source")
    public String source;

    /**
     * 参数名: alertId
     * 参数数据类型: String
     * 参数描述: 预警id
     */
    @JSONField(name = "alertId")
    public String alertId;

    /**
     * 参数名: title
     * 参数数据类型: String
     * 参数描述: 预警标题
     */
    @JSONField(name = "title")
    public String title;

    /**
     * 参数名: code
     * 参数数据类型: String
     * 参数描述: 预警编码
     */
    @JSONField(name = "code")
    public String code;

    /**
     * 参数名: type
     * 参数数据类型: String
     * 参数描述: 预警类型
     */
    @JSONField(name = "type")
    public String type;

    /**
     * 参数名: typeDesc
     * 参数数据类型: String
     * 参数描述: 预警类型描述
     */
    @JSONField(name = "typeDesc")
    public String typeDesc;

    /**
     * 参数名: grade
     * 参数数据类型: String
     * 参数描述: 预警等级
     */
    @JSONField(name = "grade")
    public String grade;

    /**
     * 参数名: gradeDesc
     * 参数数据类型: String
     * 参数描述: 预警等级描述
     */
    @JSONField(name = "gradeDesc")
    public String gradeDesc;

    /**
     * 参数名: status
     * 参数数据类型: String
     * 参数描述: 预警状态
     */
    @JSONField(name = "status")
    public String status;

    /**
     * 参数名: city
     * 参数数据类型: String
     * 参数描述: 预警城市名
     */
    @JSONField(name = "city")
    public String city;

    /**
     * 参数名: province
     * 参数数据类型: String
     * 参数描述: 预警省份
     */
    @JSONField(name = "province")
    public String province;

    /**
     * 参数名: location
     * 参数数据类型: String
     * 参数描述: 预警地点
     */
    @JSONField(name = "location")
    public String location;

    /**
     * 参数名: description
     * 参数数据类型: String
     * 参数描述: 描述
     */
    @JSONField(name = "description")
    public String description;

}
