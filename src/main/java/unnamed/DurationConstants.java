package unnamed;

/** Settings read when durations are first used; INIT marks that they are loaded. */
public final class DurationConstants {
    public static final int INIT = 0;

    private DurationConstants() {
    }
}
