package unnamed;

/**
 * A value owned by one handler thread. Changes are counted in pendingUpdates and applied on that
 * thread through post; listener hears each real change.
 */
public final class ObservableState {
    public final Object handlerWrapper;
    public Object value;
    public Object listener;
    public int pendingUpdates;

    public ObservableState(HandlerWrapper handlerWrapper, Object value, ChangeListener listener) {
        this.handlerWrapper = handlerWrapper;
        this.value = value;
        this.listener = listener;
    }

    public final void post(Runnable task) {
        ((HandlerWrapper) this.handlerWrapper).post(task);
    }
}
