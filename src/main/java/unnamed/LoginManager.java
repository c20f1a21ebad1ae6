/*
 * Single entry point for third-party logins, held as a holder-class singleton. The Weixin and
 * Alipay methods first resolve a Context to an Activity, falling back to the top of the
 * ActivityStack, and return silently if neither exists. Login then checks that the client is
 * available, reporting an error if not, and hands the Activity to WeixinAuthHelper or
 * AlipayAuthHelper, which report to the caller's listener. The scene-based login wraps loginWeixin
 * and turns errors and cancels into LoginCallback.onFail.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.componentprovider.account.alipay.AlipayLoginCallback;
import com.syvetor.basis.componentprovider.account.other.LoginCallback;
import com.syvetor.basis.utils.ActivityStack;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.vipgift.StringDecoder;

public class LoginManager implements AlipayLoginProvider, LoginCallbackProvider, WeixinLoginProvider {

    /**
     * The holder class is loaded only on the first getInstance call, and JVM class initialisation
     * makes the creation thread-safe without locking.
     */
    private static class SingletonHolder {
        private static final LoginManager INSTANCE = new LoginManager();
    }

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public void loginWeixin(Context context, ActionListener<WeixinAuthInfo> listener) {
        // A null context ends the call without notifying the listener, so the caller gets no
        // callback in that case.
        if (context == null) {
            return;
        }
        Activity activity = ActivityUtils.getActivityByContext(context);
        // The context may be an application or wrapped context with no Activity behind it, so the
        // topmost tracked Activity is used instead.
        if (activity == null) {
            activity = ActivityStack.getInstance().getTopActivity();
            if (activity == null) {
                return;
            }
        }
        // A missing client gets an immediate error before any authorisation starts.
        if (!AppContext.isWeixinAvailable(activity)) {
            listener.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        WeixinAuthHelper.authorize(activity, listener);
    }

    @Override
    public void logoutWeixin(Context context, ActionListener<WeixinAuthInfo> listener) {
        if (context == null) {
            return;
        }
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityStack.getInstance().getTopActivity();
            if (activity == null) {
                return;
            }
        }
        // Revocation goes ahead without the availability check that login performs.
        WeixinAuthHelper.revokeAuth(activity, listener);
    }

    @Override
    public void login(Context context, AlipayLoginCallback callback) {
        if (context == null) {
            return;
        }
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityStack.getInstance().getTopActivity();
            if (activity == null) {
                return;
            }
        }
        // Unlike the Weixin check, this availability check takes no Activity.
        if (!AppContext.isAlipayAvailable()) {
            callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        AlipayAuthHelper.authorize(activity, callback);
    }

    @Override
    public void logout(Context context, AlipayLoginCallback callback) {
    }

    @Override
    public void login(String fromScene, Context context, LoginCallback loginCallback) {
        // When Weixin is unavailable this returns before onStart, so the LoginCallback hears
        // nothing at all.
        if (!AppContext.isWeixinAvailable(context)) {
            return;
        }
        if (loginCallback != null) {
            loginCallback.onStart(LoginCallback.LOGIN_STYLE.WEIXIN);
        }
        // loginWeixin repeats the availability check. On success only the base listener method
        // runs, while errors and cancels both end in onFail.
        loginWeixin(context, new AbstractActionListener<WeixinAuthInfo>() {

            @Override
            public void onSuccess(WeixinAuthInfo data) {
                super.onSuccess(data);
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                if (loginCallback != null) {
                    loginCallback.onFail();
                }
            }

            @Override
            public void onClose() {
                super.onClose();
                if (loginCallback != null) {
                    loginCallback.onFail();
                }
            }
        });
    }
}
