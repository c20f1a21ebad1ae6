/*
 * Eager singleton created at class load, so getInstance needs no locking. The token is a final
 * field with no setter and never changes.
 */
package unnamed;

/**
 * The access token requests send with every call; nothing here obtains one, so it stays empty.
 */
public final class TokenManager {
    private static final TokenManager INSTANCE = new TokenManager();
    private final String accessToken = "";

    private TokenManager() {
    }

    public static TokenManager getInstance() {
        return INSTANCE;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
