package unnamed;

/** Guards the process-wide flag registry; lock is held while flags are read or registered. */
public final class FlagRegistry {
    public static final Object lock = new Object();

    private FlagRegistry() {
    }
}
