package unnamed;

/** A listener that does nothing when run; stands in where a listener is required but none is wanted. */
public final class NoOpListener implements Runnable {
    public static final NoOpListener INSTANCE = new NoOpListener();

    private NoOpListener() {
    }

    @Override
    public final void run() {
    }
}
