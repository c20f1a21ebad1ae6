package unnamed;

/**
 * Holds the access token the content server issued; requests send it with every call.
 */
public final class TokenManager {
    private static final TokenManager INSTANCE = new TokenManager();
    private volatile String accessToken = "";

    private TokenManager() {
    }

    public static TokenManager getInstance() {
        return INSTANCE;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken == null ? "" : accessToken;
    }
}
