// Stand-in for Umeng Share (com.umeng.socialize), not served by any registry. Sign-in is not rebuilt here: asking a
// platform for the user's info fails through the listener; removing the (never stored) grant completes.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Collections;

public class UMShareAPI {
    public static final int ACTION_GET_PROFILE = 2;
    public static final int ACTION_DELETE = 1;

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        // Always fails here, unlike Umeng, which runs the platform's sign-in and returns the
        // user's info.
        listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException("no " + platform + " sign-in service"));
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        // Completes at once with no data.
        listener.onComplete(platform, ACTION_DELETE, Collections.<String, String>emptyMap());
    }
}
