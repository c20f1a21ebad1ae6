/*
 * Handles push SDK callbacks: registration IDs go to PushManager, arrivals and opens are reported
 * through PushTracker, and opened notifications are routed by their extras JSON. Arrival and open
 * share state through PushManager tags keyed by message id. Arrival reports receipt and adds the
 * tag. Open reports receipt only when no tag exists, otherwise removes it, so a message already
 * reported on arrival is not reported received a second time. Open then reports the click and
 * passes the extras to startActionActivity for dispatch.
 */
package com.syvetor.vipgift.push.receiver;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.AppLauncher;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.vipgift.push.PushManager;
import com.syvetor.vipgift.push.PushTracker;
import com.syvetor.vipgift.push.bean.NotificationExtraBean;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class PushSupportReceiver extends JPushMessageReceiver {
    /**
     * Tag shared by every log line written from this receiver.
     */
    private final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 用于获取极光推送的RegistrationID
     *
     * @param context 应用上下文环境
     * @param s       RegistrationID
     */
    @Override
    public void onRegister(Context context, String s) {
        super.onRegister(context, s);
        LogUtils.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
        // Empty IDs are logged but never registered, so PushManager only sees non-empty
        // registration IDs.
        if (!TextUtils.isEmpty(s)) {
            PushManager.getInstance(context).register(s);
        }
    }

    /**
     * Multi-action button clicks get only the base handling plus a log line; nothing is routed
     * from here.
     */
    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        super.onMultiActionClicked(context, intent);
        LogUtils.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 通知到达之后进行上报，并记录消息id
     *
     * @param context             应用上下文环境
     * @param notificationMessage 消息参数体
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        PushTracker.reportReceive(notificationMessage);
        // The tag records that receipt was already reported, which onNotifyMessageOpened checks to
        // avoid a second receipt report.
        PushManager.getInstance(context).addTag(notificationMessage.msgId);

        LogUtils.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + notificationMessage.toString());
    }

    /**
     * 通过通知点击事件，走到当前环境，对应点击事件的触发逻辑
     *
     * @param context             应用上下文环境
     * @param notificationMessage 消息参数体
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        if (context != null && notificationMessage != null) {
            // Hands extras, title and content to the analytics SDK's push open tracking; this is
            // skipped when either argument is null.
            PushAutoTrackHelper.trackJPushAppOpenNotification(notificationMessage.notificationExtras, notificationMessage.notificationTitle, notificationMessage.notificationContent, null);
        }
        // A missing tag means this message's arrival was never recorded, so receipt is reported
        // before the click; an existing tag is consumed here so it does not linger in PushManager.
        if (!PushManager.getInstance(context).hasTag(notificationMessage.msgId)) {
            PushTracker.reportReceive(notificationMessage);
        } else {
            PushManager.getInstance(context).removeTag(notificationMessage.msgId);
        }
        PushTracker.reportClick(notificationMessage);
        LogUtils.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + notificationMessage.toString());

        // Routing depends only on the extras JSON, not on title or content.
        startActionActivity(notificationMessage.notificationExtras);
    }

    /**
     * Parses the extras JSON into a NotificationExtraBean holding a type and a value, then
     * dispatches on the type. A push-type value goes to the component push handler and the app is
     * launched by package name; an hms-type value is parsed as a URI and opened through ARouter.
     * Null or empty extras and malformed JSON return without any action.
     */
    private void startActionActivity(String jsonExtras) {
        LogUtils.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonExtras);
        if (TextUtils.isEmpty(jsonExtras)) {
            return;
        }
        NotificationExtraBean notificationExtraBean = new NotificationExtraBean();
        try {
            JSONObject extrasJO = new JSONObject(jsonExtras);
            // optString returns an empty string for a missing key instead of throwing, so absent
            // fields do not reach the catch block.
            notificationExtraBean.setType(extrasJO.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            notificationExtraBean.setValue(extrasJO.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // When the bean reports a null type or value, nothing is dispatched and the case is only
        // logged.
        if (notificationExtraBean.getType() == null || notificationExtraBean.getValue() == null) {
            LogUtils.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            // A type matching neither check falls through, and the notification opens nothing.
            if (notificationExtraBean.isPushType()) {
                ComponentProvider.Companion.getInstance().getPushHandler().handle(notificationExtraBean.getValue());
                // The handler receives the value first; the app is then brought up by its own
                // package name.
                AppLauncher.appLaunch(AppContext.getContext(), AppUtils.getAppPackageName());
            } else if (notificationExtraBean.isHmsType()) {
                String targetUri = notificationExtraBean.getValue();
                ARouter.getInstance().build(Uri.parse(targetUri)).navigation();
            }
        }
    }
}
