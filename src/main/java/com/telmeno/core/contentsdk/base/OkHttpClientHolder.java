/*
 * Lazily builds one process-wide OkHttpClient with 15-second write, read and connect timeouts and
 * a LoggingInterceptor installed, and getClient returns that shared instance.
 */
package com.telmeno.core.contentsdk.base;

import java.util.concurrent.TimeUnit;

import com.syvetor.vipgift.StringDecoder;

import okhttp3.OkHttpClient;

public final class OkHttpClientHolder {
    private static OkHttpClient client;

    public static OkHttpClient getClient() {
        long startTime = System.currentTimeMillis();

        try {
            // Checked again inside the lock so that threads racing on first use do not each build
            // a client.
            if (client == null) {
                synchronized (OkHttpClientHolder.class) {
                    if (client == null) {
                        client = new OkHttpClient.Builder()
                                .writeTimeout(15000L, TimeUnit.MILLISECONDS)
                                .readTimeout(15000L, TimeUnit.MILLISECONDS)
                                .connectTimeout(15000L, TimeUnit.MILLISECONDS)
                                .addInterceptor(new LoggingInterceptor())
                                .build();
                    }
                }
            }

            return client;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            // The elapsed time is printed only when it exceeds the fixed threshold.
            if (elapsed > 1663733999741L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
