package com.telmeno.core.support.functions.coin.bean;

/**
 * 金币配置（服务端下发，按 JSON 解析）
 */
public class CoinConfig {
}
