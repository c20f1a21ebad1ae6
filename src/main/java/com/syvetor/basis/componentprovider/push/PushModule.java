/*
 * Owns one lazily created push service, starts it up, and defers clicked push payloads until
 * launch completes. init calls the service's init, initChannel and initPush in that order with the
 * Application from AppContext. handle wraps a non-empty payload in a TextHolder and posts it as a
 * sticky EventBus event once the launch manager runs its after-launch tasks, so a page that
 * subscribes later still receives it.
 */
package com.syvetor.basis.componentprovider.push;

import android.app.Application;
import android.text.TextUtils;

import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.vipgift.push.router.PushProviderService;

import org.greenrobot.eventbus.EventBus;

import unnamed.TextHolder;

/**
 * 推送模块：启动时初始化推送服务；点击推送时把推送内容在启动完成后交给页面
 */
public class PushModule {

    private IPushService service;

    /**
     * Synchronized so that concurrent first calls still create only one service instance.
     */
    public synchronized IPushService getService() {
        if (service == null) {
            service = createService();
        }
        return service;
    }

    private IPushService createService() {
        return new PushProviderService();
    }

    public void init() {
        IPushService pushService = getService();
        Application app = AppContext.getApplication();
        pushService.init(app);
        pushService.initChannel(app);
        pushService.initPush(app);
    }

    /**
     * 处理点击的推送内容：启动完成后以粘性事件发给页面
     */
    public void handle(String value) {
        // Null or empty payloads are dropped before anything is queued.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        ComponentProvider.getInstance().getLaunchManager()
                .runAfterLaunch(() -> EventBus.getDefault().postSticky(new TextHolder(value)));
    }
}
