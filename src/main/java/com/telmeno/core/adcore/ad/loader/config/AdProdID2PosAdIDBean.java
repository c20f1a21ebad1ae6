/*
 * Serializable pair linking a product position id to an ad position id.
 */
package com.telmeno.core.adcore.ad.loader.config;

import java.io.Serializable;

/**
 * 产品广告位到广告位的映射
 */
public class AdProdID2PosAdIDBean implements Serializable {

    public String prodPosId;

    public String adPosId;
}
