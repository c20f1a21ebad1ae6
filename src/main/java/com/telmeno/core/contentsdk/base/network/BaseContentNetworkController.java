/*
 * Base for content network controllers that ties each controller to the lifecycle of the activity
 * behind its context, so it detaches itself when that activity is destroyed. The constructor
 * registers the instance as a lifecycle observer, onStateChanged calls destroy on ON_DESTROY, and
 * destroy unregisters it. Subclasses get a builder from getContentClient and pass each built
 * request with its response converter to request.
 */
package com.telmeno.core.contentsdk.base.network;

import android.app.Activity;
import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.contentsdk.base.Converter;
import com.telmeno.core.contentsdk.base.RequestBuilder;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

import unnamed.ActivityUtil;

public abstract class BaseContentNetworkController extends BaseNetController implements LifecycleEventObserver {
    /**
     * Non-null only while this instance is registered as an observer; it stays null when the
     * context does not resolve to a ComponentActivity, and destroy clears it again.
     */
    private Lifecycle lifecycle;
    public BaseContentNetworkController(Context context) {
        super(context);
        Activity activity = ActivityUtil.getActivity(context);
        // Any other activity, or none, means no lifecycle hookup, so cleanup then depends on an
        // explicit destroy call.
        if (activity instanceof ComponentActivity) {
            lifecycle = ((ComponentActivity) activity).getLifecycle();
            lifecycle.addObserver(this);
        }
    }

    public RequestBuilder getContentClient() {
        long currentTimeMillis = java.lang.System.currentTimeMillis();
        // Calls RequestBuilder.create with the context held by the superclass on each call, so
        // every request starts from its own builder call.
        RequestBuilder create = RequestBuilder.create(mContext);
        long currentTimeMillis2 = java.lang.System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1663733999734L) {
            java.lang.System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return create;
    }

    public void destroy() {
        long currentTimeMillis = java.lang.System.currentTimeMillis();
        // The null check plus clearing the field makes a second call a no-op, which matters
        // because both ON_DESTROY and callers may invoke destroy.
        if (lifecycle != null) {
            lifecycle.removeObserver(this);
            lifecycle = null;
        }
        long currentTimeMillis2 = java.lang.System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1663733999734L) {
            java.lang.System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        long currentTimeMillis = java.lang.System.currentTimeMillis();
        if (event == Lifecycle.Event.ON_DESTROY) {
            destroy();
        }
        long currentTimeMillis2 = java.lang.System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1663733999734L) {
            java.lang.System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public <T> void request(ContentRequest<T> request, Converter<T, JSONObject> parser) {
        long currentTimeMillis = java.lang.System.currentTimeMillis();
        // Only attaches the converter to the request; nothing here sends it.
        request.setParser(parser);
        long currentTimeMillis2 = java.lang.System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1663733999734L) {
            java.lang.System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
