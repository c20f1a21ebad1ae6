/*
 * Builds a debug-tools page of four items for testing ad loading and for opening other screens.
 * Two items load an ad through the setting component's ad service and show it once loaded: one
 * uses a fixed position id, the other a position id typed into an edit item. One item opens the ad
 * service's page, and one starts an activity whose Intent comes from a class looked up by
 * reflection. The fixed-id and page items keep using the Activity passed to createDebugModel,
 * while the others use the Context handed to each callback.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.syh.AdListener;
import com.syvetor.basis.componentprovider.syh.AdLoader;
import com.syvetor.basis.componentprovider.syh.bean.AdRequestBuilder;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.ToastUtils2;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemButtonFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;

import java.lang.reflect.Method;

public class DebugAccountSettingsFactory {
    /**
     * Each call builds new items and a new DebugModel; nothing is cached between calls.
     */
    public DebugModel createDebugModel(Activity activity) {

        DebugModelItem buttonSetting0 = new DebugModelItemButtonFac()
                .a(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {

                    @Override
                    public void onClick(Context currentContext) {
                        // The request and show() both use the Activity given to createDebugModel,
                        // not currentContext.
                        AdRequestBuilder requestBuilder = new AdRequestBuilder();
                        requestBuilder.setActivity(activity);
                        requestBuilder.setPositionId(StringDecoder.decode(new byte[]{}, new byte[]{}));

                        AdLoader adLoader = ComponentProvider.SettingComponentProvider.getInstance().getAdService().createAdLoader(requestBuilder);

                        // The listener is set before load() so that the onLoaded callback reaches
                        // it; show() runs only after a successful load.
                        adLoader.setListener(new AdListener() {
                            @Override
                            public void onLoaded() {
                                super.onLoaded();
                                adLoader.show(activity);
                            }
                        });

                        adLoader.load();
                    }
                });


        DebugModelItem editSetting = DebugModelItemEditFac.a(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})) {

                    @Override
                    public String defaultValue() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public boolean onChangeValue(Context currentContext, String text) {
                        // Empty or null input shows a toast and returns false without building a
                        // loader.
                        if (TextUtils.isEmpty(text)) {
                            ToastUtils2.makeText(AppContext.get(), StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();
                            return false;
                        }

                        // The Activity is resolved from the click-time Context, so this item shows
                        // the ad on whichever Activity the setting was edited from.
                        Activity currentActivity = ActivityUtils.getActivityByContext(currentContext);

                        AdRequestBuilder requestBuilder = new AdRequestBuilder();
                        requestBuilder.setActivity(currentActivity);
                        requestBuilder.setPositionId(text);
                        AdLoader adLoader = ComponentProvider.SettingComponentProvider.getInstance().getAdService().createAdLoader(requestBuilder);

                        ToastUtils2.makeText(currentActivity, StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();

                        adLoader.setListener(new AdListener() {
                            @Override
                            public void onLoaded() {
                                super.onLoaded();
                                ToastUtils2.makeText(currentActivity, StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();
                                adLoader.show(currentActivity);
                            }

                            // A failure only shows the error message in a toast through the
                            // application context; nothing is retried.
                            @Override
                            public void onFailed(String errMsg) {
                                super.onFailed(errMsg);
                                ToastUtils2.makeText(AppContext.get(), errMsg, 0).show();
                            }
                        });

                        adLoader.load();
                        // True is returned right after load() is called, whatever the later
                        // callback outcome.
                        return true;
                    }

                });

        DebugModelItem profit = new DebugModelItemButtonFac()
                .a(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {

                    @Override
                    public void onClick(Context currentContext) {
                        // This uses the Activity captured at build time, not currentContext.
                        ComponentProvider.SettingComponentProvider.getInstance().getAdService().openPage(activity);
                    }
                });

        DebugModelItem buttonSetting = new DebugModelItemButtonFac()
                .a(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
                    @Override
                    public void onClick(Context currentContext) {
                        try {
                            // 通过反射获取目标页面的 Intent 并启动
                            Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));

                            // The looked-up method must be public, take a single Context and
                            // return an Intent.
                            Method method = clazz.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[]{Context.class});

                            // Passing clazz as the receiver works only for a static method,
                            // because reflection ignores the receiver of static calls; for an
                            // instance method, invoke throws.
                            Intent intent = (Intent) method.invoke(clazz, new Object[]{currentContext});
                            currentContext.startActivity(intent);
                        } catch (Exception e) {
                            // A missing class or method, a failed cast or a failed start is
                            // printed and swallowed, so the click does nothing visible.
                            e.printStackTrace();
                        }
                    }
                });


        // Items are appended in this order: the edit item, the fixed-id ad button, the reflection
        // button, then the page button.
        DebugModel debugModel = DebugModel.newDebugModel(AppContext.get(),
                StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(editSetting)
                .appendItem(buttonSetting0)
                .appendItem(buttonSetting)
                .appendItem(profit);

        return debugModel;
    }
}
