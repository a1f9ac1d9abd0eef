package unnamed;

/** A position moved by shift from base. */
public final class ShiftedPosition implements Position {
    public final long shift;
    public final Position base;

    public ShiftedPosition(long shift, Position base) {
        this.shift = shift;
        this.base = base;
    }

    @Override
    public long value() {
        return base.value() + shift;
    }
}
