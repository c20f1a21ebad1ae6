/*
 * Groups areas under a tag, with the tag's URL and a sort value, all bound by fastjson to the keys
 * named in the annotations.
 */
package com.syvetor.weather.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class AreaGroup {

    @JSONField(name = "tag")
    public String tag;
    @JSONField(name = "tagUrl")
    public String tagUrl;
    @JSONField(name = "areaList")
    public List<AreaBean> areaList;
    @JSONField(name = "sort")
    public int sort;
}
