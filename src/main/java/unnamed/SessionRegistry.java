package unnamed;

/** Counts the sessions that are active; read and changed under LOCK. */
public final class SessionRegistry {
    public static final Object LOCK = new Object();
    public static int activeCount;

    private SessionRegistry() {
    }
}
