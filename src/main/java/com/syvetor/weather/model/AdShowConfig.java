package com.syvetor.weather.model;

import com.alibaba.fastjson.annotation.JSONField;

public class AdShowConfig {
    /**
     * 参数名: selfInterval
     * 参数数据类型: int
     * 参数描述: 自身广告最小间隔时长
     */
    @JSONField(name = "selfInterval")
    public int selfInterval;

    /**
     * 参数名: othersInterval
     * 参数数据类型: int
     * 参数描述: 他品广告最小间隔时长
     */
    @JSONField(name = "othersInterval")
    public int othersInterval;

    /**
     * 参数名: showGroup
     * 参数数据类型: String
     * 参数描述: 展示的组
     */
    @JSONField(name = "showGroup")
    public String showGroup;

    /**
     * 参数名: firstShowGroup
     * 参数数据类型: String
     * 参数描述: 第一次展示的组
     */
    @JSONField(name = "firstShowGroup")
    public String firstShowGroup;

    /**
     * 参数名: adPlacement
     * 参数数据类型: String
     * 参数描述: 广告对应的广告位
     */
    @JSONField(name = "adPlacement")
    public String adPlacement;

}
