/*
 * Contract through which the main screen hands its work to a business service. The host Activity
 * reports its own lifecycle, the home Fragment's lifecycle and app events, and asks the service to
 * style the status bar. It calls openMainFragment and gets the created Fragment back through
 * FragmentCallback to attach. As an IBasicIProvider, implementations also meet whatever that base
 * interface requires.
 */
package com.syvetor.basis.componentprovider.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.syvetor.basis.componentprovider.IBasicIProvider;
import com.syvetor.basis.componentprovider.syh.bean.AppEvent;

import org.json.JSONObject;

import unnamed.AdConfig;
import unnamed.LifecycleListener;

/**
 * 主页业务：主界面 Activity 把自己的生命周期和首页 Fragment 的创建交给它
 */
public interface IMainBusinessService extends IBasicIProvider {

    /**
     * 同意协议后初始化业务相关的 SDK
     */
    void initSdks();

    /**
     * Receives the abConfigs JSON as given; how it is applied is left to the implementation.
     */
    void setToUserGroup(JSONObject abConfigs);

    /**
     * 启动时申请权限，结果通过 LifecycleListener 通知宿主
     */
    void requestAppstartPermission(LifecycleListener listener);

    void onMainFragmentResume();

    void onMainFragmentStop();

    void onMainFragmentPause();

    void onMainFragmentStart();

    void onMainFragmentHiddenChanged();

    void onMainActivityStop();

    void onMainActivityResume();

    void setStatusBar(Activity activity);

    void setFullStatusBar(Activity activity);

    void onActivityCreated(Activity activity, Bundle savedInstanceState);

    void onActivityResumed(Activity activity);

    void onActivityNewIntent(Activity activity, Intent intent);

    void onActivityDestroyed(Activity activity);

    void onAppEvent(AppEvent event);

    void setEnabled(boolean enabled);

    /**
     * 创建首页 Fragment，创建好后交给 callback 添加到宿主中
     */
    void openMainFragment(Activity activity, AdConfig adConfig, FragmentCallback callback);

    /**
     * Returns the Fragment through a callback rather than a return value, so an implementation can
     * finish creating it after openMainFragment returns, and the host decides how to add it.
     */
    interface FragmentCallback {
        void addFragment(Fragment fragment);
    }
}
