/*
 * Abstract subclass that adds nothing and only passes the source type up to AdSource.
 */
package com.telmeno.core.adcore.ad.source;

/**
 * 由广告核心自己提供广告的广告源（直客、互动等），不经第三方平台加载
 */
public abstract class InnerAdSource extends AdSource {

    protected InnerAdSource(String sourceType) {
        super(sourceType);
    }
}
