/*
 * Abstract subclass with no members of its own; it only forwards the source type to AdSource.
 */
package com.telmeno.core.adcore.ad.source;

/**
 * 广告来自本地缓存的广告源，不经第三方平台加载
 */
public abstract class LocalAdSource extends AdSource {

    protected LocalAdSource(String sourceType) {
        super(sourceType);
    }
}
