/*
 * Exercises the request helpers in NetUtils under Robolectric. One test watches the Volley queue
 * while UploadManager posts a signed upload, then checks the URL, headers and body of the request
 * it built. The other tests check the request body in its plain and compressed forms, and check
 * URL joining and signing directly. AppContext is initialised before each test because the tests
 * take their context from it.
 */
package com.syvetor.basis.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.util.Base64;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.vipgift.AppConstants;

import org.json.JSONObject;
import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.Inflater;

import unnamed.UploadManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetUtilsTest {

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
    }


    @Test
    public void signedUploadGoesToApiHostAndEndsInErrorListenerWithoutServer() throws Exception {
        RequestQueue queue = NetUtils.getRequestQueue(AppContext.getContext());
        List<Request<?>> added = new ArrayList<>();
        // Records each request as it is queued, so the test can inspect the request UploadManager
        // built even though nothing answers it.
        RequestQueue.RequestEventListener listener = (request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                added.add(request);
            }
        };
        queue.addRequestEventListener(listener);
        AtomicReference<VolleyError> error = new AtomicReference<>();
        AtomicBoolean success = new AtomicBoolean();
        try {
            // No server answers, so the loop below waits up to 20 seconds for either listener to
            // fire. Each round idles the main looper because Volley delivers responses and errors
            // on the main thread.
            UploadManager.getInstance().postWithRetry(new JSONObject().put("value", 1),
                    response -> success.set(true), error::set);
            long end = System.currentTimeMillis() + 20000;
            while (error.get() == null && !success.get() && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
        } finally {
            // Removed in finally so the listener stops recording once this test ends, whether or
            // not the wait succeeded.
            queue.removeRequestEventListener(listener);
        }

        // One post must put exactly one request on the queue.
        assertEquals(1, added.size());
        ApiJsonRequest request = (ApiJsonRequest) added.get(0);
        Uri url = Uri.parse(request.getUrl());
        assertTrue(request.getUrl().startsWith(AppConstants.API_URL));
        assertNotNull(url.getQueryParameter(NetUtils.KEY_TIMESTAMP));
        // The URL carries a timestamp and a signature of exactly 32 characters.
        assertEquals(32, url.getQueryParameter(NetUtils.KEY_SIGN).length());
        assertEquals(Request.Method.POST, request.getMethod());
        assertEquals("1", request.getHeaders().get(ApiJsonRequest.HEADER_SIGNED));
        JSONObject body = new JSONObject(new String(request.getBody(), StandardCharsets.UTF_8));
        // The body's own sign field must equal a fresh signature of the parsed body, and that body
        // already includes the sign field. The check therefore relies on sign giving the same
        // value with and without that field.
        assertEquals(NetUtils.sign(body, DebugUtils.getSignKey()), body.getString(NetUtils.KEY_SIGN));
        assertEquals(NetUtils.getDeviceId(AppContext.getContext()), body.getString("deviceId"));

        assertFalse(success.get());
        assertNotNull("no server: the error listener is called", error.get());
    }

    @Test
    public void requestBodyIsPlainInDebugAndCompressedOtherwise() throws Exception {
        JSONObject params = new JSONObject().put("city", "101010100").put("days", 15);

        // With the debug flag set, the data field holds the parameters unchanged as a nested JSON
        // object.
        JSONObject debugBody = NetUtils.buildRequestBody(params, true);
        assertEquals(params.toString(), debugBody.getJSONObject(NetUtils.KEY_DATA).toString());

        JSONObject releaseBody = NetUtils.buildRequestBody(params, false);
        // Without the debug flag, data is a Base64 string, decoded here without line wrapping. It
        // holds the JSON text compressed with deflate. A default Inflater expects a zlib header,
        // so the compressed form must carry one.
        byte[] packed = Base64.decode(releaseBody.getString(NetUtils.KEY_DATA), Base64.NO_WRAP);
        Inflater inflater = new Inflater();
        inflater.setInput(packed);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[256];
        // inflate returns how many bytes it wrote into the 256-byte buffer, and just that many are
        // copied out each round until the stream reports it has finished.
        while (!inflater.finished()) {
            out.write(buffer, 0, inflater.inflate(buffer));
        }
        assertEquals(params.toString(), out.toString("UTF-8"));
    }

    @Test
    public void urlPartsJoinWithOneSlashAndSignDependsOnValuesNotOrder() throws Exception {
        assertEquals("https://h.example/svc/path", NetUtils.buildUrl("https://h.example/", "/path", "svc", false));
        assertEquals("https://h.example/path", NetUtils.buildUrl("https://h.example", "path", "", false));
        // An empty host falls back to AppConstants.API_URL, and an empty path adds nothing after
        // the service.
        assertEquals(AppConstants.API_URL + "svc", NetUtils.buildUrl("", "", "svc", false));

        JSONObject a = new JSONObject().put("a", 1).put("b", "x");
        JSONObject b = new JSONObject().put("b", "x").put("a", 1);
        // a and b hold the same pairs inserted in opposite order, so equal signatures show that
        // key order does not matter. Changing the key or one value does change the signature.
        assertEquals(NetUtils.sign(a, "k"), NetUtils.sign(b, "k"));
        assertNotEquals(NetUtils.sign(a, "k"), NetUtils.sign(a, "other"));
        assertNotEquals(NetUtils.sign(a, "k"), NetUtils.sign(new JSONObject().put("a", 2).put("b", "x"), "k"));
    }
}
