package unnamed;

/** Runs work for a source on its own thread or loop; the returned subscription cancels it. */
public interface EventSource {
    Disposable schedule(Runnable task);
}
