/*
 * Sends statistics events to a server as JSON POST requests. record and flush forward to a
 * StatScheduler that is given this instance when it is built. upload builds its request through
 * createRequestBuilder, whose response callback passes each JSON response back to that scheduler
 * through enqueue. Subclasses supply only the target address, through getUrlPath.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.syvetor.vipgift.StringDecoder;

import com.telmeno.core.base.net.BaseNetHandler;

import org.json.JSONObject;

abstract class BaseNetRequest extends BaseNetHandler implements StatRecorder, StatUploader {
    private final StatScheduler dispatcher = new StatScheduler(this);


    protected BaseNetRequest(Context context) {
        super(context);
    }

    @Override
    protected final String getFunName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void upload(JSONObject jsonObject) {
        // Starting from createRequestBuilder means the builder already carries the response
        // callback that enqueues responses into the scheduler, in addition to the listeners set
        // below.
        createRequestBuilder()
                .setUrl(getUrlPath())
                .setParams(jsonObject)
                // 1 = POST
                .setMethod(1)
                .setSuccessListener(new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        // The cast assumes the response is a JSONObject; any other type would
                        // throw ClassCastException.
                        logSuccess((JSONObject) response);
                    }

                    public void logSuccess(JSONObject response) {
                        AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                    }

                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failure is only logged, with the error message appended; nothing is
                        // retried here.
                        AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
                    }
                })

                .build()
                .send();
    }

    @Override
    public void flush() {
        dispatcher.flush();
    }

    @Override
    public final void record(String event, JSONObject properties) {
        dispatcher.record(event, properties);
    }

    /**
     * Every builder made here sends its parsed response to dispatcher.enqueue, so any request a
     * subclass builds from it feeds its responses back to the scheduler.
     */
    protected final JsonNetRequest.Builder createRequestBuilder() {
        return new JsonNetRequest.Builder(mContext)
                .setResponseCallback(new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        logSuccess((JSONObject) response);
                    }

                    public void logSuccess(JSONObject response) {
                        dispatcher.enqueue(response);
                    }
                });
    }

    /**
     * Returns the address that upload posts to; it is read again on each upload.
     */
    protected abstract String getUrlPath();
}
