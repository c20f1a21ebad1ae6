/*
 * Asks for one runtime permission through PermissionUtils. Once it is granted, it gathers debug
 * models from several builders and factories in this package, chains them onto an object obtained
 * from the application context and calls show(). The rationale hook always asks again, and the
 * request screen is made full screen. On denial a toast appears, preceded by a denied-forever
 * handler when any permission was permanently refused.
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

public class DebugFullMenuLauncher {

    /**
     * Returns at once; the result arrives later in onGranted or onDenied.
     */
    public static void requestFullDebugMenuPermission(Activity mActivity) {
        PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .rationale((activity, shouldRequest) -> allowPermissionRationale(activity, shouldRequest))
                .callback(new PermissionUtils.FullCallback() {

                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        // All five models are built from the activity before the chain below runs,
                        // so an exception from any builder stops the menu from showing.
                        DebugModel debugModel = DebugModelBuilder.buildDebugModel(mActivity);
                        DebugModel serverDebugModel = new DebugCreateRoute().getDebugModel(mActivity);
                        DebugModel psModel = new DebugMenuFactory().createDebugModel(mActivity);
                        DebugModel accountSetPsModel = new DebugAccountSettingsFactory().createDebugModel(mActivity);
                        DebugModel channelDebug = DebugMenu.createDebugModel(mActivity);
                        // Models are passed in chain order, which differs from the build order
                        // above: a fresh model holding only the channel item comes first and the
                        // provider's model comes last.
                        com.telmeno.core.debugtools.b.a(AppContext.getContext())
                                .a(DebugModel.newDebugModel(AppContext.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        .appendItem(DebugMenu.buildChannelItem(mActivity)))
                                .a(accountSetPsModel)
                                .a(debugModel)
                                .a(serverDebugModel)
                                .a(psModel)
                                .a(channelDebug)
                        .a(DebugModelProvider.createDebugModel()).show();
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // Only permanently refused permissions trigger the extra handler; a plain
                        // denial just gets the toast.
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
     * Calling again(true) resumes the request whenever a rationale would be shown, so no
     * explanation step is offered.
     */
    private static void allowPermissionRationale(UtilsTransActivity activity,PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        shouldRequest.again(true);
    }

}
