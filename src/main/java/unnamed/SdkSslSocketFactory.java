/*
 * SSLSocketFactory backed by a TLS SSLContext whose only trust manager is the first
 * X509TrustManager from the default TrustManagerFactory, initialized with a null KeyStore. Every
 * cipher-suite and socket call is forwarded unchanged to that context's factory. TRUST_MANAGER is
 * public and static, so all instances share the one manager.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * TLS sockets of the content SDK's client, checked against the platform's trusted certificates
 * ({@link #TRUST_MANAGER}).
 */
public final class SdkSslSocketFactory extends SSLSocketFactory {
    /**
     * Resolved once at class initialization. If no X509 manager exists, the IllegalStateException
     * surfaces as ExceptionInInitializerError on first use of the class.
     */
    public static final X509TrustManager TRUST_MANAGER = systemTrustManager();

    private final SSLSocketFactory delegate;

    public SdkSslSocketFactory() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            // Null key managers and a null SecureRandom let the installed providers supply
            // defaults; only the trust side is set explicitly.
            context.init(null, new TrustManager[]{TRUST_MANAGER}, null);
            delegate = context.getSocketFactory();
        } catch (Exception e) {
            // Any setup failure becomes an unchecked exception, so the constructor declares no
            // checked exceptions.
            throw new IllegalStateException(e);
        }
    }

    private static X509TrustManager systemTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (Exception ignored) {
            // falls through
        }
        // Reached both when no X509 manager is found and when the factory itself failed, because
        // that exception is swallowed above.
        throw new IllegalStateException("no X509TrustManager");
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return delegate.createSocket(s, host, port, autoClose);
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return delegate.createSocket(host, port);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return delegate.createSocket(host, port, localHost, localPort);
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return delegate.createSocket(host, port);
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return delegate.createSocket(address, port, localAddress, localPort);
    }
}
