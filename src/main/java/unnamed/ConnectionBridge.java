/*
 * Declares abstract operations on types from another package, including header objects, an
 * SSLSocket with a fallback flag, and pool, address and call objects. They are reached through one
 * static instance, so other code can call them without knowing the implementing class.
 */
package unnamed;

import java.net.Socket;

import javax.net.ssl.SSLSocket;

public abstract class ConnectionBridge {
    /**
     * Starts null and is public and mutable, so it must be assigned before any method is called
     * through it.
     */
    public static ConnectionBridge instance;

    public abstract void addHeaderPair(com.bytedance.sdk.dp.proguard.br.y.a headers, String name, String value);

    public abstract void addHeader(com.bytedance.sdk.dp.proguard.br.y.a headers, String line);

    public abstract void upgradeTls(com.bytedance.sdk.dp.proguard.br.o tlsConfiguration, SSLSocket sslSocket,
            boolean isFallback);

    public abstract Socket openSocket(com.bytedance.sdk.dp.proguard.br.n pool,
            com.bytedance.sdk.dp.proguard.br.a address, com.bytedance.sdk.dp.proguard.bu.g streamAllocation);

    public abstract com.bytedance.sdk.dp.proguard.bu.c obtainConnection(com.bytedance.sdk.dp.proguard.br.n pool,
            com.bytedance.sdk.dp.proguard.br.a address, com.bytedance.sdk.dp.proguard.bu.g streamAllocation,
            com.bytedance.sdk.dp.proguard.br.e call);

    public abstract boolean isHealthy(com.bytedance.sdk.dp.proguard.br.n pool,
            com.bytedance.sdk.dp.proguard.bu.c connection);

    public abstract com.bytedance.sdk.dp.proguard.bu.d getRouteState(com.bytedance.sdk.dp.proguard.br.n pool);

    public abstract void markIdle(com.bytedance.sdk.dp.proguard.br.n pool,
            com.bytedance.sdk.dp.proguard.bu.c connection);

    public abstract boolean matchesAddress(com.bytedance.sdk.dp.proguard.br.a address,
            com.bytedance.sdk.dp.proguard.br.a other);

    public abstract int resolveIndex(com.bytedance.sdk.dp.proguard.br.c.a intermediate);
}
