package com.telmeno.core.contentsdk.base.model;

/**
 * 内容配置的类型（{@link ContentConfig#type}）
 */
public enum ContentConfigType {
    INFO("1"),
    HOT_SEARCH("2");

    private final String type;

    ContentConfigType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
