package unnamed;

/**
 * Work run by DispatchHolder.startBackgroundTask: clearResults (onPrepare) on the calling thread,
 * doInBackground on a worker thread, then onComplete on the main thread.
 */
public interface BackgroundTask {
    default void clearResults() {
        onPrepare();
    }

    default void onPrepare() {
    }

    default void doInBackground() {
        loadData();
    }

    default void onComplete() {
        showScreen();
    }

    /** The background work under its other name (DispatchHolder's kinds). */
    default void loadData() {
    }

    /** The main-thread step under its other name (DispatchHolder's kinds). */
    default void showScreen() {
    }
}
