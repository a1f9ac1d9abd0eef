package unnamed;

/** The state before any value was read: any other state outranks it. */
public final class PendingOutcome extends Outcome {
    public static final PendingOutcome INSTANCE = new PendingOutcome();

    private PendingOutcome() {
        super(-1);
    }
}
