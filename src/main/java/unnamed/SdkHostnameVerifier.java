/*
 * Stateless singleton that forwards every check to whichever default HttpsURLConnection verifier
 * is set at call time, so changing that default changes this verifier's answers.
 */
package unnamed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Host name check of the content SDK's client: the platform's default check.
 */
public final class SdkHostnameVerifier implements HostnameVerifier {
    public static final SdkHostnameVerifier INSTANCE = new SdkHostnameVerifier();

    private SdkHostnameVerifier() {
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
