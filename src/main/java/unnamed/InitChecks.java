package unnamed;

/** Checks that a component was created before it is used. */
public final class InitChecks {
    private InitChecks() {
    }

    public static void check(Object component) {
        if (component == null) {
            throw new IllegalStateException("Upload Component not created");
        }
    }
}
