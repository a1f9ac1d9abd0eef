package unnamed;

/**
 * Handle for a callback added to an OnBackPressedDispatcher; cancel takes the callback off the
 * dispatcher again.
 */
public final class PendingJob implements Cancellable2 {
    public final OnBackPressedDispatcher dispatcher;
    public final BackPressCallback callback;

    public PendingJob(OnBackPressedDispatcher dispatcher, BackPressCallback callback) {
        this.dispatcher = dispatcher;
        this.callback = callback;
    }

    @Override
    public final void cancel() {
        dispatcher.callbacks.remove(callback);
        if (dispatcher.currentCallback == callback) {
            dispatcher.currentCallback = null;
        }
        callback.callbacks.remove(this);
        callback.fragmentCallback = null;
        dispatcher.updateEnabledCallbacks2();
    }
}
