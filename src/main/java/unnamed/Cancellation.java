package unnamed;

/** The value a future holds once it was cancelled, and whether running work was interrupted. */
public final class Cancellation {
    public final boolean mayInterrupt;
    public final Throwable cause;

    public Cancellation(boolean mayInterrupt, Throwable cause) {
        this.mayInterrupt = mayInterrupt;
        this.cause = cause;
    }
}
