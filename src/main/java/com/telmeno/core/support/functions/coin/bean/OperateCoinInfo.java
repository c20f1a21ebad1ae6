/*
 * Holds the coin amount actually credited by an add or deduct call, as a double.
 */
package com.telmeno.core.support.functions.coin.bean;

/**
 * 加减金币的结果；actualCoin 为实际到账的金币数（没有时为 -1）
 */
public class OperateCoinInfo {
    private double actualCoin;

    public void setActualCoin(double actualCoin) {
        this.actualCoin = actualCoin;
    }
}
