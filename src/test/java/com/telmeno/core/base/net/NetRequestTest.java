package com.telmeno.core.base.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.VolleyError;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetRequestTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void urlsJoinWithSingleSlashesAndGetParamsBecomeQueries() throws Exception {
        assertEquals("https://h/fun/path", CommonParams.buildUrl("https://h/", "/fun", "path"));
        assertEquals("https://h/fun/path", CommonParams.buildUrl("https://h", "fun/", "/path"));
        assertEquals("https://h/path", CommonParams.buildUrl("https://h", "", "path"));

        JSONObject params = new JSONObject().put("id", 7).put("name", "a b");
        BaseRequest get = NetRequest.requestBuilder(context).url("https://h/list").json(params)
                .method(Request.Method.GET).build();
        assertEquals("https://h/list?id=7&name=a%20b", get.buildUrl(true));
        assertEquals("https://h/list", get.buildUrl(false));
        BaseRequest post = NetRequest.requestBuilder(context).url("https://h/list").json(params)
                .method(Request.Method.POST).build();
        assertEquals("https://h/list", post.buildUrl(true));
        assertEquals(params, post.getBodyJson());
    }

    @Test
    public void requestTypeOneMergesCommonParamsIntoTheBody() throws Exception {
        BaseRequest request = JsonNetRequest.builder(context).url("https://h/x")
                .json(new JSONObject().put("productId", "mine")).requestType(1).build();
        JSONObject body = request.getBodyJson();
        assertEquals("mine", body.getString("productId"));
        assertEquals("android", body.getString("platform"));
    }

    @Test
    public void requestWithoutServerEndsInErrorListener() {
        AtomicReference<Object> success = new AtomicReference<>();
        AtomicReference<VolleyError> failure = new AtomicReference<>();
        // nothing listens on port 1 of the loopback address
        NetRequest request = (NetRequest) NetRequest.requestBuilder(context)
                .url("http://127.0.0.1:1/api/report")
                .json(new JSONObject())
                .method(Request.Method.POST)
                .success(success::set)
                .fail(failure::set)
                .build();
        request.request();
        long deadline = System.currentTimeMillis() + 20000;
        while (failure.get() == null && success.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertNull(success.get());
        assertNotNull(failure.get());
        assertTrue(failure.get() instanceof NoConnectionError);
    }

    @Test
    public void serverErrorKeepsItsCodeAndMessage() {
        StarbabaServerError error = new StarbabaServerError();
        error.setErrorCode(-11110002);
        error.setMessage("busy");
        assertEquals(-11110002, error.getErrorCode());
        assertEquals("busy", error.getMessage());
        assertTrue(error instanceof VolleyError);
    }
}
