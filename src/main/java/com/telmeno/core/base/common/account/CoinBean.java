package com.telmeno.core.base.common.account;

/**
 * 金币数据（调用方只用它的类作锁）
 */
public class CoinBean {
}
