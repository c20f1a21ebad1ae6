/*
 * Contract for the push service that PushModule drives. At startup init, initChannel and initPush
 * are called in that order with the Application. The registration ID is stored with
 * setRegistrationId and consumed with takeRegistrationId.
 */
package com.syvetor.basis.componentprovider.push;

import android.app.Activity;
import android.app.Application;

import com.syvetor.basis.componentprovider.IBasicIProvider;

/**
 * 推送服务：通知渠道、推送 SDK 初始化和注册 ID
 */
public interface IPushService extends IBasicIProvider {

    void initChannel(Application application);

    void initPush(Application application);

    /**
     * 取出并清空保存的注册 ID
     */
    String takeRegistrationId();

    void setRegistrationId(String registrationId);

    String getPrimaryName();

    String getSecondaryName();

    void bindNotifyService();

    void attachActivity(Activity activity);

    int getNotificationId();
}
