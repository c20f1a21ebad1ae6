/*
 * Forwards OkHttp call lifecycle events into TimingRegistry's per-key trackers, using the request
 * URL string as the key. createFactory gives OkHttp a factory that builds a fresh listener for
 * every call, and callStart stores that call's URL in the instance so each later event can reuse
 * it. Every override first runs the base EventListener behaviour, then calls the TimingRegistry
 * method for the matching phase; connectFailed, connectionAcquired and connectionReleased stop
 * after the base call. Timing lands only for URLs that were passed to TimingRegistry.register
 * beforehand, because the registry ignores keys it does not hold.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import com.syvetor.vipgift.StringDecoder;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

// Collects network metrics for each network call, keyed by the request URL

public class MetricsEventListener extends EventListener {
    /**
     * Written by callStart and read by every later event, so it stays null until callStart has
     * run. One instance serves one call, so the field never mixes URLs of different calls, though
     * two calls to the same URL still feed the same registry tracker.
     */
    private String url;

    /**
     * The returned factory is what an OkHttp client is configured with; it is the only way
     * instances get created here, one per call.
     */
    public static Factory createFactory() {
        long startTime = System.currentTimeMillis();

        final Factory factory = new Factory() {
            @Override
            public EventListener create(final Call call) {
                final long startTime = System.currentTimeMillis();
                // A new listener per call rather than a shared one, because the url field holds
                // state for exactly one call.
                final MetricsEventListener instance = new MetricsEventListener();

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1663733998447L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return instance;
            }
        };

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998447L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return factory;
    }

    @Override
    public void callStart(final Call call) {
        long startTime = System.currentTimeMillis();

        super.callStart(call);
        url = call.request().url().toString();
        // OkHttp reports callStart before any other event of a call, so url is set before the
        // phase methods below read it.
        TimingRegistry.callStart(url);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998447L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        long startTime = System.currentTimeMillis();

        super.dnsStart(call,  domainName);
        // The domain name argument is not used; the mark goes to the tracker keyed by the stored
        // URL. A call that reuses a pooled connection gets no DNS or connect events, leaving those
        // phases unmarked in its tracker.
        TimingRegistry.dnsStart(url);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998447L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        long startTime = System.currentTimeMillis();

        super.dnsEnd(call, domainName, inetAddressList);
        TimingRegistry.dnsEnd(url);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998447L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        long startTime = System.currentTimeMillis();

        super.connectStart(call, inetSocketAddress, proxy);
        // OkHttp can try several routes within one call, and each attempt reaches this method
        // again, so the B start is marked once per attempt.
        TimingRegistry.connectStart(url);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998447L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void secureConnectStart(Call call) {
        long startTime = System.currentTimeMillis();

        super.secureConnectStart(call);
        // TLS setup happens inside a connect attempt, so these C marks fall between the B marks
        // set by connectStart and connectEnd.
        TimingRegistry.secureConnectStart(url);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998447L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        long startTime = System.currentTimeMillis();

        super.secureConnectEnd(call, handshake);
        TimingRegistry.secureConnectEnd(url);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998447L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        long startTime = System.currentTimeMillis();

        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        TimingRegistry.connectEnd(url);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998447L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioException) {
        long startTime = System.currentTimeMillis();

        // No registry call here: a failed attempt leaves the B start from connectStart without an
        // end mark from this method.
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioException);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998447L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        long startTime = System.currentTimeMillis();

        // Acquiring or releasing a pooled connection is not timed; only the base behaviour runs.
        super.connectionAcquired(call, connection);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998447L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        long startTime = System.currentTimeMillis();

        super.connectionReleased(call, connection);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998447L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestHeadersStart(Call call) {
        long startTime = System.currentTimeMillis();

        super.requestHeadersStart(call);
        // Request header writing is tracked as phase D, closed by requestHeadersEnd below.
        TimingRegistry.requestHeadersStart(url);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998447L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        long startTime = System.currentTimeMillis();

        super.requestHeadersEnd(call, request);
        TimingRegistry.requestHeadersEnd(url);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998447L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestBodyStart(Call call) {
        long startTime = System.currentTimeMillis();

        super.requestBodyStart(call);
        // OkHttp reports a request body only when the request has one, so for a plain GET phase E
        // stays unmarked.
        TimingRegistry.requestBodyStart(url);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998447L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestBodyEnd(Call call, long bytesWritten) {
        long startTime = System.currentTimeMillis();

        super.requestBodyEnd(call, bytesWritten);
        TimingRegistry.requestBodyEnd(url);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998447L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void responseHeadersStart(Call call) {
        long startTime = System.currentTimeMillis();

        super.responseHeadersStart(call);
        // Response header reading is phase F, closed by responseHeadersEnd below.
        TimingRegistry.responseHeadersStart(url);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998447L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        long startTime = System.currentTimeMillis();

        super.responseHeadersEnd(call, response);
        TimingRegistry.responseHeadersEnd(url);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998447L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void responseBodyStart(Call call) {
        long startTime = System.currentTimeMillis();

        super.responseBodyStart(call);
        // Response body reading is phase G, closed by responseBodyEnd below.
        TimingRegistry.responseBodyStart(url);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998447L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void responseBodyEnd(Call call, long bytesRead) {
        long startTime = System.currentTimeMillis();

        super.responseBodyEnd(call, bytesRead);
        TimingRegistry.responseBodyEnd(url);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998447L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void callEnd(Call call) {
        long startTime = System.currentTimeMillis();

        super.callEnd(call);
        // A call ends with either callEnd or callFailed, never both, so its tracker gets either
        // markEnd or markLast.
        TimingRegistry.callEnd(url);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998447L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void callFailed(Call call, IOException ioException) {
        long startTime = System.currentTimeMillis();

        super.callFailed(call, ioException);
        // The failure path marks markLast instead of markEnd; phases open at the moment of failure
        // keep their start marks without an end.
        TimingRegistry.callFailed(url);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998447L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
