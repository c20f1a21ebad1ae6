/*
 * Implements IPushService on top of JPush. init keeps the application context, initChannel ensures
 * a notification channel from a fixed name pair, and initPush grants collection consent, sets
 * debug mode, starts the SDK and passes any registration ID already available to PushManager. The
 * registration ID field is a one-shot slot: setRegistrationId fills it and notifies the app
 * service, and takeRegistrationId returns it and then blanks it. init must run before initPush
 * whenever an ID is present, because saveRegistrationId uses appContext.
 */
package com.syvetor.vipgift.push.router;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.push.IPushService;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.vipgift.push.PushManager;

import unnamed.NamePair;
import unnamed.NotificationHelper2;

public class PushProviderService implements IPushService {
    /**
     * Base notification id; bindNotifyService binds this value, while getNotificationId returns it
     * plus 3, i.e. 1000004.
     */
    private static final int PUSH_NOTIFY_ID = 1000001;
    /**
     * Application context from init; it stays null until init runs.
     */
    private Context appContext;

    /**
     * Null before the first setRegistrationId and an empty string after each takeRegistrationId.
     */
    private String registrationId;

    @Override
    public void init(Context context) {
        appContext = context.getApplicationContext();
    }

    @Override
    public void initChannel(Application application) {
        NotificationHelper2.getInstance(application).ensureChannel(buildPushConfig());
    }

    private NamePair buildPushConfig() {
        return new NamePair(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * application中执行极光相关初始化操作
     *
     * @param application app全局变量
     */
    @Override
    public void initPush(Application application) {
        // Consent is granted before JPushInterface.init, so the SDK starts with collection
        // allowed.
        JCollectionAuth.setAuth(application, true);

        boolean debugEnv = DebugUtils.isDebug();
        JPushInterface.setDebugMode(debugEnv);//设置调试模式
        JPushInterface.init(application);

        // Can be empty on a first start before registration finishes; in that case the receiver's
        // onRegister delivers the ID later.
        String id = JPushInterface.getRegistrationID(application);
        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + id);
        if (!TextUtils.isEmpty(id)) {
            saveRegistrationId(id);
        }
    }

    /**
     * 获取并清空当前保存的RegistrationId
     */
    @Override
    public String takeRegistrationId() {
        String copyValue = registrationId;
        LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + copyValue);
        // A second call without a new set returns an empty string, not the earlier ID.
        registrationId = "";
        return copyValue;
    }

    @Override
    public void setRegistrationId(String registrationId) {
        PushProviderService.this.registrationId = registrationId;
        LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + registrationId);

        // Every value set, empty included, is forwarded to the app service.
        ComponentProvider.Companion.getInstance().getAppService().onRegistrationId(registrationId);
    }

    private void saveRegistrationId(String id) {
        PushManager.getInstance(appContext).register(id);
    }

    @Override
    public String getPrimaryName() {
        final String value = StringDecoder.decode(new byte[]{}, new byte[]{});
        return value;
    }

    @Override
    public String getSecondaryName() {
        final String value = StringDecoder.decode(new byte[]{}, new byte[]{});
        return value;
    }

    @Override
    public void bindNotifyService() {
        // Binds the base id, not the offset value that getNotificationId reports.
        ComponentProvider.Companion.getInstance().bindNotifyId(ComponentProvider.Companion.getInstance().getAppService(), PUSH_NOTIFY_ID);
    }

    /**
     * No per-activity work is needed for this provider.
     */
    @Override
    public void attachActivity(Activity activity) {

    }

    @Override
    public int getNotificationId() {
        return PUSH_NOTIFY_ID + 3;
    }

}
