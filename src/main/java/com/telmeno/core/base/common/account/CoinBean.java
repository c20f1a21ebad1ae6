package com.telmeno.core.base.common.account;

/**
 * 金币数据
 */
public class CoinBean {

    private int coin;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }
}
