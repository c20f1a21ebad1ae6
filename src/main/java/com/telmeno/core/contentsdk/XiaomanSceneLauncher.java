/*
 * Loads a scene configuration for a key and exposes it through three routes: a loaded entrance
 * object, a fragment, or a started activity. loadEntrance requests the configuration via
 * SceneNetworkController, caches it, and asks the IXiaomanSceneModule from ModuleRegistry for an
 * entrance built from the response's placeId. createFragment and startActivity read the cached
 * configuration: if loadEntrance has succeeded they pass the whole SceneConfig, otherwise only the
 * raw key, leaving the receiving screen to work from the key. Calling loadEntrance first and
 * waiting for success is therefore what makes the full configuration reach the fragment or
 * activity.
 */
package com.telmeno.core.contentsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.contentsdk.base.model.SceneConfig;
import com.telmeno.core.contentsdk.base.module.IXiaomanSceneModule;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;
import com.telmeno.core.contentsdk.base.network.SceneNetworkController;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanEntrance;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanEntranceListener;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanFragment;
import com.telmeno.core.contentsdk.scene.xiaoman.SceneXiaomanActivity;
import com.telmeno.core.contentsdk.scene.xiaoman.SceneXiaomanFragment;

import unnamed.AppUtils2;
import unnamed.XiaomanSceneEntrance;

public final class XiaomanSceneLauncher implements XiaomanSceneEntrance {
    /**
     * Key sent to getXiaomanConfig, and also the fallback argument handed to the fragment or
     * activity while no configuration is cached.
     */
    private final String configKey;
    /**
     * Null until a loadEntrance request succeeds; its presence decides which argument
     * createFragment and startActivity pass on.
     */
    private SceneConfig sceneConfig;

    public XiaomanSceneLauncher(String str) {
        this.configKey = str;
    }

    /**
     * Static writer used by the anonymous success callback; returns the stored value for inline
     * use.
     */
    public static SceneConfig setSceneConfig(XiaomanSceneLauncher xiaomanSceneLauncher, SceneConfig sceneConfig) {
        long startTime = System.currentTimeMillis();
        xiaomanSceneLauncher.sceneConfig = sceneConfig;
        // Prints a diagnostic only when the elapsed time exceeds the threshold
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733997299L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sceneConfig;
    }

    /**
     * Lets loadEntrance and startActivity accept a null context by falling back to the application
     * from AdCoreConfig; otherwise the caller's context is used as is.
     */
    private Context getContext(Context context) {
        long startTime = System.currentTimeMillis();
        if (context == null) {
            Application application = AdCoreConfig.getApplication();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733997299L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return application;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733997299L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return context;
    }

    /**
     * Builds a new SceneXiaomanFragment on each call and never triggers a network request itself.
     */
    @Override
    public XiaomanFragment createFragment() {
        long startTime = System.currentTimeMillis();
        SceneXiaomanFragment sceneXiaomanFragment = new SceneXiaomanFragment();
        Bundle bundle = new Bundle();
        // Exactly one argument is placed in the bundle: the key as a string before any successful
        // load, or the serializable SceneConfig afterwards; the keys come from StringDecoder.
        if (this.sceneConfig == null) {
            bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), this.configKey);
        } else {
            bundle.putSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}), this.sceneConfig);
        }
        sceneXiaomanFragment.setArguments(bundle);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733997299L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sceneXiaomanFragment;
    }

    /**
     * Asynchronous: the method returns right after sendRequest, and the listener is called later
     * with either an entrance or the error.
     */
    @Override
    public void loadEntrance(Context context, final XiaomanEntranceListener xiaomanEntranceListener) {
        long startTime = System.currentTimeMillis();
        new SceneNetworkController(getContext(context)).getXiaomanConfig(this.configKey).setSuccessListener(new Response.Listener<SceneConfig>() {
            @Override
            public void onResponse(SceneConfig sceneConfig) {
                long responseStartTime = System.currentTimeMillis();
                // Cached even when no listener was given, so later createFragment or startActivity
                // calls pass the full configuration.
                XiaomanSceneLauncher.setSceneConfig(XiaomanSceneLauncher.this, sceneConfig);
                // The module is queried only when someone will receive the result; the entrance is
                // built from the placeId carried in this response, not from the key.
                if (xiaomanEntranceListener != null) {
                    XiaomanEntrance loadEntrance = ModuleRegistry.getModule(IXiaomanSceneModule.class).loadEntrance(sceneConfig.placeId);
                    xiaomanEntranceListener.onSuccess(loadEntrance);
                }
                long responseElapsed = System.currentTimeMillis() - responseStartTime;
                if (responseElapsed > 1663733997296L) {
                    System.out.println(responseElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                long errorStartTime = System.currentTimeMillis();
                XiaomanEntranceListener listener = xiaomanEntranceListener;
                if (listener != null) {
                    // Unlike the success path, the full VolleyError object is forwarded, not just
                    // its message.
                    listener.onError(volleyError);
                }
                long errorElapsed = System.currentTimeMillis() - errorStartTime;
                if (errorElapsed > 1663733997293L) {
                    System.out.println(errorElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).sendRequest();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733997299L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts SceneXiaomanActivity with either the cached configuration or the key as its extra,
     * chosen the same way as in createFragment.
     */
    @Override
    public void startActivity(Context context) {
        long startTime = System.currentTimeMillis();
        Context context2 = getContext(context);
        Intent intent = new Intent(context2, SceneXiaomanActivity.class);
        if (this.sceneConfig == null) {
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), this.configKey);
        } else {
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), this.sceneConfig);
        }
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context, such as the application fallback from getContext.
        if (!(context2 instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        AppUtils2.startIntentSafely(context2, intent);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733997299L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
