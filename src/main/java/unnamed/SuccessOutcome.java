package unnamed;

/** A finished result that succeeded, with its value; it outranks a pending or failed state. */
public final class SuccessOutcome extends Outcome {
    public final Object value;

    public SuccessOutcome(Object value) {
        super(1);
        this.value = value;
    }
}
