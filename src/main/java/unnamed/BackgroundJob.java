package unnamed;

/** Work done off the main thread before its result is shown. */
public interface BackgroundJob {
    void doWork();

    /** Shows the result on the main thread once doWork has finished. */
    default void onDone() {
    }
}
