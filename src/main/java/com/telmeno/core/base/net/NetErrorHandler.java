/*
 * Shows a short toast for a failed request. Lost connections and timeouts share one message, a
 * server error with text shows that text, and anything else a generic message.
 */
package com.telmeno.core.base.net;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.telmeno.core.R;

/**
 * 把请求错误提示给用户
 */
public final class NetErrorHandler {

    private NetErrorHandler() {
    }

    public static void handleError(Context context, VolleyError error) {
        // Nothing is shown without a context.
        if (context == null) {
            return;
        }
        String message;
        if (error instanceof NoConnectionError || error instanceof TimeoutError) {
            message = context.getString(R.string.core_net_error_no_connection);
        } else if (error instanceof StarbabaServerError && !TextUtils.isEmpty(error.getMessage())) {
            message = error.getMessage();
        } else {
            message = context.getString(R.string.core_net_error_other);
        }
        // The application context keeps the toast from holding an activity; Toast needs a thread
        // with a Looper.
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
