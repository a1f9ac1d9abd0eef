package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

/**
 * One observer of a lifecycle together with the state it has been brought to.
 */
public final class ObserverWithState {
    public Lifecycle.State state;
    public final LifecycleObserver observer;

    public ObserverWithState(LifecycleObserver observer, Lifecycle.State initialState) {
        this.observer = observer;
        this.state = initialState;
    }

    public final void dispatchEvent(ResultProvider owner, Lifecycle.Event event) {
        Lifecycle.State newState = event.getTargetState();
        // While the event is delivered the observer counts as being in the lower of both states.
        if (newState.compareTo(state) < 0) {
            state = newState;
        }
        if (observer instanceof ResultHandler) {
            ((ResultHandler) observer).handleResult(owner, event);
        }
        state = newState;
    }
}
