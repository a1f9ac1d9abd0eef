package unnamed;

/** A result that was cancelled. */
public final class CancelledOutcome extends Outcome {
    public final Throwable cause;

    public CancelledOutcome(Throwable cause) {
        super(0);
        this.cause = cause;
    }
}
