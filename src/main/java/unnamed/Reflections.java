package unnamed;

/** The shared factory that makes reflection objects for bindings; plain bindings need no more. */
public final class Reflections {
    public static final Reflections factory = new Reflections();

    private Reflections() {
    }
}
