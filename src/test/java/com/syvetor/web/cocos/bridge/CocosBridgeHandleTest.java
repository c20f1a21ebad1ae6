/*
 * Checks that the web bridge's item calls write to, read from and delete from the ActivityUtils2
 * store of the hosting activity. A bare Robolectric activity and a BaseWebView are enough to build
 * the bridge, with null as its third argument.
 */
package com.syvetor.web.cocos.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.syvetor.basis.utils.ActivityUtils2;
import com.syvetor.web.view.BaseWebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CocosBridgeHandleTest {

    @Test
    public void bridgeStoresAndAnswersItems() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseWebView webView = new BaseWebView(activity);
        CocosBridgeHandle bridge = new CocosBridgeHandle(activity, webView, null);

        // key, value and default all travel under the page's (hidden) field name, so they are one string here
        JSONObject item = new JSONObject().put("", "42");
        assertTrue(bridge.setItem(item));
        ActivityUtils2 store = ActivityUtils2.getInstance(activity);
        // Because a single field gives both the key and the value, the value is stored under "42".
        // Reading the store directly shows that setItem persisted it where ActivityUtils2 looks.
        assertEquals("42", store.getString("42", null));
        assertEquals("42", bridge.getItem(item));

        bridge.removeItem(item);
        // After removeItem the store returns the given default, null, for that key.
        assertNull(store.getString("42", null));
    }
}
