package unnamed;

/** A position that no offset moves. */
public final class FixedPosition implements Position {
    public final long value;

    public FixedPosition(long value) {
        this.value = value;
    }

    @Override
    public long value() {
        return value;
    }
}
