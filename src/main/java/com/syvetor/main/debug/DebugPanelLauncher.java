/*
 * Handles a second permission-gated panel, reached from DebugMenuLauncher, that shows device and
 * activation details. requestDebugPermission asks for one permission. When it is granted, it
 * chains the model from buildDeviceDebugModel and a model whose action opens the account page onto
 * an object from the application context, then calls show(). Most items pair a value with a title
 * through createDebugItem, while the three activation items read their bean only when their
 * defaultValue() runs.
 */
package com.syvetor.main.debug;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.syvetor.basis.componentprovider.core.SettingComponentProvider;
import com.syvetor.basis.componentprovider.syh.bean.AppEvent;
import com.syvetor.basis.componentprovider.syh.bean.MdidInfoBean;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.ToastUtils2;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;

import java.util.List;

import unnamed.ChannelReader2;

class DebugPanelLauncher {

    /**
     * This call returns as soon as the request starts; the outcome arrives later in onGranted or
     * onDenied.
     */
    static void requestDebugPermission(Activity mActivity) {
        PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .rationale((activity, shouldRequest) -> allowPermissionRationale(activity,shouldRequest))
                .callback(new PermissionUtils.FullCallback() {

                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        // buildDeviceDebugModel runs inside the grant callback, so none of its
                        // provider reads happen when the permission is refused.
                        com.telmeno.core.debugtools.b.a(AppContext.getContext())
                                .a(buildDeviceDebugModel(mActivity))
                                .a(DebugModel.newDebugModel(mActivity, StringDecoder.decode(new byte[]{}, new byte[]{}), () -> showAccountPage(mActivity)))
                                .show();
                    }

                    private static void showAccountPage(Activity mActivity) {
                        SettingComponentProvider.getInstance().getSyhProvider().showAccountPage(mActivity);
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                       // Unlike the other launchers, this one gives a permanently refused
                       // permission no separate handling; every denial just shows the toast.
                       ToastUtils2.show(mActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .theme(activity -> ScreenUtils.setFullScreen(activity))
                .request();
    }

    /**
     * again(true) resumes the request whenever a rationale would be shown.
     */
    private static void allowPermissionRationale(UtilsTransActivity activity,PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        shouldRequest.again(true);
    }

    /**
     * Builds the model fresh on each call. Values passed to createDebugItem are fixed at that
     * moment, while the three activation items recompute their text from the bean each time
     * defaultValue() is called.
     */
    static DebugModel buildDeviceDebugModel(Activity mActivity) {

        final DebugModelItem chnModelItem = createDebugItem(ChannelReader2.getChannel(mActivity), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The title chosen here marks whether the current server environment equals the provider's
        // default; the value itself is the current environment either way.
        final String env = SettingComponentProvider.getInstance().getSyhProvider().getServerEnv().equals(SettingComponentProvider.getInstance().getSyhProvider().getDefaultServerEnv())
                ? StringDecoder.decode(new byte[]{}, new byte[]{})
                : StringDecoder.decode(new byte[]{}, new byte[]{});

        final DebugModelItem stCmdModelItem = createDebugItem(SettingComponentProvider.getInstance().getSyhProvider().getServerEnv(), env);

        // A constant item with an empty default value, built inline rather than through
        // createDebugItem.
        final DebugModelItem temporaryControllerItem = new DebugModelItemCopyFac()
                .b(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String defaultValue() {
                        return "";
                    }
                });

        // The bean is used below without a null check, so getMdidInfo must return non-null here.
        MdidInfoBean mdidInfoBean = SettingComponentProvider.getInstance().getSyhProvider().getMdidInfo();

        final DebugModelItem oaidItem = createDebugItem(mdidInfoBean.getOaid(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        final DebugModelItem uuidItem = createDebugItem(mdidInfoBean.getCdid(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        final DebugModelItem deviceIdItem = createDebugItem(SettingComponentProvider.getInstance().getSyhProvider().getDeviceId(mActivity), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Fetched once. A null bean makes each of the three items below show a decoded placeholder
        // instead of its field.
        final AppEvent deviceActivateBean = SettingComponentProvider.getInstance().getSyhProvider().getDeviceActivateBean();

        final DebugModelItem atAtime = new DebugModelItemCopyFac()
                .b(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {

                    @Override
                    public String defaultValue() {
                        // String.valueOf converts the activation time whatever its type, so a
                        // non-string time still yields a string.
                        return deviceActivateBean == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : String.valueOf(deviceActivateBean.getActivateTime());
                    }

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });

        final DebugModelItem requestInterval = new DebugModelItemCopyFac()
                .b(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {

                    @Override
                    public String defaultValue() {
                        return deviceActivateBean == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : deviceActivateBean.getRequestInterval();
                    }

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });

        final DebugModelItem channelItem = new DebugModelItemCopyFac()
                .b(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {

                    @Override
                    public String defaultValue() {
                        return deviceActivateBean == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : deviceActivateBean.getChannel();
                    }

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });

        // The IP address is read once here, like the other values passed to createDebugItem.
        final DebugModelItem ipAddrItem = createDebugItem(SettingComponentProvider.getInstance().getSyhProvider().getIpAddress(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Items are appended in an order different from their creation, starting with the
        // environment item.
        return DebugModel.newDebugModel(mActivity, StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(stCmdModelItem)
                .appendItem(temporaryControllerItem)
                .appendItem(oaidItem)
                .appendItem(uuidItem)
                .appendItem(chnModelItem)
                .appendItem(deviceIdItem)
                .appendItem(atAtime)
                .appendItem(requestInterval)
                .appendItem(channelItem)
                .appendItem(ipAddrItem);
    }

    /**
     * Same helper as in DebugModelBuilder: the anonymous ISettingCopy returns the captured strings
     * unchanged.
     */
    private static DebugModelItem createDebugItem(String defaultValue, String showTitle) {
        return new DebugModelItemCopyFac().b(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {

            @Override
            public String defaultValue() {
                return defaultValue;
            }

            @Override
            public String showTitle() {
                return showTitle;
            }
        });
    }
}
