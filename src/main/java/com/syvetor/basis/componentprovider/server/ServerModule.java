/*
 * Registers the device and user by requesting the user profile, and only logs the outcome.
 * Success, an error callback and an exception thrown while issuing the request all end in a log
 * line; none reaches the caller.
 */
package com.syvetor.basis.componentprovider.server;

import com.syvetor.basis.utils.LogUtils;

import unnamed.NetworkRequester;

/**
 * 服务端模块：同意协议后向服务端登记设备和用户
 */
public class ServerModule {

    private static final String TAG = "ServerModule";

    public void register() {
        try {
            NetworkRequester.getInstance().requestUserProfile(
                    response -> LogUtils.log(TAG, "registered"),
                    error -> LogUtils.log(TAG, "register failed: " + error));
        } catch (Exception e) {
            LogUtils.log(TAG, "register failed: " + e);
        }
    }
}
