/*
 * Reports show and hide for the home_page key, replacing a null context with InnerManager's before
 * calling a or b on the helper.
 */
package unnamed;

import android.content.Context;

import com.bytedance.sdk.dp.utils.InnerManager;

public class HomePageReporter {
    public static void reportHomePageShow(Context context) {
        if (context == null) {
            context = InnerManager.getContext();
        }
        com.bytedance.sdk.dp.proguard.bp.t.a(context).a((Object) "home_page");
    }

    public static void reportHomePageHide(Context context) {
        if (context == null) {
            context = InnerManager.getContext();
        }
        // Hide passes the key as a String to b, while show casts it to Object for a.
        com.bytedance.sdk.dp.proguard.bp.t.a(context).b("home_page");
    }
}
