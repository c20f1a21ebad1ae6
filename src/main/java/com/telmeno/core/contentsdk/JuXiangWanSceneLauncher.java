/*
 * Fetches a scene configuration for the stored key over the network and, once it arrives, hands it
 * to the IJuXiangWanSceneModule taken from ModuleRegistry, which starts its SDK on the caller's
 * activity. The request runs through SceneNetworkController with Volley success and error
 * listeners, so showWall returns before either callback runs. startActivity must be the entry
 * point when a label and listener are needed, because it sets them on the module before the
 * request goes out. The static accessors let the anonymous callbacks read and write the launcher's
 * fields through an explicit instance.
 */
package com.telmeno.core.contentsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.contentsdk.base.model.SceneConfig;
import com.telmeno.core.contentsdk.base.module.IJuXiangWanSceneModule;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;
import com.telmeno.core.contentsdk.base.network.SceneNetworkController;
import com.telmeno.core.contentsdk.base.scene.integral.jxw.JuXiangWanLabel;
import com.telmeno.core.contentsdk.base.scene.integral.jxw.JuXiangWanListener;

import unnamed.JuXiangWanSceneEntrance;

public final class JuXiangWanSceneLauncher implements JuXiangWanSceneEntrance {
    /**
     * Identifier sent to getJuXiangWanConfig on every showWall call; fixed for the life of the
     * launcher.
     */
    private final String configKey;
    /**
     * Null until the first successful response; each later successful response overwrites it.
     */
    private SceneConfig sceneConfig;
    /**
     * Looked up once in the constructor, so startActivity's setShowModule/setListener calls and
     * the success callback's startSdk call all act on the same module instance.
     */
    private IJuXiangWanSceneModule sceneModule;

    public JuXiangWanSceneLauncher(String str) {
        this.configKey = str;
        this.sceneModule = ModuleRegistry.getModule(IJuXiangWanSceneModule.class);
    }

    /**
     * Returns the given context unchanged, or the application from AdCoreConfig when it is null;
     * the timing check never alters the returned value.
     */
    private Context getContext(Context context) {
        long startTime = System.currentTimeMillis();
        if (context == null) {
            Application application = AdCoreConfig.getApplication();
            // Prints a diagnostic only when the elapsed time exceeds the threshold
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733997295L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return application;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733997295L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return context;
    }

    /**
     * Takes the launcher explicitly so the anonymous callbacks can write the field; returns the
     * value it was given, so a call can be used inline.
     */
    public static SceneConfig setSceneConfig(JuXiangWanSceneLauncher juXiangWanSceneLauncher, SceneConfig sceneConfig) {
        long startTime = System.currentTimeMillis();
        juXiangWanSceneLauncher.sceneConfig = sceneConfig;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733997295L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sceneConfig;
    }

    public static SceneConfig getSceneConfig(JuXiangWanSceneLauncher juXiangWanSceneLauncher) {
        long startTime = System.currentTimeMillis();
        SceneConfig sceneConfig = juXiangWanSceneLauncher.sceneConfig;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733997295L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sceneConfig;
    }

    public static IJuXiangWanSceneModule getSceneModule(JuXiangWanSceneLauncher juXiangWanSceneLauncher) {
        long startTime = System.currentTimeMillis();
        IJuXiangWanSceneModule sceneModule = juXiangWanSceneLauncher.sceneModule;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733997295L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sceneModule;
    }

    /**
     * Sends one config request per call; the activity must be non-null because
     * getApplicationContext is called on it before the request is built.
     */
    @Override
    public void showWall(final Activity activity, final JuXiangWanListener juXiangWanListener) {
        long startTime = System.currentTimeMillis();
        new SceneNetworkController(activity.getApplicationContext()).getJuXiangWanConfig(this.configKey).setSuccessListener(new Response.Listener<SceneConfig>() {
            @Override
            public void onResponse(SceneConfig sceneConfig) {
                long responseStartTime = System.currentTimeMillis();
                // The response is stored first and then read back through the getter, so startSdk
                // receives exactly the configuration just stored.
                JuXiangWanSceneLauncher.setSceneConfig(JuXiangWanSceneLauncher.this, sceneConfig);
                JuXiangWanSceneLauncher.getSceneModule(JuXiangWanSceneLauncher.this).startSdk(activity, JuXiangWanSceneLauncher.getSceneConfig(JuXiangWanSceneLauncher.this));
                long responseElapsed = System.currentTimeMillis() - responseStartTime;
                if (responseElapsed > 1663733997301L) {
                    System.out.println(responseElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                long errorStartTime = System.currentTimeMillis();
                // The listener is optional here; the error is reduced to volleyError.getMessage(),
                // which can itself be null, so receivers get only a string, not the error object.
                if (juXiangWanListener != null) {
                    juXiangWanListener.onError(volleyError.getMessage());
                }
                long errorElapsed = System.currentTimeMillis() - errorStartTime;
                if (errorElapsed > 1663733997297L) {
                    System.out.println(errorElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).sendRequest();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733997295L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The label and listener are set on the module before showWall so they are already in place
     * when the asynchronous success callback calls startSdk; the same listener is also passed on
     * for the error path.
     */
    @Override
    public void startActivity(Activity activity, JuXiangWanLabel juXiangWanLabel, JuXiangWanListener juXiangWanListener) {
        long startTime = System.currentTimeMillis();
        IJuXiangWanSceneModule iJuXiangWanSceneModule = this.sceneModule;
        iJuXiangWanSceneModule.setShowModule(juXiangWanLabel);
        iJuXiangWanSceneModule.setListener(juXiangWanListener);
        showWall(activity, juXiangWanListener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733997295L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
