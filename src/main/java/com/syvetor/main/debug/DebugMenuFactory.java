/*
 * Builds a debug-tools page of four buttons. Two buttons navigate through ARouter to paths built
 * by StringDecoder and attach string extras, and one of them also passes an int extra of 0.
 * Another starts the setting component's action service with the Activity given to
 * createDebugModel and reports success, error or close with a short toast.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.utils.AppContext;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemButtonFac;

import com.syvetor.vipgift.StringDecoder;
import unnamed.AbstractActionListener;
import unnamed.ActionResult;

public class DebugMenuFactory {
    /**
     * Each call builds fresh items and a new DebugModel, and the Activity argument is captured by
     * the action button's listener.
     */
    public DebugModel createDebugModel(Activity activity) {

        DebugModelItem buttonMore = new DebugModelItemButtonFac()
                .a(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
                    @Override
                    public void onClick(Context currentContext) {
                        // navigation() is called without a Context, so the choice of launch
                        // context is left to ARouter.
                        ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .navigation();
                    }
                });

        DebugModelItem buttonSetting = new DebugModelItemButtonFac()
                .a(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {

                    @Override
                    public void onClick(Context currentContext) {
                        // The action runs against the Activity captured at build time, and every
                        // toast uses that Activity too, not currentContext.
                        ComponentProvider.SettingComponentProvider.getInstance().getActionService().start(activity, new AbstractActionListener<ActionResult>() {
                            @Override
                            public void onSuccess(ActionResult data) {
                                super.onSuccess(data);
                                Toast.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onError(String data) {
                                // The error string passed in is not shown; the toast uses a fixed
                                // message.
                                super.onError(data);
                                Toast.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onClose() {
                                super.onClose();
                                Toast.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });

        DebugModelItem buttonSetting2 = new DebugModelItemButtonFac()
                .a(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {

                    @Override
                    public void onClick(Context currentContext) {

                    }
                });


        DebugModelItem detailListButton = new DebugModelItemButtonFac()
                .a(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
                    @Override
                    public void onClick(Context currentContext) {
                        Postcard postcard = ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // The route is built through a Postcard variable here, but the effect
                        // matches the chained form of the first button: extras are set, then
                        // navigation() is called.
                        postcard.withString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0)
                                .navigation();
                    }
                });
        // Buttons are appended in declaration order, and the page title comes from StringDecoder.
        DebugModel debugModel = DebugModel.newDebugModel(AppContext.get(), StringDecoder.decode(new byte[]{}, new byte[]{})).appendItem(buttonMore)
                .appendItem(buttonSetting)
                .appendItem(buttonSetting2)
                .appendItem(detailListButton);
        return debugModel;
    }
}
