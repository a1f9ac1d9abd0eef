package unnamed;

/**
 * Stored installation entry: registration status (4 = registered), the auth token and its
 * lifetime in seconds from createdAt (seconds since the epoch).
 */
public final class Token {
    public final int status;
    public final String authToken;
    public final long expiresIn;
    public final long createdAt;

    public Token(int status, String authToken, long expiresIn, long createdAt) {
        this.status = status;
        this.authToken = authToken;
        this.expiresIn = expiresIn;
        this.createdAt = createdAt;
    }

    public final boolean isRegistered() {
        return status == 4;
    }
}
