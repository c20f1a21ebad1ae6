/*
 * Lazy singleton that owns one shared network client and a main-thread Handler. initClient must
 * run before getClient or getMainHandler return anything non-null. It builds the client from a
 * cache directory, a hostname verifier, an SSL socket factory, factory-made interceptors, timeouts
 * and the caller's interceptors.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.dp.utils.CacheFileUtils;
import com.bytedance.sdk.dp.utils.InnerManager;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class NetworkClient {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed
     * NetworkClient to every thread.
     */
    private static volatile NetworkClient instance;

    private com.bytedance.sdk.dp.proguard.br.ab client;
    private Handler mainHandler;

    public static NetworkClient getInstance() {
        if (instance == null) {
            synchronized (NetworkClient.class) {
                if (instance == null) {
                    instance = new NetworkClient();
                }
            }
        }
        return instance;
    }

    public void initClient(List<com.bytedance.sdk.dp.proguard.br.z> interceptors) {
        File cacheDir = CacheFileUtils.getCacheDir(InnerManager.getContext());
        mainHandler = new Handler(Looper.getMainLooper());
        // The cache directory is paired with 20 * 1024 * 1024 = 20,971,520. Durations of 15, 25
        // and 25 seconds go to three separate calls.
        com.bytedance.sdk.dp.proguard.br.ab.a builder = new com.bytedance.sdk.dp.proguard.br.ab.a()
                .a(new com.bytedance.sdk.dp.proguard.br.g(cacheDir, 20 * 1024 * 1024))
                .a(SdkHostnameVerifier.INSTANCE)
                .a(new SdkSslSocketFactory(), SdkSslSocketFactory.TRUST_MANAGER)
                .a(15, TimeUnit.SECONDS)
                .b(NetworkInterceptorFactory.create())
                .a(InterceptorFactory.create())
                .b(25, TimeUnit.SECONDS)
                .c(25, TimeUnit.SECONDS);
        // Caller interceptors are added after the factory-made ones, and a null list throws
        // NullPointerException.
        for (com.bytedance.sdk.dp.proguard.br.z interceptor : interceptors) {
            builder.a(interceptor);
        }
        // Each initClient call builds a new client and replaces the old one.
        client = builder.a();
    }

    private NetworkClient() {
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    public com.bytedance.sdk.dp.proguard.br.ab getClient() {
        return client;
    }

    public static RequestBuilder createHelper() {
        return new RequestBuilder();
    }
}
