/*
 * Lazily creates the single Volley queue shared by the whole process on first use, with a disk
 * cache under the app's cache directory and HttpURLConnection through HurlStack. Every BaseRequest
 * send goes through it.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * 网络请求队列：整个进程共用一个 Volley 队列（HttpURLConnection 连接）
 */
public final class NetworkHelper {

    private static final String CACHE_DIR = "volley";

    /**
     * volatile, so a thread that sees it non-null also sees a fully started queue.
     */
    private static volatile RequestQueue requestQueue;

    private NetworkHelper() {
    }

    public static RequestQueue getRequestQueue(Context context) {
        // Double-checked locking: only the first caller creates the queue; later callers return it
        // without locking.
        if (requestQueue == null) {
            synchronized (NetworkHelper.class) {
                if (requestQueue == null) {
                    // Only the first caller's context is used; later contexts are ignored. The
                    // context must be non-null here.
                    Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                    File cacheDir = new File(appContext.getCacheDir(), CACHE_DIR);
                    RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), new BasicNetwork(new HurlStack()));
                    // Started before being published, so no caller receives a queue that is not
                    // yet dispatching.
                    queue.start();
                    requestQueue = queue;
                }
            }
        }
        return requestQueue;
    }
}
