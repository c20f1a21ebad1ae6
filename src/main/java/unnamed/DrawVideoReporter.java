/*
 * Reports show and hide for the draw_video key through one helper, and uses InnerManager's context
 * when given null.
 */
package unnamed;

import android.content.Context;

import com.bytedance.sdk.dp.utils.InnerManager;

public final class DrawVideoReporter {
    public static void reportDrawVideoShow(Context context) {
        Context safeContext = (context == null) ? InnerManager.getContext() : context;
        // Show calls a with the key cast to Object, while hide calls b.
        com.bytedance.sdk.dp.proguard.bp.t.a(safeContext).a((Object) "draw_video");
    }

    public static void reportDrawVideoHide(Context context) {
        Context safeContext = (context == null) ? InnerManager.getContext() : context;
        com.bytedance.sdk.dp.proguard.bp.t.a(safeContext).b("draw_video");
    }
}
