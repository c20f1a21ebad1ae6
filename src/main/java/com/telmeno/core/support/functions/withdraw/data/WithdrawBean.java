/*
 * Mutable holder for withdrawal info whose only field is a message for the user.
 */
package com.telmeno.core.support.functions.withdraw.data;

/**
 * 提现信息（服务端下发，按 JSON 解析）；msg 为要提示给用户的说明
 */
public class WithdrawBean {
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
