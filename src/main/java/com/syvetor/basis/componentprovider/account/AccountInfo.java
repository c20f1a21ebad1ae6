package com.syvetor.basis.componentprovider.account;

/**
 * 服务端返回的账户信息
 */
public class AccountInfo {

    /**
     * 登录令牌
     */
    public String token;

    /**
     * 最近一次同步的时间（毫秒）
     */
    public long syncTime;
}
