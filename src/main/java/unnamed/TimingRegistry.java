/*
 * Holds one TimeTracker per key in a static map and routes each network phase event to that
 * tracker's matching mark method. register must run first for a key: it builds the tracker, seeds
 * its fixed time from a token found in the key and stores it, and lookup returns the tracker later
 * for reading. Each event method is a map lookup followed by one mark call, and does nothing when
 * the key was never registered. Phases map to tracker letters: DNS A, connect B, secure connect C,
 * request headers D, request body E, response headers F, response body G, with markStart, markEnd
 * and markLast for call start, end and failure.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

// Keeps track of the network timing metrics, one tracker per key

public class TimingRegistry {
        /**
         * Static, so every listener and caller shares it. It is private and written only by
         * register, so entries are added and never removed; the map grows by one entry per
         * distinct key.
         */
        private static Map<String, TimeTracker> records = new HashMap<>();

        /**
         * Registering a key that is already present replaces the earlier tracker, and any marks it
         * held, with a fresh one.
         */
        public static void register(final String key) {
                long startTime = System.currentTimeMillis();
                final TimeTracker timeTracker = new TimeTracker();
                long num = 0L;
                // The delimiter characters come from the decoded string; with returnDelims false,
                // only the text between delimiters becomes tokens. A null key throws here, so null
                // never becomes a map key.
                final StringTokenizer stringTokenizer = new StringTokenizer(key, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                // The first token with the expected prefix carries the fixed time; falls back to 0
                while (stringTokenizer.hasMoreTokens()) {
                        String nextToken = stringTokenizer.nextToken();
                        // Only the first token starting with the prefix is considered; the scan
                        // ends at it whether or not parsing succeeds.
                        if (nextToken != null && nextToken.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                try {
                                        // replace strips every occurrence of the decoded text from
                                        // the token, not only the leading one, and the remainder
                                        // must parse as a decimal long. If the remainder is
                                        // "1500", num becomes 1500; if it is "15a", parseLong
                                        // throws and num stays 0.
                                        num = Long.parseLong(nextToken.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                                        break;
                                }
                                catch (final Exception ex2) {}
                                // Reached only after a failed parse; breaking here means a later
                                // token with the same prefix is never tried.
                                break;
                        }
                }
                // The fixed time is set before the tracker is stored, so any tracker returned by
                // lookup already carries it, 0 when no token parsed.
                timeTracker.setFixedTime(num);
                TimingRegistry.records.put(key, timeTracker);
                // Elapsed-time check against a fixed threshold that is never reached in practice
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1663733998447L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
        }

        /**
         * Returns null for a key that was never registered; callers must check before using the
         * tracker.
         */
        public static TimeTracker lookup(final String s) {
                final long currentTimeMillis = System.currentTimeMillis();
                final TimeTracker timeTracker = TimingRegistry.records.get(s);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1663733998447L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return timeTracker;
        }

        public static void callStart(final String key) {
                long startTime = System.currentTimeMillis();
                final TimeTracker timeTracker = TimingRegistry.records.get(key);
                // This null check turns events for unregistered keys into no-ops, which is how
                // calls to untracked URLs are dropped.
                if (timeTracker != null) {
                        timeTracker.markStart();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1663733998447L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
        }

        public static void dnsStart(final String s) {
                final long currentTimeMillis = System.currentTimeMillis();
                final TimeTracker timeTracker = TimingRegistry.records.get(s);
                if (timeTracker != null) {
                        // DNS start is phase A; dnsEnd below closes it with markEndA.
                        timeTracker.markStartA();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1663733998447L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
        }

        public static void dnsEnd(final String s) {
                final long currentTimeMillis = System.currentTimeMillis();
                final TimeTracker timeTracker = TimingRegistry.records.get(s);
                if (timeTracker != null) {
                        timeTracker.markEndA();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1663733998447L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
        }

        public static void connectStart(final String s) {
                final long currentTimeMillis = System.currentTimeMillis();
                final TimeTracker timeTracker = TimingRegistry.records.get(s);
                if (timeTracker != null) {
                        // Connect start is phase B; it can be marked more than once per call when
                        // OkHttp retries another route.
                        timeTracker.markStartB();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1663733998447L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
        }

        public static void secureConnectStart(final String s) {
                final long currentTimeMillis = System.currentTimeMillis();
                final TimeTracker timeTracker = TimingRegistry.records.get(s);
                if (timeTracker != null) {
                        // Secure connect is phase C, opened inside the B span.
                        timeTracker.markStartC();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1663733998447L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
        }

        public static void secureConnectEnd(final String s) {
                final long currentTimeMillis = System.currentTimeMillis();
                final TimeTracker timeTracker = TimingRegistry.records.get(s);
                if (timeTracker != null) {
                        // Closes C; in normal order this runs before connectEnd closes B.
                        timeTracker.markEndC();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1663733998447L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
        }

        public static void connectEnd(final String s) {
                final long currentTimeMillis = System.currentTimeMillis();
                final TimeTracker timeTracker = TimingRegistry.records.get(s);
                if (timeTracker != null) {
                        // Closes B, which was opened before the secure phase, so B's span covers
                        // C's.
                        timeTracker.markEndB();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1663733998447L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
        }

        public static void requestHeadersStart(final String s) {
                final long currentTimeMillis = System.currentTimeMillis();
                final TimeTracker timeTracker = TimingRegistry.records.get(s);
                if (timeTracker != null) {
                        // Request headers start is phase D.
                        timeTracker.markStartD();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1663733998447L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
        }

        public static void requestHeadersEnd(final String s) {
                final long currentTimeMillis = System.currentTimeMillis();
                final TimeTracker timeTracker = TimingRegistry.records.get(s);
                if (timeTracker != null) {
                        // Closes D once the headers have been written.
                        timeTracker.markEndD();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1663733998447L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
        }

        public static void requestBodyStart(final String s) {
                final long currentTimeMillis = System.currentTimeMillis();
                final TimeTracker timeTracker = TimingRegistry.records.get(s);
                if (timeTracker != null) {
                        // Request body start is phase E; calls without a body never reach it.
                        timeTracker.markStartE();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1663733998447L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
        }

        public static void requestBodyEnd(final String s) {
                final long currentTimeMillis = System.currentTimeMillis();
                final TimeTracker timeTracker = TimingRegistry.records.get(s);
                if (timeTracker != null) {
                        // Closes E after the body has been written.
                        timeTracker.markEndE();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1663733998447L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
        }

        public static void responseHeadersStart(final String s) {
                final long currentTimeMillis = System.currentTimeMillis();
                final TimeTracker timeTracker = TimingRegistry.records.get(s);
                if (timeTracker != null) {
                        // Response headers start is phase F.
                        timeTracker.markStartF();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1663733998447L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
        }

        public static void responseHeadersEnd(final String s) {
                final long currentTimeMillis = System.currentTimeMillis();
                final TimeTracker timeTracker = TimingRegistry.records.get(s);
                if (timeTracker != null) {
                        // Closes F once the headers have been read.
                        timeTracker.markEndF();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1663733998447L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
        }

        public static void responseBodyStart(final String s) {
                final long currentTimeMillis = System.currentTimeMillis();
                final TimeTracker timeTracker = TimingRegistry.records.get(s);
                if (timeTracker != null) {
                        // Response body start is phase G.
                        timeTracker.markStartG();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1663733998447L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
        }

        public static void responseBodyEnd(final String s) {
                final long currentTimeMillis = System.currentTimeMillis();
                final TimeTracker timeTracker = TimingRegistry.records.get(s);
                if (timeTracker != null) {
                        // Closes G after the body has been read.
                        timeTracker.markEndG();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1663733998447L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
        }

        public static void callEnd(final String s) {
                final long currentTimeMillis = System.currentTimeMillis();
                final TimeTracker timeTracker = TimingRegistry.records.get(s);
                if (timeTracker != null) {
                        // Ends a successful call; callFailed takes the other path for failures.
                        timeTracker.markEnd();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1663733998447L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
        }

        public static void callFailed(final String s) {
                final long currentTimeMillis = System.currentTimeMillis();
                final TimeTracker timeTracker = TimingRegistry.records.get(s);
                if (timeTracker != null) {
                        // Failed calls get markLast instead of markEnd.
                        timeTracker.markLast();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1663733998447L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
        }

}
