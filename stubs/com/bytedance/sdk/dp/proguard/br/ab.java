// Stand-in for a Pangle content SDK (DP) internal: proguard.br.ab, the SDK's repackaged HTTP client
// and its builder (short method names as the SDK has them); it builds and runs a served okhttp3 client.
package com.bytedance.sdk.dp.proguard.br;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public class ab {
    private final okhttp3.OkHttpClient client;

    ab(okhttp3.OkHttpClient client) {
        this.client = client;
    }

    public okhttp3.Call newCall(okhttp3.Request request) {
        return client.newCall(request);
    }

    public static class a {
        private final okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();

        /** Response cache. */
        public a a(g cache) {
            builder.cache(cache.cache);
            return this;
        }

        public a a(HostnameVerifier verifier) {
            builder.hostnameVerifier(verifier);
            return this;
        }

        public a a(SSLSocketFactory factory, X509TrustManager trustManager) {
            builder.sslSocketFactory(factory, trustManager);
            return this;
        }

        /** Connect timeout. */
        public a a(long timeout, TimeUnit unit) {
            builder.connectTimeout(timeout, unit);
            return this;
        }

        /** Read timeout. */
        public a b(long timeout, TimeUnit unit) {
            builder.readTimeout(timeout, unit);
            return this;
        }

        /** Write timeout. */
        public a c(long timeout, TimeUnit unit) {
            builder.writeTimeout(timeout, unit);
            return this;
        }

        /** Application interceptor. */
        public a a(z interceptor) {
            builder.addInterceptor(interceptor);
            return this;
        }

        /** Network interceptor. */
        public a b(z interceptor) {
            builder.addNetworkInterceptor(interceptor);
            return this;
        }

        public ab a() {
            return new ab(builder.build());
        }
    }
}
