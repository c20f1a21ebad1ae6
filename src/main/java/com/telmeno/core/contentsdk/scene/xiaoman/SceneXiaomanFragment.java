/*
 * A fragment that shows a "xiaoman" scene by embedding an inner scene fragment. initData reads the
 * arguments. A config id there leads to loadConfig, which sends a network request whose result
 * comes back to onResponse or onErrorResponse. A SceneConfig passed in directly goes straight to
 * onResponse. onResponse defers a config that arrives while the fragment is detached and shows it
 * from onAttach; otherwise showContent gets an inner fragment from the module registry and places
 * it in the content container. Loading and error state go to an external ContentLoadingView when
 * one is set, and otherwise to this fragment's own views.
 */
package com.telmeno.core.contentsdk.scene.xiaoman;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ToastUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.CommonErrorView;
import com.telmeno.core.adcore.base.views.base.BaseFragment;
import com.telmeno.core.contentsdk.R;
import com.telmeno.core.contentsdk.base.ContentLoadingView;
import com.telmeno.core.contentsdk.base.LogUtils2;
import com.telmeno.core.contentsdk.base.model.SceneConfig;
import com.telmeno.core.contentsdk.base.module.IXiaomanSceneModule;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;
import com.telmeno.core.contentsdk.base.network.SceneNetworkController;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanFragment;
import com.telmeno.core.contentsdk.base.scene.xiaoman.ExtraFunction;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.Serializable;

import unnamed.ViewVisibilityUtils;
import unnamed.EventReporter3;

/**
 * Acts as the Volley success and error listener for its own request. It also presents itself as a
 * XiaomanFragment whose native fragment is itself, forwarding calls to the inner fragment once
 * that exists.
 */
public final class SceneXiaomanFragment extends BaseFragment implements Response.ErrorListener, Response.Listener, ContentLoadingView, XiaomanFragment, ExtraFunction {
    private View loadingView;
    private CommonErrorView errorView;
    private String configId;
    private SceneNetworkController networkController;

    /**
     * Kept so showContent can hand it to an inner fragment created later; setExtraFunction also
     * pushes it to an existing one.
     */
    private ExtraFunction extraFunction;

    /**
     * Inner scene fragment created in showContent; it is null before that and after destroy, so
     * every forward checks for null first.
     */
    private XiaomanFragment fragment;
    // Config received before the fragment was attached; shown in onAttach
    private SceneConfig pendingConfig;
    /**
     * When non-null it takes over loading and error display completely, and showContent passes it
     * to the inner fragment instead of this.
     */
    private ContentLoadingView loadingListener;

    @Override
    public boolean backPressed() {
        long startTime = System.currentTimeMillis();
        // Returns false while no inner fragment exists, leaving back handling to the caller.
        boolean ret_debug = fragment != null && fragment.backPressed();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1663733997296L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret_debug;
    }

    @Override
    public void changeError(int state) {
        long startTime = System.currentTimeMillis();
        // The external delegate decides everything; this fragment's own views stay as they are.
        if (loadingListener != null) {
            loadingListener.changeError(state);
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1663733997295L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // State 0 shows the error view and any other value hides it; the loading view is hidden in
        // both cases.
        if (state == 0) {
            ViewVisibilityUtils.showView(errorView);
        } else {
            ViewVisibilityUtils.hideView(errorView);
        }
        ViewVisibilityUtils.hideView(loadingView);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1663733997295L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void changeLoading(int state) {
        long startTime = System.currentTimeMillis();
        if (loadingListener != null) {
            loadingListener.changeLoading(state);
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1663733997295L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Mirrors changeError: state 0 shows the loading view, any other value hides it, and the
        // error view is hidden either way, so a retry clears the earlier error.
        if (state == 0) {
            ViewVisibilityUtils.showView(loadingView);
        } else {
            ViewVisibilityUtils.hideView(loadingView);
        }
        ViewVisibilityUtils.hideView(errorView);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1663733997295L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void loadConfig() {
        long startTime = System.currentTimeMillis();
        boolean test1 = TextUtils.isEmpty(configId);
        boolean test2 = true;
        // equal is true exactly when configId is null or empty; then no request is sent, an error
        // is logged and the error view is shown.
        boolean equal = test1 == test2;
        if (equal) {
            LogUtils2.reportError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            changeError(0);
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1663733997295L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Loading is shown before the request goes out; a failed request later switches to the
        // error view through onErrorResponse.
        changeLoading(0);
        if (networkController == null) {
            // The controller is created once and reused on every retry; requireContext throws if
            // the fragment is not attached at this point.
            networkController = new SceneNetworkController(requireContext());
        }
        // This fragment is both listener callbacks, so a result arrives in onResponse(Object) and
        // a failure in onErrorResponse.
        networkController.getXiaomanConfig(configId)
                .setSuccessListener((Response.Listener<SceneConfig>) this)
                .setErrorListener((Response.ErrorListener) this)
                .sendRequest();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1663733997295L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // Dropping the reference makes later forwards no-ops, and a second call does nothing.
        if (fragment != null) {
            fragment.destroy();
            fragment = null;
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1663733997296L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDestroy() {
        long startTime = System.currentTimeMillis();
        // The inner fragment is torn down as part of this fragment's own onDestroy.
        destroy();
        super.onDestroy();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1663733997296L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        int ret_debug = R.layout.content_sdk_fragment_scene_xiaoman;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1663733997295L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret_debug;
    }

    @Override
    public void initData() {
        long startTime = System.currentTimeMillis();
        final Bundle arguments = getArguments();
        // Two argument modes are checked in order, and a config id wins over a serialized
        // SceneConfig. With null arguments or neither key present, nothing loads and no view
        // changes state.
        if (arguments != null) {
            if (arguments.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                configId = arguments.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadConfig();
            } else if (arguments.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                Serializable serializableExtra = arguments.getSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Any value that is not a SceneConfig, null included, is ignored without showing
                // an error.
                if (serializableExtra instanceof SceneConfig) {
                    onResponse((SceneConfig) serializableExtra);
                }
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1663733997295L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void initView() {
        long startTime = System.currentTimeMillis();
        loadingView = findViewById(R.id.content_sdk_scene_xiaoman_layout_loading);
        errorView = (CommonErrorView) findViewById(R.id.content_sdk_scene_xiaoman_layout_error);
        // Retry goes through reload, so it repeats the empty-id check and sends a fresh request.
        errorView.setRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long startTime = System.currentTimeMillis();
                reload(SceneXiaomanFragment.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1663733997300L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1663733997295L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static entry used by the retry click; a null instance throws a NullPointerException.
     */
    public static void reload(SceneXiaomanFragment instance) {
        long startTime = System.currentTimeMillis();
        instance.loadConfig();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1663733997295L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAttach(Context context) {
        long startTime = System.currentTimeMillis();
        super.onAttach(context);
        // Shows a config that arrived while detached, then clears it so it is shown only once.
        if (pendingConfig != null) {
            showContent(pendingConfig);
            pendingConfig = null;
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1663733997295L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void onResponse(SceneConfig response) {
        long startTime = System.currentTimeMillis();
        // A null host means the fragment is not attached and requireActivity in showContent would
        // throw, so the config is parked instead. A later response arriving before attach replaces
        // an earlier parked one.
        if (getHost() == null) {
            pendingConfig = response;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1663733997295L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Cleared so a later onAttach cannot show an older parked config over this one.
        pendingConfig = null;
        showContent(response);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1663733997295L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void showContent(SceneConfig sceneConfig) {
        long startTime = System.currentTimeMillis();
        // Each call asks the registered module for a new inner fragment built from the config's
        // three ids and overwrites the previous reference.
        fragment = ModuleRegistry.getModule(IXiaomanSceneModule.class)
                .loadFragment(
                        requireActivity(),
                        sceneConfig.placeId,
                        sceneConfig.adId,
                        sceneConfig.adInsertId);
        // The extra function is applied only if one was set already; a later setExtraFunction call
        // reaches the fragment through the non-null check there.
        if (extraFunction != null) {
            fragment.setExtraFunction(extraFunction);
        }
        // The inner fragment reports loading state to the external delegate if one is set, and
        // otherwise to this fragment's changeLoading and changeError.
        fragment.setLoading(loadingListener == null ? this : loadingListener);
        // commitAllowingStateLoss lets the replacement go through even after the state has been
        // saved, for example when a response arrives in the background, at the cost that the
        // transaction may be lost on restore.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.content_sdk_scene_xiaoman_layout_content, fragment.getNativeFragment())
                .commitAllowingStateLoss();
        // One statistics event tagged with the scene config is sent for each time content is
        // shown.
        EventReporter3.newEvent(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withSceneConfig(sceneConfig)
                .sendStatistics();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1663733997295L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onFinishActivity() {
        long startTime = System.currentTimeMillis();
        // Forwarded outward to the extra function, if one is set.
        if (extraFunction != null) {
            extraFunction.onFinishActivity();
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1663733997296L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        long startTime = System.currentTimeMillis();
        // The toast shows the error's message, or a fixed decoded text when the error is null,
        // before the error view appears.
        ToastUtils.showShort(error == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : error.getMessage());
        changeError(0);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1663733997295L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Fragment getNativeFragment() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1663733997296L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    @Override
    public void onReceivedTitle(String title) {
        long startTime = System.currentTimeMillis();
        if (extraFunction != null) {
            extraFunction.onReceivedTitle(title);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1663733997295L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onResponse(Object response) {
        long startTime = System.currentTimeMillis();
        // The Volley success entry point; a response that is not a SceneConfig throws a
        // ClassCastException here.
        onResponse((SceneConfig) response);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1663733997296L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setExtraFunction(ExtraFunction extraFunction) {
        long startTime = System.currentTimeMillis();
        // Stored even when no inner fragment exists yet, so showContent can apply it later.
        this.extraFunction = extraFunction;
        if (fragment != null) {
            fragment.setExtraFunction(extraFunction);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1663733997296L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setLoading(ContentLoadingView loadingDelegate) {
        long startTime = System.currentTimeMillis();
        // Passing null makes changeError and changeLoading use this fragment's own views again. An
        // existing inner fragment gets the value as given, null included, whereas showContent
        // would hand it this.
        loadingListener = loadingDelegate;
        if (fragment != null) {
            fragment.setLoading(loadingDelegate);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1663733997296L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
