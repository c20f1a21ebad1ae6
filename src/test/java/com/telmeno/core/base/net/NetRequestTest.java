/*
 * Checks how request URLs and bodies are built. It covers CommonParams.buildUrl joining a base and
 * path pieces, and a built BaseRequest placing its JSON parameters in the query for GET and in the
 * body for POST. It also checks that JsonNetRequest with requestType 1 adds common fields to the
 * body while keeping the caller's own.
 */
package com.telmeno.core.base.net;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.android.volley.Request;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetRequestTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void urlsJoinWithSingleSlashesAndGetParamsBecomeQueries() throws Exception {
        // Each pair of neighbouring pieces is joined by exactly one slash, whether both sides, one
        // side or neither has it. An empty middle piece adds no slash, as the third case shows.
        assertEquals("https://h/fun/path", CommonParams.buildUrl("https://h/", "/fun", "path"));
        assertEquals("https://h/fun/path", CommonParams.buildUrl("https://h", "fun/", "/path"));
        assertEquals("https://h/path", CommonParams.buildUrl("https://h", "", "path"));

        JSONObject params = new JSONObject().put("id", 7).put("name", "a b");
        BaseRequest get = NetRequest.requestBuilder(context).url("https://h/list").json(params)
                .method(Request.Method.GET).build();
        // With true, the JSON fields become a query in insertion order, id then name, and the
        // space in "a b" is encoded as %20, not +. With false, the bare URL comes back.
        assertEquals("https://h/list?id=7&name=a%20b", get.buildUrl(true));
        assertEquals("https://h/list", get.buildUrl(false));
        BaseRequest post = NetRequest.requestBuilder(context).url("https://h/list").json(params)
                .method(Request.Method.POST).build();
        // For POST the flag adds nothing to the URL. org.json's JSONObject does not override
        // equals, so the next assertion passes only if getBodyJson returns the very object given
        // to json(...).
        assertEquals("https://h/list", post.buildUrl(true));
        assertEquals(params, post.getBodyJson());
    }

    @Test
    public void requestTypeOneMergesCommonParamsIntoTheBody() throws Exception {
        BaseRequest request = JsonNetRequest.builder(context).url("https://h/x")
                .json(new JSONObject().put("productId", "mine")).requestType(1).build();
        JSONObject body = request.getBodyJson();
        // The caller's productId is kept over any common value, and platform is one of the fields
        // the merge adds.
        assertEquals("mine", body.getString("productId"));
        assertEquals("android", body.getString("platform"));
    }
}
