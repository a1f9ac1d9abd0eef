package unnamed;

import java.util.Objects;
import java.util.function.BiConsumer;

/**
 * A state updated on a background thread (state) and shown on the dispatcher's thread
 * (shownState); the listener hears each change of the shown state with its old and new value.
 */
public final class StateStore {
    public Object state;
    public Object shownState;
    public final Object dispatcher;
    public final BiConsumer listener;

    public StateStore(Object initialState, LooperHandler dispatcher, BiConsumer listener) {
        this.state = initialState;
        this.shownState = initialState;
        this.dispatcher = dispatcher;
        this.listener = listener;
    }

    /** Shows a new state; the listener is told only when it differs from the one shown. */
    public void publish(Object newState) {
        Object old = shownState;
        if (Objects.equals(old, newState)) {
            return;
        }
        shownState = newState;
        listener.accept(old, newState);
    }
}
