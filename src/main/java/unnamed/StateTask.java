package unnamed;

/**
 * Applies a posted update to an observable state on its handler thread (kind 9): one pending
 * update is done, and the state takes the update's value when no later update is still pending.
 */
public final class StateTask implements Runnable {
    public final ObservableState state;
    public final ValueUpdate update;
    public final byte kind;

    public StateTask(ObservableState state, ValueUpdate update, byte kind) {
        this.state = state;
        this.update = update;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 9:
            default:
                ObservableState state = this.state;
                state.pendingUpdates--;
                if (state.pendingUpdates == 0) {
                    state.value = Integer.valueOf(this.update.value);
                }
                return;
        }
    }
}
