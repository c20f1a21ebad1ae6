/*
 * Base for ad trackers that build analytics actions and send them through the tracker for
 * trackerId under the fixed key "sdk.union.mimo". Each action created here first gets common
 * parameters: network type, host package name, version name and code, and the current time.
 * newAdAction adds touch coordinates and view size from a ClickInfo when one is given, then the
 * event name and an optional error string. extra is stored and exposed but not read here.
 */
package com.miui.zeus.mimo.sdk.tracker;

import android.content.Context;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.utils.analytics.AnalyticsEvent;
import com.miui.zeus.mimo.sdk.utils.android.AndroidUtils;
import com.miui.zeus.mimo.sdk.utils.network.NetworkUtils2;
import com.xiaomi.analytics.Action;
import com.xiaomi.analytics.Actions;
import com.xiaomi.analytics.AdAction;
import com.xiaomi.analytics.Analytics;
import com.xiaomi.analytics.EventAction;
import com.xiaomi.analytics.LogEvent;

/**
 * base class of methods for trackers
 */
public class BaseAdTracker {

    /**
     * Holds the application context, so a tracker never keeps an Activity alive.
     */
    protected Context context;
    protected Analytics analytics;
    protected String trackerId;
    protected String extra;

    public BaseAdTracker(Context context, String trackerId) {
        // context must be non-null. Analytics receives the original context, not the application
        // one.
        this.context = context.getApplicationContext();
        this.analytics = Analytics.getInstance(context);
        this.trackerId = trackerId;
    }

    public BaseAdTracker(Context context, String trackerId, String extra) {
        this(context, trackerId);
        this.extra = extra;
    }

    protected EventAction newEventAction(String name) {
        EventAction eventAction = Actions.newEventAction(name);
        addCommonParams(eventAction);
        return eventAction;
    }

    /**
     * An empty trackerId selects the one-argument factory. The parameter shadows the field, so the
     * field is not consulted here. analyticsEvent must be non-null because name() is called on it.
     */
    protected AdAction newAdAction(String trackerId, AnalyticsEvent analyticsEvent, ClickInfo scanResult, String error) {
        AdAction adAction;
        if (TextUtils.isEmpty(trackerId)) {
            adAction = Actions.newAdAction(analyticsEvent.name());
        } else {
            adAction = Actions.newAdAction(trackerId, analyticsEvent.name());
        }

        addCommonParams(adAction);

        // A null ClickInfo simply omits all six coordinate and size parameters.
        if (scanResult != null) {
            adAction.addParam("downX", scanResult.downX)
                    .addParam("downY", scanResult.downY)
                    .addParam("", scanResult.upX)
                    .addParam("", scanResult.upY)
                    .addParam("width", scanResult.width)
                    .addParam("height", scanResult.height);
        }

        adAction.addParam("", analyticsEvent.name());

        if (!TextUtils.isEmpty(error)) {
            adAction.addParam("", error);
        }

        return adAction;
    }

    /**
     * The tracker is looked up by the current trackerId on every send, so setTrackerId affects all
     * later sends. trackEvent differs only in passing the default id type.
     */
    public void trackAdAction(AdAction adAction) {
        analytics.getTracker(trackerId).track("sdk.union.mimo", adAction);
    }

    public void trackEvent(Action action) {
        analytics.getTracker(trackerId).track("sdk.union.mimo", action, LogEvent.IdType.TYPE_DEFAULT);
    }

    protected void addCommonParams(Action action) {
        // Values are read at the moment the action is built, so the timestamp marks build time,
        // not send time.
        String packageName = context.getPackageName();

        action.addParam("", NetworkUtils2.getNetworkType(context))
                .addParam("",  packageName)
                .addParam("", AndroidUtils.getVersionName(context))
                .addParam("", AndroidUtils.getVersionCode(context))
                .addParam("", System.currentTimeMillis());
    }

    public String getTrackerId() {
        return trackerId;
    }

    public void setTrackerId(String trackerId) {
        this.trackerId = trackerId;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
