/*
 * Splash view that shows the user agreement until it is accepted. Agreeing starts the app
 * bootstrap and the gift check. Disagreeing closes the activity. The view hides itself and runs
 * the callback given to show exactly once, and it finishes when the agreement was already
 * accepted, when the user agrees, or when a sticky SplashEvent arrives while it is attached.
 */
package com.syvetor.main.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.syvetor.basis.utils.CacheManager;
import com.valnemex.weather.raindrop.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppBootstrap;
import unnamed.SplashEvent;
import unnamed.VipGiftManager;

/**
 * 闪屏: 首次启动时展示用户协议, 同意后才初始化各 SDK; 结束后交回主界面
 */
public class SplashScreen extends FrameLayout {

    /**
     * The callback is set by show and cleared by finish, so however many routes call finish, it
     * runs at most once.
     */
    private Runnable onFinished;

    public SplashScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.main_splash, this, true);
        findViewById(R.id.splash_agree).setOnClickListener(v -> agree());
        // The cast assumes this view was inflated in an Activity Context; in any other Context it
        // throws ClassCastException.
        findViewById(R.id.splash_disagree).setOnClickListener(v -> ((Activity) getContext()).finish());
    }

    /**
     * 展示闪屏; 协议已同意则直接结束
     */
    public void show(Runnable onFinished) {
        this.onFinished = onFinished;
        setVisibility(VISIBLE);
        // Agreement acceptance comes from CacheManager. When it is already accepted, no agreement
        // UI is shown and the callback runs synchronously.
        if (CacheManager.getInstance().isAgreementAccepted()) {
            finish();
        } else {
            findViewById(R.id.splash_agreement).setVisibility(VISIBLE);
        }
    }

    private void agree() {
        // Bootstrap hears about the agreement before the gift check starts and before the splash
        // hands control back.
        AppBootstrap.getInstance().onUserAgreed();
        VipGiftManager.getInstance().startCheck();
        finish();
    }

    private void finish() {
        setVisibility(GONE);
        // The callback is copied and the field cleared before running it, so a finish call made
        // from inside the callback, or a later event, finds nothing to run.
        Runnable callback = onFinished;
        onFinished = null;
        if (callback != null) {
            callback.run();
        }
    }

    /**
     * Sticky delivery means a SplashEvent posted before this view attached still finishes it once
     * registration happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onSplashEvent(SplashEvent event) {
        finish();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration happens on attach. If it throws EventBusException, the view simply does not
        // receive SplashEvent.
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            // 索引中的订阅方法名被隐藏, 找不到时不订阅
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach stops a removed view from being kept alive or called through the
        // bus.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }
}
