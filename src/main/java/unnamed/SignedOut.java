package unnamed;

/**
 * Sign-in state event: a status code (4 = signed out) with the account and error, if any.
 */
public final class SignedOut {
    public final int status;
    public final Object account;
    public final Throwable error;

    public SignedOut(int status, Object account, Throwable error) {
        this.status = status;
        this.account = account;
        this.error = error;
    }
}
