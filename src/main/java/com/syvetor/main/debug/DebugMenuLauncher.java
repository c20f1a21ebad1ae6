/*
 * Requests one runtime permission. When it is granted, it chains two debug models onto an object
 * from the application context and calls show(): the shared information model from
 * DebugModelBuilder, and a model whose action starts DebugPanelLauncher's own permission request.
 * Denial is handled as in DebugFullMenuLauncher, with a denied-forever handler followed by a
 * toast.
 */
package com.syvetor.main.debug;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.ToastUtils2;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.model.DebugModel;

import java.util.List;

public class DebugMenuLauncher {

    public static void requestDebugMenuPermission(Activity mActivity) {
        PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .rationale((activity, shouldRequest) -> allowPermissionRationale(activity, shouldRequest))
                .callback(new PermissionUtils.FullCallback() {

                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        DebugModel debugModel = DebugModelBuilder.buildDebugModel(mActivity);
                        // The lambda runs only when this model's action fires, so the second
                        // permission request starts later, from this menu, and not now.
                        DebugModel pwdModel = DebugModel.newDebugModel(mActivity, StringDecoder.decode(new byte[]{}, new byte[]{}), () -> openDebugPanel(mActivity));
                        com.telmeno.core.debugtools.b.a(AppContext.getContext())
                                .a(debugModel)
                                .a(pwdModel)
                                .show();
                    }

                    private static void openDebugPanel(Activity mActivity) {
                        DebugPanelLauncher.requestDebugPermission(mActivity);
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // A non-empty denied-forever list triggers the extra handler before the
                        // toast; otherwise only the toast shows.
                        if (!permissionsDeniedForever.isEmpty()) {
                            AppContext.handleDeniedForever(mActivity, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                        }
                        ToastUtils2.show(mActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .theme(activity -> ScreenUtils.setFullScreen(activity))
                .request();
    }

    /**
     * Always resumes the request with again(true) instead of showing a rationale.
     */
    private static void allowPermissionRationale(UtilsTransActivity activity,PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        shouldRequest.again(true);
    }
}
