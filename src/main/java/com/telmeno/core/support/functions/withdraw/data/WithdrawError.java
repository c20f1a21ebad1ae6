/*
 * Immutable failure result for a withdrawal request: an error code and a message, both fixed at
 * construction.
 */
package com.telmeno.core.support.functions.withdraw.data;

/**
 * 提现请求失败：错误码与说明
 */
public class WithdrawError {
    private final int code;
    private final String msg;

    public WithdrawError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
