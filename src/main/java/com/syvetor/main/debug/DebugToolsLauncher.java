/*
 * Offers two debug entry points: an instance method that asks for a permission through
 * PermissionUtils and, once it is granted, shows a debug panel holding the channel item that
 * DebugMenu builds for the stored activity, and a static lookup that turns the current network
 * environment into a label. The grant and denial callbacks both use the activity passed to the
 * constructor.
 */
package com.syvetor.main.debug;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.syvetor.basis.net.NetUtils;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.ToastUtils2;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.b;
import com.telmeno.core.debugtools.model.DebugModel;

import java.util.List;

import unnamed.AppConfig;

public class DebugToolsLauncher {
    private Activity activity;

    public DebugToolsLauncher(Activity activity) {
        this.activity = activity;
    }

    public void requestDebugPermission() {
        // The rationale hook always asks again, and the theme hook makes the permission helper's
        // own activity full-screen before the request is shown.
        PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{})).rationale((activity, shouldRequest) -> applyRationale(activity, shouldRequest)).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                b.a(AppContext.getContext()).a(DebugModel.newDebugModel(AppContext.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{})).appendItem(DebugMenu.buildChannelItem(activity)))
                        .show();
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {

                // Only permissions denied for good get the guide, because the system dialog will
                // not appear again for them; the toast below is shown on every denial.
                if (!permissionsDeniedForever.isEmpty()) {
                    AppContext.showPermissionGuide(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                }
                ToastUtils2.show(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }).theme(activity -> ScreenUtils.setFullScreen(activity)).request();
    }

    /**
     * Passing true to again means the request is repeated after each rationale, and no explanation
     * is shown first.
     */
    private static void applyRationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        shouldRequest.again(true);
    }

    public static String resolveEnvironment() {
        String result = NetUtils.getEnvironment(true);
        // The checks run in order and the first match wins; a null or unmatched environment falls
        // through to the empty string, since equals called on the constant returns false for null.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(result)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (AppConfig.ENV_TEST.equals(result)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(result)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(result)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return "";
    }
}
