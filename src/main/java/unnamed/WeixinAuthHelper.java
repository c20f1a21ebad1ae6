/*
 * Wraps the UMeng share SDK for Weixin. authorize asks for platform info and copies entries of the
 * returned map into a new WeixinAuthInfo, while revokeAuth deletes the stored authorisation. Both
 * map the SDK's listener callbacks onto ActionListener: completion becomes onSuccess, error
 * becomes onError with a message string, cancel becomes onClose, and start is ignored. Every
 * callback checks the listener for null, so a null listener turns the call into fire-and-forget.
 */
package unnamed;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import com.syvetor.vipgift.StringDecoder;

import java.util.Map;

public class WeixinAuthHelper {

    public static void authorize(Activity activity, final ActionListener<WeixinAuthInfo> listener) {
        // The same Activity is passed to the SDK call, which reports back through the anonymous
        // listener.
        UMShareAPI umShareApi = UMShareAPI.get(activity);
        umShareApi.getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // Each field is read from the data map by its own key. A key absent from the map
                // leaves that field null instead of failing.
                if (listener != null) {
                    WeixinAuthInfo weixinAuthInfo = new WeixinAuthInfo();
                    weixinAuthInfo.openId = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    weixinAuthInfo.accessToken = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    weixinAuthInfo.unionId = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    weixinAuthInfo.refreshToken = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    weixinAuthInfo.expiresIn = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    weixinAuthInfo.scope = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    weixinAuthInfo.nickname = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    weixinAuthInfo.avatarUrl = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    weixinAuthInfo.gender = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    weixinAuthInfo.province = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    weixinAuthInfo.city = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    listener.onSuccess(weixinAuthInfo);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                if (listener != null) {
                    // The message joins decoded text, the numeric action code, more decoded text
                    // and the throwable's message. An empty string is used when no throwable is
                    // given.
                    listener.onError(StringDecoder.decode(new byte[]{}, new byte[]{}) + action + StringDecoder.decode(new byte[]{}, new byte[]{}) + (t != null ? t.getMessage() : ""));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                // A user cancel is reported as onClose, not as an error.
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
    }

    /**
     * Removes the Weixin authorisation that the SDK holds. Completion brings no account data, so
     * the listener's onSuccess is passed null.
     */
    public static void revokeAuth(Activity activity, final ActionListener<WeixinAuthInfo> listener) {
        UMShareAPI umShareApi = UMShareAPI.get(activity);
        umShareApi.deleteOauth(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                if (listener != null) {
                    // The cast only selects the generic onSuccess parameter type, and callers must
                    // accept a null payload.
                    listener.onSuccess((WeixinAuthInfo) null);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                if (listener != null) {
                    // Unlike authorize, the error text here carries no action code or throwable
                    // message.
                    listener.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
    }
}
