/*
 * Builds a debug menu item with a text field. The entered path or URI is trimmed, parsed and sent
 * to ARouter, which opens the page it points to. The menu item reports whether navigation started.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.R;
import com.syvetor.basis.utils.ToastUtils2;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;

/**
 * 调试菜单：输入一个路由地址（路径或 URI）并打开对应页面
 */
public class DebugCreateRoute {

    public DebugModel getDebugModel(Activity activity) {
        // The first argument to the edit item is an empty string; the other three are the labels
        // for the item, the dialog and the open button.
        DebugModelItem routeItem = new DebugModelItemEditFac().b(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(
                "", activity.getString(R.string.services_debug_route_item), activity.getString(R.string.services_debug_route_dialog),
                activity.getString(R.string.services_debug_route_open)) {
            @Override
            public boolean onChangeValue(Context context, String value) {
                // Empty input is refused and nothing happens.
                if (TextUtils.isEmpty(value)) {
                    return false;
                }
                try {
                    // Navigation uses the activity captured when the model was built, not the
                    // Context passed to this callback.
                    ARouter.getInstance().build(Uri.parse(value.trim())).navigation(activity);
                    return true;
                } catch (Exception e) {
                    // The exception message appears as a toast so that a bad route can be seen on
                    // the device; the method then returns false.
                    ToastUtils2.show(context, e.getMessage());
                    return false;
                }
            }
        });
        // The returned model holds only this single route item, under the route title.
        return DebugModel.newDebugModel(activity, activity.getString(R.string.services_debug_route_title))
                .appendItem(routeItem);
    }
}
