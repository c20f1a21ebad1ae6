/*
 * Plain holder for the current user; AccountModule fills only userId.
 */
package com.syvetor.basis.componentprovider.account;

/**
 * 当前用户
 */
public class UserInfo {

    public String userId;

    /**
     * 最近一次登录的时间（毫秒）
     */
    public long loginTime;
}
