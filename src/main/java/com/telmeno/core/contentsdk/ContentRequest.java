/*
 * Runs a one-shot config fetch and routes the content to a platform module. Callers chain the
 * setters to fix a content id, an optional activity and one target (InfoConfig, ViewOptions or
 * ContentAdHolder), then call load. load asks ContentNetworkController for the config and
 * registers this object as both success and error listener. On success, handleConfig matches the
 * target's type and the config's platform name to pick a module from ModuleRegistry. Unknown
 * platforms and network errors both end in the target's own load listener. The three target
 * setters share one field, so only the last one set counts.
 */
package com.telmeno.core.contentsdk;

import android.app.Activity;
import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentLoadListener;
import com.telmeno.core.contentsdk.base.LogUtils2;
import com.telmeno.core.contentsdk.base.info.InfoConfig;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.model.ContentConfigPlatform;
import com.telmeno.core.contentsdk.base.module.ContentEntryModule;
import com.telmeno.core.contentsdk.base.module.ContentExitModule;
import com.telmeno.core.contentsdk.base.module.ContentHostModule;
import com.telmeno.core.contentsdk.base.module.ContentViewModule;
import com.telmeno.core.contentsdk.base.module.LoaderModule;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;
import com.telmeno.core.contentsdk.base.network.ContentNetworkController;

import unnamed.ContentAdHolder;
import unnamed.ViewOptions;

public class ContentRequest implements Response.ErrorListener, Response.Listener {

    /**
     * The runtime type of this field picks the branch in handleConfig and the callback in
     * onErrorResponse.
     */
    private Object target;

    /**
     * Set only by the video and novel paths; it stays null on the info path, which uses appContext
     * instead.
     */
    private Activity activity;
    /**
     * Application context taken from the constructor argument, so holding it does not keep a
     * passed Activity reachable.
     */
    private final Context appContext;
    /**
     * Read by load as the key of the config request; it is null when the caller's param was null.
     */
    private String contentId;

    /**
     * Built per request from the constructor's context.
     */
    private final ContentNetworkController networkController;

    public ContentRequest(Context context) {
        this.networkController = new ContentNetworkController(context);
        this.appContext = context.getApplicationContext();
    }

    /**
     * Dispatches on two keys: first the target's class, then resp.platform compared with each
     * ContentConfigPlatform name. Example: a ViewOptions target with platform equal to KS_SHOP
     * goes to ContentViewModule.showPage, the same module KS_VIDEO uses. A known target with an
     * unmatched platform is logged, reported and turned into onErrorResponse, so the caller's
     * listener still hears about it. resp must not be null, since its platform is read first.
     */
    public void handleConfig(ContentConfig resp) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = resp.platform;
        if (this.target instanceof ContentAdHolder) {
            ContentAdHolder novel = (ContentAdHolder) this.target;
            // equals is called on the enum's string, so a null platform fails every match and
            // falls to the error branch.
            if (ContentConfigPlatform.XIAOMAN.getPlatform().equals(str)) {
                LogUtils2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                // Novel content goes to ContentHostModule for XIAOMAN and to ContentExitModule for
                // CSJ_NOVEL, both with the activity stored earlier.
                ModuleRegistry.getModule(ContentHostModule.class).startScene(this.activity, novel, resp);
            } else if (ContentConfigPlatform.CSJ_NOVEL.getPlatform().equals(str)) {
                LogUtils2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                ModuleRegistry.getModule(ContentExitModule.class).startScene(this.activity, novel, resp);
            } else {
                String decode = StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{});
                LogUtils2.reportError(decode);
                // The error is raised through this object's own error handler, so the same target
                // callback receives both network and routing failures.
                onErrorResponse(new VolleyError(decode));
            }
        } else if (this.target instanceof ViewOptions) {
            // Video content is shown through ContentEntryModule for CSJ_VIDEO, or through
            // ContentViewModule for KS_VIDEO and KS_SHOP.
            ViewOptions video = (ViewOptions) this.target;
            if (ContentConfigPlatform.CSJ_VIDEO.getPlatform().equals(str)) {
                LogUtils2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                ModuleRegistry.getModule(ContentEntryModule.class).showPage(this.activity, video, resp);
            } else if (ContentConfigPlatform.KS_VIDEO.getPlatform().equals(str)) {
                LogUtils2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                ModuleRegistry.getModule(ContentViewModule.class).showPage(this.activity, video, resp);
            } else if (ContentConfigPlatform.KS_SHOP.getPlatform().equals(str)) {
                LogUtils2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                ModuleRegistry.getModule(ContentViewModule.class).showPage(this.activity, video, resp);
            } else {
                String decode2 = StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{});
                LogUtils2.reportError(decode2);
                onErrorResponse(new VolleyError(decode2));
            }
        } else if (this.target instanceof InfoConfig) {
            // Info loads pass appContext rather than the activity, which matches the info preload
            // path that never sets one.
            InfoConfig info = (InfoConfig) this.target;
            if (ContentConfigPlatform.BAIDU.getPlatform().equals(str)) {
                LogUtils2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                ModuleRegistry.getModule(LoaderModule.class).loadInfo(this.appContext, info, resp);
            } else if (ContentConfigPlatform.CSJ_INFO.getPlatform().equals(str)) {
                LogUtils2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                ModuleRegistry.getModule(ContentEntryModule.class).loadInfo(this.appContext, info, resp);
            } else {
                String decode3 = StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{});
                LogUtils2.reportError(decode3);
                onErrorResponse(new VolleyError(decode3));
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1663733997302L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Finds the callback on whichever target type is set and passes it the message. A null
     * volleyError uses the fallback text instead of getMessage. With no target or no callback, the
     * error is dropped without notice.
     */
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = volleyError == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : volleyError.getMessage();
        ContentLoadListener paramsListener = null;
        if (this.target instanceof ContentAdHolder) {
            paramsListener = ((ContentAdHolder) this.target).getCallback();
        } else if (this.target instanceof ViewOptions) {
            paramsListener = ((ViewOptions) this.target).getCallback();
        } else if (this.target instanceof InfoConfig) {
            paramsListener = ((InfoConfig) this.target).getListener();
        }
        if (paramsListener != null) {
            paramsListener.onLoadedError(str);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1663733997302L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onResponse(Object obj) {
        long currentTimeMillis = System.currentTimeMillis();
        // The cast assumes the controller delivers a ContentConfig; any other type throws
        // ClassCastException here, before handleConfig runs.
        handleConfig((ContentConfig) obj);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1663733997302L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each setter returns this for chaining, and setInfo, setVideo and setNovel all overwrite the
     * same target field.
     */
    public ContentRequest setInfo(InfoConfig param) {
        long currentTimeMillis = System.currentTimeMillis();
        this.target = param;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1663733997302L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    public ContentRequest setVideo(ViewOptions param) {
        long currentTimeMillis = System.currentTimeMillis();
        this.target = param;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1663733997302L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    public ContentRequest setNovel(ContentAdHolder param) {
        long currentTimeMillis = System.currentTimeMillis();
        this.target = param;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1663733997302L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    /**
     * May be null; the value is used only when load builds the request.
     */
    public ContentRequest setContentId(String param) {
        long currentTimeMillis = System.currentTimeMillis();
        this.contentId = param;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1663733997302L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    public ContentRequest setActivity(Activity param) {
        long currentTimeMillis = System.currentTimeMillis();
        this.activity = param;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1663733997302L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    public void load() {
        long currentTimeMillis = System.currentTimeMillis();
        // Call only after the setters. contentId is read here, while target and activity are read
        // only when a callback arrives.
        this.networkController.getContentConfig(this.contentId).setSuccessListener((Response.Listener) this).setErrorListener((Response.ErrorListener) this).sendRequest();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1663733997302L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
