/*
 * Builds a debug menu model from three buttons and four switches, each given as an anonymous
 * callback object. The buttons send a network request (restarting the process on success), call
 * clear() on the ActivityUtils2 instance, or toast one field of the settings response. The
 * switches read and write string values through the PreferenceStore singleton, which is the only
 * state they share across calls. Every title, preference key, stored value and message comes from
 * StringDecoder.decode when it is needed, not from fields.
 */
package com.syvetor.main.debug;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.utils.ActivityUtils2;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.PreferenceStore;
import com.jakewharton.processphoenix.ProcessPhoenix;
import com.syvetor.basis.utils.ToastUtils2;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemButtonFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemSwitchFac;

import org.json.JSONObject;

import unnamed.NetworkRequester;

/**
 * Holds no fields, so each call to createDebugModel returns a new model with new item objects.
 */
public class DebugModelProvider {
    /**
     * Callback bodies run only when invoked, so building the model does no request or preference
     * access of its own; only the decode calls passed to the button constructors and to
     * newDebugModel run here.
     */
    public static DebugModel createDebugModel() {

        DebugModelItem requestAppSetting = new DebugModelItemButtonFac()
                .a(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
                    @Override
                    public void onClick(Context context) {
                        try {
                            // This toast is shown before the request is sent, so it appears even
                            // if the request later fails or never answers.
                            ToastUtils2.show(context,
                                    StringDecoder.decode(new byte[]{},
                                            new byte[]{}));
                            // Exceptions thrown inside the listener bodies reach the catch below
                            // only if requestAppInfo invokes them before returning; if they run
                            // later, they propagate from wherever they are invoked.
                            NetworkRequester.getInstance().requestAppInfo(new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject object) {
                                    ToastUtils2.show(context,
                                            StringDecoder.decode(new byte[]{},
                                                    new byte[]{}));
                                    // ProcessPhoenix restarts the app process, so code placed
                                    // after this call cannot be relied on to run.
                                    ProcessPhoenix.triggerRebirth(context);
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    // Failure only toasts; the request is not retried and the
                                    // process keeps running.
                                    ToastUtils2.show(context,
                                            StringDecoder.decode(new byte[]{},
                                                    new byte[]{}));
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        DebugModelItem clearAllStack = new DebugModelItemButtonFac()
                .a(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
                    @Override
                    public void onClick(Context context) {
                        try {
                            ToastUtils2.show(context,
                                    StringDecoder.decode(new byte[]{},
                                            new byte[]{}));
                            // Because clear() sits between the two toasts, the second toast
                            // appears only when clear() returns normally; if it throws, the catch
                            // prints the trace and the second toast is skipped.
                            ActivityUtils2.getInstance(AppContext.get()).clear();
                            ToastUtils2.show(context,
                                    StringDecoder.decode(new byte[]{},
                                            new byte[]{}));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        DebugModelItem booleanPrefSwitch = new DebugModelItemSwitchFac()
                .b(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public boolean defaultValue() {
                        // Boolean.parseBoolean yields true only for "true" in any letter case, so
                        // a null or any other string reads as off. With onChangeValue writing
                        // Boolean.toString, turning the switch on stores "true" and the next read
                        // returns true.
                        return Boolean.parseBoolean(PreferenceStore.getInstance()
                                .getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));

                    }

                    @Override
                    public void onChangeValue(Context context, boolean value) {
                        // The key written here must match the one read in defaultValue, because
                        // the switch's shown state comes only from that stored string.
                        PreferenceStore.getInstance().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), Boolean.toString(value));
                    }

                    @Override
                    public boolean canClick() {
                        return true;
                    }
                });


        DebugModelItem settingsValueButton = new DebugModelItemButtonFac()
                .a(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
                    @Override
                    public void onClick(Context context) {
                        // An exception thrown synchronously by getSettings() or request() is not
                        // caught here and leaves onClick.
                        ComponentProvider.SettingComponentProvider.getInstance().getSettings().request(new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject object) {
                                // optString returns an empty string when the key is absent, so a
                                // response without the field shows an empty toast instead of
                                // throwing.
                                String settingValue = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

                                // The context comes from AppContext.get(), not from the onClick
                                // parameter, which these callbacks do not capture.
                                ToastUtils2.show(AppContext.get(), settingValue);
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // The VolleyError's message is shown exactly as getMessage()
                                // returns it.
                                ToastUtils2.show(AppContext.get(), error.getMessage());
                            }
                        });
                    }
                });

        DebugModelItem firstToggleSwitch = new DebugModelItemSwitchFac()
                .b(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public boolean defaultValue() {
                        // TextUtils.equals treats two nulls as equal and a null against a non-null
                        // as unequal. The switch therefore reads as on only when the string
                        // getString returns equals the third decoded string.
                        return TextUtils.equals(PreferenceStore.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                                , StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onChangeValue(Context context, boolean value) {
                        // The string written when value is true must equal the one compared in
                        // defaultValue, or the switch shows off again the next time it is read;
                        // the false branch needs only a different value.
                        if (value) {
                            PreferenceStore.getInstance().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            PreferenceStore.getInstance().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public boolean canClick() {
                        return true;
                    }
                });

        DebugModelItem secondToggleSwitch = new DebugModelItemSwitchFac()
                .b(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public boolean defaultValue() {
                        // Same test as the first toggle switch: on only when the stored string
                        // equals the compared decoded string.
                        return TextUtils.equals(PreferenceStore.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                                , StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onChangeValue(Context context, boolean value) {
                        // As with the first toggle, the value written for true decides whether the
                        // switch reads back as on.
                        if (value) {
                            PreferenceStore.getInstance().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            PreferenceStore.getInstance().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public boolean canClick() {
                        return true;
                    }
                });


        DebugModelItem toggleSwitchWithTips = new DebugModelItemSwitchFac()
                .b(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{},
                                new byte[]{});
                    }

                    @Override
                    public boolean defaultValue() {
                        return TextUtils.equals(PreferenceStore.getInstance().getString(StringDecoder.decode(new byte[]{},
                                new byte[]{}), StringDecoder.decode(new byte[]{},
                                new byte[]{})), StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }

                    @Override
                    public void onChangeValue(Context context, boolean value) {

                        if (value) {
                            PreferenceStore.getInstance().putString(StringDecoder.decode(new byte[]{},
                                    new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            PreferenceStore.getInstance().putString(StringDecoder.decode(new byte[]{},
                                    new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        // The three toasts follow the write, so they show whichever branch ran;
                        // each is built against the activity that ActivityUtils.getTopActivity
                        // returns at that moment.
                        ToastUtils2.makeText(ActivityUtils.getTopActivity(), StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();
                        ToastUtils2.makeText(ActivityUtils.getTopActivity(), StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();
                        ToastUtils2.makeText(ActivityUtils.getTopActivity(), StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();
                    }

                    @Override
                    public boolean canClick() {
                        return true;
                    }
                });


        // newDebugModel takes AppContext.get() and a decoded string, and the seven items are
        // appended in the order they are declared above.
        DebugModel debugModel = DebugModel.newDebugModel(AppContext.get(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(requestAppSetting)
                .appendItem(clearAllStack)
                .appendItem(booleanPrefSwitch)
                .appendItem(settingsValueButton)
                .appendItem(firstToggleSwitch)
                .appendItem(secondToggleSwitch)
                .appendItem(toggleSwitchWithTips)
        ;

        return debugModel;
    }
}
