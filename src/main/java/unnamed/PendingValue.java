package unnamed;

/** A value a suspended call holds on to until it resumes. */
public final class PendingValue {
    public Object value;

    public PendingValue(Object value) {
        this.value = value;
    }
}
