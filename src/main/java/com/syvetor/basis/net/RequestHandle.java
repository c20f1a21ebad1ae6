/*
 * Wraps a queued Volley request so callers can cancel it without holding the request itself;
 * toFuture only forwards to of and returns the same kind of handle.
 */
package com.syvetor.basis.net;

import com.android.volley.Request;

/**
 * 已加入队列的请求，可用于取消
 */
public final class RequestHandle {

    private final Request<?> request;

    private RequestHandle(Request<?> request) {
        this.request = request;
    }

    public static RequestHandle of(Request<?> request) {
        return new RequestHandle(request);
    }

    public static RequestHandle toFuture(Request<?> request) {
        return of(request);
    }

    public void cancel() {
        request.cancel();
    }
}
