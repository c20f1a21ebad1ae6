/*
 * Account event whose payload is a plain Object, so receivers cast data according to what.
 */
package com.telmeno.core.base.common.account;

import com.telmeno.core.base.common.BaseEvent;

/**
 * 账号事件：1/2/3 资料请求开始/成功/失败，11/12/13 登录，21/22/23 金币
 */
public class AccountEvent extends BaseEvent<Object> {

    public AccountEvent(int what) {
        super(what);
    }

    public AccountEvent(int what, Object data) {
        super(what, data);
    }
}
