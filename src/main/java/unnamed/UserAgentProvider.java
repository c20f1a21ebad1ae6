/*
 * Builds and caches a user-agent string. It uses WebView's default agent when it can, and the
 * http.agent system property otherwise. It then appends the app tag and an SDK marker and escapes
 * every character outside printable ASCII.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.bytedance.sdk.dp.utils.InnerManager;

public class UserAgentProvider {

    private static String userAgent;

    public static String getUserAgent() {
        // Cached in a static field; only a null or empty value causes a rebuild.
        if (TextUtils.isEmpty(userAgent)) {
            // WebSettings.getDefaultUserAgent is available from API 17 onward.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                try {
                    userAgent = WebSettings.getDefaultUserAgent(InnerManager.getContext());
                } catch (Throwable ex) {

                }
            }

            if (TextUtils.isEmpty(userAgent)) {
                try {
                    userAgent = System.getProperty("http.agent");
                } catch (Throwable ex) {
                    userAgent = "unknow";
                }
            }

            userAgent = userAgent + " " + AppInfo.getUserAgentTag() + " dpsdk/3.6.0.0";

            try {
                StringBuilder sb = new StringBuilder();
                for (int i = 0, length = userAgent.length(); i < length; i++) {
                    char c = userAgent.charAt(i);
                    if (c <= '\u001f' || c >= '\u007f') {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
                }
                userAgent = sb.toString();
            } catch (Throwable ex) {

            }
        }
        return userAgent == null ? AppInfo.getUserAgentTag() : userAgent;
    }
}
