package unnamed;

/** Work done off the main thread before its result is shown. */
public interface BackgroundJob {
    void doWork();
}
