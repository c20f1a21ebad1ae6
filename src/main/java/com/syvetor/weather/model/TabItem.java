package com.syvetor.weather.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class TabItem {
    /**
     * 参数名: prdid
     * 参数数据类型: string
     * 参数描述: 产品id
     */
    @JSONField(name = "prdid")
    public String productId;

    /**
     * 参数名: tabOrder
     * 参数数据类型: int
     * 参数描述: 排序号
     */
    @JSONField(name = "tabOrder")
    public int tabOrder;

    /**
     * 参数名: tabType
     * 参数数据类型: string
     * 参数描述: tab页类型
     */
    @JSONField(name = "tabType")
    public String tabType;

    /**
     * 参数名: tabName
     * 参数数据类型: string
     * 参数描述: tab页名称
     */
    @JSONField(name = "tabName")
    public String tabName;

    /**
     * 参数名: tabInfo
     * 参数数据类型: string
     * 参数描述: tab页信息
     */
    @JSONField(name = "tabInfo")
    public String tabInfo;

    /**
     * 参数名: tabIconNoPick
     * 参数数据类型: string
     * 参数描述: tab页未选中图标
     */
    @JSONField(name = "tabIconNoPick")
    public String tabIconUnselected;

    /**
     * 参数名: tabIconPick
     * 参数数据类型: string
     * 参数描述: tab页选中图标
     */
    @JSONField(name = "tabIconPick")
    public String tabIconSelected;

    /**
     * 参数名: tabUrl
     * 参数数据类型: string
     * 参数描述: tab页url
     */
    @JSONField(name = "tabUrl")
    public String tabUrl;

    /**
     * 参数名: id
     * 参数数据类型: int
     * 参数描述: tab Id
     */
    @JSONField(name = "id")
    public int tabId;

    /**
     * 参数名: moduleList
     * 参数数据类型: List
     * 参数描述: 模块列表
     */
    @JSONField(name = "moduleList")
    public List<WeatherModule> modules;

}
