/*
 * Sends one form-encoded POST through the content SDK's shared client and reports on the main
 * thread: onStart first, then onSuccess or onError, then always onFinish. enqueue builds the
 * request from params and headers, creating the client with no extra interceptors if none exists
 * yet. cancel stops the network call and suppresses onSuccess and onError, while onFinish still
 * runs.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One content SDK request in flight: a form POST of the builder's params to its url on the SDK's
 * client ({@link NetworkClient}). The callback hears about it on the main thread.
 */
public class NetCall {
    private final String url;
    private final Map<String, String> headers;
    private final Map<String, String> params;
    /**
     * Every callback is posted to this main-looper handler, so callbacks run on the UI thread in
     * the order they were posted.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile Call call;
    /**
     * Checked on the main thread when a result runs, so a cancel made before then hides the
     * result.
     */
    private volatile boolean canceled;

    NetCall(String url, Map<String, String> headers, Map<String, String> params) {
        this.url = url;
        this.headers = headers;
        this.params = params;
    }

    public String getUrl() {
        return url;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void cancel() {
        canceled = true;
        Call c = call;
        if (c != null) {
            c.cancel();
        }
    }

    void enqueue(final NetworkCallback<String> callback) {
        // Posted rather than called directly, so onStart is queued ahead of any result posted
        // later on the same handler.
        post(() -> callback.onStart(this));
        Request request;
        com.bytedance.sdk.dp.proguard.br.ab client;
        try {
            FormBody.Builder body = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // A null value is sent as an empty string, e.g. {a=null} gives the body a=.
                body.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
            Request.Builder builder = new Request.Builder().url(url).post(body.build());
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.header(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
            request = builder.build();
            client = NetworkClient.getInstance().getClient();
            // Creates the shared client on first use when nothing else has set it up.
            if (client == null) {
                NetworkClient.getInstance().initClient(Collections.<com.bytedance.sdk.dp.proguard.br.z>emptyList());
                client = NetworkClient.getInstance().getClient();
            }
        } catch (Exception e) {
            // no usable address or no SDK context yet
            fail(callback, -1, e.getMessage(), e);
            return;
        }
        // Stored so that cancel, called from any thread, can reach the running call.
        call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                fail(callback, -1, e.getMessage(), e);
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                ResponseBody body = response.body();
                final String text;
                try {
                    // Read on the OkHttp callback thread; a read failure is reported as code -1.
                    text = body == null ? null : body.string();
                } catch (IOException e) {
                    fail(callback, -1, e.getMessage(), e);
                    return;
                }
                final int code = response.code();
                // A non-2xx response, e.g. 404, becomes onError with that code and the status
                // message; the body text is dropped.
                if (!response.isSuccessful()) {
                    fail(callback, code, response.message(), null);
                    return;
                }
                // text may be null when the response had no body.
                post(() -> {
                    if (!canceled) {
                        callback.onSuccess(NetCall.this, new NetResponse<>(code, text));
                    }
                    callback.onFinish(NetCall.this);
                });
            }
        });
    }

    private void fail(final NetworkCallback<String> callback, final int code, final String message, final Throwable th) {
        // onFinish runs even after cancel, so callers can always release their state there.
        post(() -> {
            if (!canceled) {
                callback.onError(NetCall.this, code, message, th);
            }
            callback.onFinish(NetCall.this);
        });
    }

    private void post(Runnable action) {
        mainHandler.post(action);
    }
}
