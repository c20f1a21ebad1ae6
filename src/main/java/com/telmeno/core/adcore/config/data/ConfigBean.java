/*
 * Ad display settings sent by the server and parsed from JSON by fastjson. They cover which ad
 * positions to preload, whether feed-style ads show a close button, and whether a marquee is
 * shown.
 */
package com.telmeno.core.adcore.config.data;

import java.io.Serializable;
import java.util.List;

/**
 * 服务端下发的广告展示配置：需要预加载缓存的广告位、信息流样式是否显示关闭按钮和走马灯
 */
public class ConfigBean implements Serializable {

    /**
     * Stays null when the server sends no list.
     */
    private List<String> cachePositionList;

    /**
     * Defaults to true, so a config without this key keeps the close button shown.
     */
    private boolean showButton = true;

    private boolean showAdMarqueeView;

    public List<String> getCachePositionList() {
        return cachePositionList;
    }

    public void setCachePositionList(List<String> cachePositionList) {
        this.cachePositionList = cachePositionList;
    }

    public boolean isShowButton() {
        return showButton;
    }

    public void setShowButton(boolean showButton) {
        this.showButton = showButton;
    }

    public boolean isShowAdMarqueeView() {
        return showAdMarqueeView;
    }

    public void setShowAdMarqueeView(boolean showAdMarqueeView) {
        this.showAdMarqueeView = showAdMarqueeView;
    }
}
