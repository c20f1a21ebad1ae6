/*
 * Feed load result: a factory for building channel pages plus the channel id list. It inherits
 * onLoadedError for failures.
 */
package com.telmeno.core.contentsdk.base.info;

import com.telmeno.core.contentsdk.base.ContentLoadListener;

import java.util.List;

/**
 * 资讯加载的回调：得到创建频道页面的工厂和频道列表
 */
public interface ContentInfoCallback extends ContentLoadListener {

    void onLoaded(FragmentFactory factory, List<String> channelIds);
}
