package unnamed;

/** Checks that a service was set up before use. */
public final class Guards {
    private Guards() {
    }

    public static void checkInitialized(Object service) {
        if (service == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
