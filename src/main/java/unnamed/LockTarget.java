package unnamed;

/** Object whose monitor guards an update; scheduling waits until no one holds it. */
public final class LockTarget {
    public final Object value;

    public LockTarget(Object value) {
        this.value = value;
    }
}
