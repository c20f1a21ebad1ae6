/*
 * Builds an interceptor for the content SDK client that sets the User-Agent header from
 * UserAgentProvider on every request, replacing any existing value.
 */
package unnamed;

/**
 * The content SDK client's application interceptor: sends the SDK's user agent.
 */
public final class InterceptorFactory {
    private InterceptorFactory() {
    }

    public static com.bytedance.sdk.dp.proguard.br.z create() {
        return chain -> chain.proceed(chain.request().newBuilder()
                .header("User-Agent", UserAgentProvider.getUserAgent())
                .build());
    }
}
