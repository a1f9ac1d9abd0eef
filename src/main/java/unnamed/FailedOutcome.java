package unnamed;

/** A finished result that failed; a new outcome may replace it. */
public final class FailedOutcome extends Outcome {
    public final Throwable error;

    public FailedOutcome(Throwable error) {
        super(0);
        this.error = error;
    }

    public FailedOutcome(Throwable error, int priority) {
        super(priority);
        this.error = error;
    }
}
