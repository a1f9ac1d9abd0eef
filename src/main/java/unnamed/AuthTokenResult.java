package unnamed;

/** An installation auth token and when it stops being valid. */
public final class AuthTokenResult {
    public final String token;
    public final long expiresInSecs;

    public AuthTokenResult(String token, long expiresInSecs) {
        this.token = token;
        this.expiresInSecs = expiresInSecs;
    }
}
