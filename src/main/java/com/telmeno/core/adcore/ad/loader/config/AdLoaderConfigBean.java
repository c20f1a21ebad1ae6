/*
 * Serializable wrapper holding a single loader configuration in its config field.
 */
package com.telmeno.core.adcore.ad.loader.config;

import java.io.Serializable;

/**
 * 加载器配置接口的返回
 */
public class AdLoaderConfigBean implements Serializable {

    public AdLoaderConfig config;
}
